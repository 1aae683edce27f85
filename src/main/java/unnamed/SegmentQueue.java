package unnamed;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * A segmented byte queue.
 */
public class SegmentQueue {

    /**
     * The size in bytes of each {@link Segment}.
     */
    public final int segmentSize;
    /**
     * This {@link SegmentQueue}'s {@link SegmentPool}.
     */
    public final SegmentPool pool;
    public final gx0 recycler;

    /**
     * Absolute position in the queue, advanced by {@link #skip}.
     **/
    public long bytesRead;
    /**
     * The first {@link Segment} from which to read.
     */
    public Segment head;
    /**
     * Never behind head; discardBefore moves it forward when head passes it.
     */
    public Segment tail;
    /**
     * The next {@link Segment} to which to write.
     */
    public Segment writeSegment;

    /**
     * Creates a segment queue using {@code pool} as its segment provider.
     *
     * @param pool The provider of segments.
     */
    public SegmentQueue(SegmentPool pool) {
        this.pool = pool;
        segmentSize = pool.segmentSize;
        recycler = new gx0(32);

        // Starts with one empty, unowned segment covering stream bytes 0 to segmentSize;
        // writableBytes attaches pool data to it on first use.
        head = new Segment(0, segmentSize);
        tail = head;
        writeSegment = head;
    }

    /**
     * Walks forward to the segment holding the absolute stream offset, then copies length bytes.
     * Returns the segment where copying stopped so a later call can resume there.
     */
    public static Segment copyToBuffer(Segment segment, long offset, ByteBuffer dst, int length) {
        while (offset >= segment.end) {
            segment = segment.next;
        }
        while (length > 0) {
            // Copies at most up to the segment end. For example, offset 90, segment end 100 and
            // length 30 copy 10 bytes here and 20 from the next segment.
            int bytesToCopy = Math.min(length, (int) (segment.end - offset));
            dst.put(segment.data.data, segment.toDataIndex(offset), bytesToCopy);
            length -= bytesToCopy;
            offset += bytesToCopy;
            if (offset == segment.end) {
                segment = segment.next;
            }
        }
        return segment;
    }

    /**
     * Same walk as copyToBuffer, but fills data from index 0.
     */
    public static Segment copyToArray(Segment segment, long offset, byte[] data, int length) {
        while (offset >= segment.end) {
            segment = segment.next;
        }
        int writeOffset = 0;
        int remainingBytes = length;
        while (remainingBytes > 0) {
            int bytesToCopy = Math.min(remainingBytes, (int) (segment.end - offset));
            System.arraycopy(segment.data.data, segment.toDataIndex(offset), data, writeOffset, bytesToCopy);
            writeOffset += bytesToCopy;
            remainingBytes -= bytesToCopy;
            offset += bytesToCopy;
            if (offset == segment.end) {
                segment = segment.next;
            }
        }
        return segment;
    }

    /**
     * Hands the data of every segment from segment up to writeSegment back to the pool and unlinks
     * them. Does nothing when segment is not owned.
     */
    public final void recycleSegments(final Segment segment) {
        if (!segment.owned) return;

        boolean includesWriteSegment = writeSegment.owned;
        int segmentOffset = (int) (writeSegment.start - segment.start);
        // Example: segmentSize 100, segment.start 200 and writeSegment.start 500 give 3 segments,
        // or 4 when writeSegment is owned.
        int segmentsCount = segmentOffset / segmentSize + (includesWriteSegment ? 1 : 0);

        SegmentData[] dataArray = new SegmentData[segmentsCount];

        // Collect all segment data and remove the underlying segment from the segment chain.
        Segment currentSegment = segment;
        for (int i = 0; i < segmentsCount; i++) {
            dataArray[i] = currentSegment.data;
            currentSegment.data = null;
            Segment nextSegment = currentSegment.next;
            currentSegment.next = null;
            currentSegment = nextSegment;
        }
        // Return the collected data to the pool.
        pool.recycle(dataArray);
    }

    /**
     * Recycles and drops every head segment whose end is at or before timeStamp; -1 means nothing
     * to discard.
     */
    public void discardBefore(final long timeStamp) {
        if (timeStamp == -1L) {
            return;
        }
        while (timeStamp >= head.end) {
            final SegmentData data = head.data;
            // The shared scratch array is filled and recycled while the pool lock is held.
            synchronized (pool) {
                pool.scratch[0] = data;
                pool.recycle(pool.scratch);
            }
            Segment nextHead = head.next;
            head.data = null;
            head.next = null;
            head = nextHead;
        }
        if (tail.start < head.start) {
            tail = head;
        }
    }

    /**
     * Advances the read position. On reaching the end of writeSegment, writing moves to the
     * successor that writableBytes linked in.
     */
    public final void skip(final int skipCount) {
        bytesRead += skipCount;
        if (bytesRead == writeSegment.end) {
            writeSegment = writeSegment.next;
        }
    }

    /**
     * Attaches pool data to writeSegment if it has none, then returns how many bytes, capped at
     * max, fit before its end.
     */
    public final int writableBytes(final int max) {
        if (!writeSegment.owned) {
            final SegmentData data;
            synchronized (pool) {
                pool.sharedCount++;
                int freeCount = pool.freeCount;
                if (freeCount > 0) {
                    data = pool.freeSegments[--pool.freeCount];
                    Objects.requireNonNull(data);
                    pool.freeSegments[pool.freeCount] = null;
                } else {
                    // With no free data in the pool, a new buffer of the pool's segment size is
                    // allocated.
                    data = new SegmentData(new byte[pool.segmentSize], 0);
                }
            }
            // The successor is linked now so that skip can advance into it.
            Segment segment = new Segment(writeSegment.end, segmentSize);
            writeSegment.data = data;
            writeSegment.next = segment;
            writeSegment.owned = true;
        }
        // Example: end 100, bytesRead 70 and max 50 return 30.
        return Math.min(max, (int) (writeSegment.end - bytesRead));
    }

    public static final class Segment {

        /**
         * The global offset coordinate of the first valid byte in {@link #data} in stream bytes.
         */
        public final long start;
        /**
         * The global offset coordinate of the end of the valid data in {@link #data} in stream bytes.
         */
        public final long end;
        public SegmentData data;
        public Segment next;
        public boolean owned;

        public Segment(long start, int rounding) {
            this.start = start;
            this.end = start + rounding;
        }

        /**
         * Maps an absolute stream offset to an array index. For example, start 200, data.limit 16
         * and index 250 give 66.
         */
        public int toDataIndex(long index) {
            return (int) (index - start) + data.limit;
        }
    }
}
