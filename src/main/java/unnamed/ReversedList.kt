package unnamed

/**
 * A view of a [delegate] [MutableList] in which elements are accessed in the inverse iteration
 * order.
 *
 * Mutating operations are delegated to [delegate] and reflected in this view.
 */
class ReversedList<T : Any?>(val delegate: MutableList<T>) : AbstractIndexedList<T>() {
  override val count: Int
    get() = delegate.size

  override fun add(index: Int, element: T) {
    // Insert positions range over 0..size inclusive, one more than get and set allow.
    if (index < 0 || size < index) {
      throw IndexOutOfBoundsException("Position index $index must be in range [${0..size}].")
    }
    // Example: with size 3, add(0, x) calls delegate.add(3, x), so x goes at the delegate's end
    // and becomes first in this view.
    delegate.add(size - index, element)
  }

  override fun clear() = delegate.clear()

  override fun get(index: Int): T = delegate[reversedIndex(index)]

  override fun removeAt(index: Int): T = delegate.removeAt(reversedIndex(index))

  override fun set(index: Int, element: T): T = delegate.set(reversedIndex(index), element)
}
