package unnamed

import java.util.Comparator

/**
 * Orders comparable values in reverse of their natural order.
 */
object ReverseComparator : Comparator<Comparable<Any>> {
    /**
     * Swapping the arguments inverts the order: compare(1, 2) is positive.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Reversing a reverse order gives natural order.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
