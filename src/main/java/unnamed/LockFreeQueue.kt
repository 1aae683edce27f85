package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue of fixed capacity. When it is full it gets frozen and its elements are copied
 * into a queue of twice the capacity, which is linked through `_next`.
 */
internal class LockFreeQueue<E : Any>(
    private val capacity: Int, // max number of elements allowed
    private val singleConsumer: Boolean // true when only one thread removes elements
) {
    private class Placeholder(
        @JvmField val index: Int
    )

    private val mask: Int = capacity - 1 // size-1 (kept for faster usage)

    @Volatile
    private var _next: Any? = null // bigger copy of this queue, set once this queue is frozen

    @Volatile
    private var _state: Long = 0L // head, tail, FROZEN_MASK and CLOSED_MASK bits

    private var array = AtomicReferenceArray<Any?>(capacity)

    init {
        // Capacity must be a power of two within 30 bits, so "index and mask" wraps an index onto
        // a slot: capacity 8, mask 7, index 9 gives slot 1.
        check(this.mask <= MAX_CAPACITY_MASK) { "Check failed." }
        check(this.capacity and this.mask == 0) { "Check failed." }
    }

    /**
     * Returns 0 if the element was added, 1 if the queue is full or frozen and 2 if it is closed.
     */
    fun addLast(element: E): Int {
        while (true) {
            val state = _state
            // CLOSED wins over FROZEN in the returned reason.
            if (state and (FROZEN_MASK or CLOSED_MASK) != 0L) return state.addFailReason() // frozen -- cannot add
            val head = state.head()
            val tail = state.tail()
            // With capacity 8 and head 0, tail 6 already counts as full, so at most capacity - 2
            // elements are held.
            if ((tail + 2) and mask == head and mask) return 1 // the queue is full
            // Removers clear a slot only after moving head, so a non-null slot at tail is one
            // still being cleared.
            if (!singleConsumer && array[tail and mask] != null) {
                // The element at the tail is still being removed: wait for it only in big queues at most half full
                if (capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) and MAX_CAPACITY_MASK) > (capacity shr 1)) {
                    return 1
                }
                continue // retry
            }
            // Indices run modulo 2^30 to fit their bit fields; only the low mask bits pick the
            // slot.
            val newTail = (tail + 1) and MAX_CAPACITY_MASK
            // The tail is reserved before the element is written, so removers can briefly see null
            // or a Placeholder there.
            if (STATE_UPDATER.compareAndSet(this, state, state.updateTail(newTail))) {
                array.set(tail and mask, element)
                // The queue may have been frozen meanwhile, so the element is also put into its copies
                var queue = this
                while (true) {
                    if (queue._state and FROZEN_MASK == 0L) return 0 // all fine -- added
                    queue = queue.nextElement().fillPlaceholder(tail, element) ?: return 0
                }
            }
        }
    }

    /**
     * Returns null when the slot no longer holds this index's placeholder: the copy already has
     * the element or it was removed.
     */
    private fun fillPlaceholder(index: Int, element: E): LockFreeQueue<E>? {
        val old = array.get(index and mask)
        if (old is Placeholder && old.index == index) {
            array.set(index and mask, element)
            return this
        }
        return null
    }

    fun close(): Boolean {
        while (true) {
            val state = _state
            if (state and CLOSED_MASK != 0L) return true // already closed
            if (state and FROZEN_MASK != 0L) return false // frozen -- cannot close
            if (STATE_UPDATER.compareAndSet(this, state, state or CLOSED_MASK)) return true
        }
    }

    fun size(): Int {
        val state = _state
        // Masking handles wraparound: head 2^30 - 1 and tail 1 give size 2.
        return (state.tail() - state.head()) and MAX_CAPACITY_MASK
    }

    fun isEmpty(): Boolean {
        val state = _state
        return state.head() == state.tail()
    }

    /**
     * Freezes this queue and returns its copy of twice the capacity.
     */
    @Suppress("UNCHECKED_CAST")
    fun nextElement(): LockFreeQueue<E> {
        var state = _state
        // Once FROZEN is set no other state CAS can succeed, so the snapshot read here is final.
        while (state and FROZEN_MASK == 0L) {
            val frozen = state or FROZEN_MASK
            state = if (STATE_UPDATER.compareAndSet(this, state, frozen)) frozen else _state
        }
        while (true) {
            val next = _next
            if (next != null) return next as LockFreeQueue<E>
            // Several threads may build copies; only the first CAS on _next wins and the loop then
            // returns that winner.
            val newNext = LockFreeQueue<E>(capacity * 2, singleConsumer)
            var head = state.head()
            val tail = state.tail()
            while (head and mask != tail and mask) {
                // A reserved but unwritten slot becomes Placeholder(head), which the late writer
                // fills through fillPlaceholder.
                val elem = array.get(head and mask) ?: Placeholder(head)
                // Indices keep their values in the copy; only the wider mask places them, so head
                // and tail need no renumbering.
                newNext.array.set(newNext.mask and head, elem)
                head++
            }
            // The copy keeps head, tail and any CLOSED bit, without FROZEN.
            newNext._state = state and FROZEN_MASK.inv()
            NEXT_UPDATER.compareAndSet(this, null, newNext)
        }
    }

    /**
     * Tries to dequeue the element at the head of the queue.
     * Returns [REMOVE_FROZEN] when the queue is frozen.
     * Returns `null` if the queue is empty.
     */
    fun removeFirstOrNull(): Any? {
        while (true) {
            val state = _state
            // Callers must then continue on nextElement().
            if (state and FROZEN_MASK != 0L) return REMOVE_FROZEN // frozen -- cannot modify
            val head = state.head()
            val tail = state.tail()
            if (tail and mask == head and mask) return null // empty
            val element = array[head and mask]
            if (element == null) {
                // the element is not written yet
                if (singleConsumer) return null
                continue
            }
            if (element is Placeholder) return null // not decided yet, but is empty
            val newHead = (head + 1) and MAX_CAPACITY_MASK
            if (STATE_UPDATER.compareAndSet(this, state, state.updateHead(newHead))) {
                // Clearing the slot after the CAS is what lets addLast reuse it.
                array[head and mask] = null // now can safely put null (state was updated)
                return element
            }
            if (singleConsumer) {
                // Only freezing can have changed the state: move the head in this queue or in its copies
                var queue = this
                // The element is already taken, so the head is advanced on whichever queue is
                // current, following copies after a freeze.
                while (true) {
                    val current = queue._state
                    if (current and FROZEN_MASK != 0L) {
                        queue = queue.nextElement()
                    } else if (STATE_UPDATER.compareAndSet(queue, current, current.updateHead(newHead))) {
                        queue.array[current.head() and queue.mask] = null
                        return element
                    }
                }
            }
            // otherwise retry
        }
    }

    private fun Long.head() = ((this and HEAD_MASK) shr HEAD_SHIFT).toInt()

    private fun Long.tail() = ((this and TAIL_MASK) shr TAIL_SHIFT).toInt()

    private fun Long.isClosed() = this and CLOSED_MASK != 0L

    private fun Long.updateHead(newHead: Int) =
        (this and HEAD_MASK.inv()) or (newHead.toLong() shl HEAD_SHIFT)

    private fun Long.updateTail(newTail: Int) =
        (this and TAIL_MASK.inv()) or (newTail.toLong() shl TAIL_SHIFT)

    /**
     * Returns the reason why [addLast] failed: 2 if the queue is closed, else 1.
     */
    private fun Long.addFailReason(): Int = when {
        isClosed() -> 2
        else -> 1
    }

    companion object {
        @JvmField
        val REMOVE_FROZEN = md3("REMOVE_FROZEN")

        /**
         * State layout: bits 0-29 hold head, 30-59 tail, bit 60 FROZEN and bit 61 CLOSED.
         */
        private const val CAPACITY_BITS = 30 // max 1,073,741,824 elements
        private const val MAX_CAPACITY_MASK = (1 shl CAPACITY_BITS) - 1
        private const val HEAD_SHIFT = 0
        private const val HEAD_MASK = MAX_CAPACITY_MASK.toLong() shl HEAD_SHIFT
        private const val TAIL_SHIFT = HEAD_SHIFT + CAPACITY_BITS
        private const val TAIL_MASK = MAX_CAPACITY_MASK.toLong() shl TAIL_SHIFT
        private const val FROZEN_SHIFT = 60
        private const val FROZEN_MASK = 1L shl FROZEN_SHIFT
        private const val CLOSED_SHIFT = 61
        private const val CLOSED_MASK = 1L shl CLOSED_SHIFT
        /**
         * Below this capacity addLast gives up instead of spinning on a slot still being cleared.
         */
        private const val MIN_ADD_SPIN_CAPACITY = 1024

        private val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_next"
        )

        private val STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            "_state"
        )
    }
}
