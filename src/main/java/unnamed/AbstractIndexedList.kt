/*
 * Adapts java.util.AbstractList to a Kotlin mutable list whose size is computed by count().
 */
package unnamed

/**
 * Partial implementation of the [List]
 */
abstract class AbstractIndexedList<E> : java.util.AbstractList<E>(), MutableList<E> {

    abstract fun count(): Int

    abstract override fun removeAt(index: Int): E

    override val size: Int
        get() = count()
}
