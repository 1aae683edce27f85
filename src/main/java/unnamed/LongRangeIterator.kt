/*
 * Walks a Long progression from first by step until the value equals last, then reports no more
 * elements.
 */
package unnamed

internal class LongRangeIterator(first: Long, last: Long, private val step: Long): LongIterator() {

    private val finalElement = last
    /**
     * Starts false when step points away from last, e.g. first 5, last 1, step 1.
     */
    private var pending: Boolean = if (step > 0) first <= last else first >= last

    private var next = if (pending) first else finalElement

    /**
     * Returns the next `Long` element in the iteration.
     */
    override fun nextLong(): Long {
        val value = next
        // Returning last clears pending, so the next call throws.
        if (value == finalElement) {
            if (!pending) throw NoSuchElementException()
            pending = false
        }
        else {
            next += step
        }
        return value
    }

    override fun hasNext(): Boolean = pending
}
