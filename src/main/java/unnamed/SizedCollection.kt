/*
 * Base for collections that must declare size and supply an iterator.
 */
package unnamed

abstract class SizedCollection<E> : java.util.AbstractCollection<E>() {
    abstract override val size: Int
}
