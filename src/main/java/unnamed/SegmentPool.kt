package unnamed

/**
 * A pool of reusable segments, kept as a singly linked stack guarded by this object's lock.
 */
object SegmentPool {
  /** The maximum number of bytes to pool. */
  const val MAX_SIZE = 64 * 1024

  /** Singly-linked list of segments. */
  var head: Segment? = null

  var byteCount: Long = 0L

  /**
   * Pops the head if the pool has one, otherwise allocates a new segment. Each pooled segment
   * counts as 8192 bytes.
   */
  fun take(): Segment {
    return synchronized(this) {
      val result = head
      if (result != null) {
        head = result.next
        result.next = null
        byteCount -= 8192
        return result
      }
      return Segment()
    }
  }

  fun recycle(segment: Segment) {
    // Only detached segments are accepted. Any other segment throws IllegalArgumentException.
    require(segment.next == null && segment.prev == null)
    if (segment.shared) return // This segment cannot be recycled.

    synchronized(this) {
      // At most 64 * 1024 / 8192 = 8 segments are pooled. Extra ones are dropped.
      if (byteCount + 8192 > MAX_SIZE) return // Pool is full.
      byteCount += 8192
      segment.next = head
      // Reset so that a reused segment starts empty.
      segment.pos = 0
      segment.limit = 0
      head = segment
    }
  }
}
