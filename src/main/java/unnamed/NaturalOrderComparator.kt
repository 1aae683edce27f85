package unnamed

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Compares two [Comparable] objects in their natural order.
     *
     * @return negative value if `a < b`, 0 if `a == b`, positive value if `a > b`
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /** Returns a comparator that imposes the reverse order of this comparator. */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseComparator
}
