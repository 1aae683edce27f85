package unnamed

/**
 * Sequence without elements; dropping elements from it yields the same sequence.
 */
object EmptyElementSequence : ElementSequence<Nothing>, SkippableSequence<Nothing> {
    /**
     * Dropping any count, including zero or more, leaves nothing to drop.
     */
    override fun drop(n: Int): ElementSequence<Nothing> = this

    override fun iterator(): Iterator<Nothing> = NoElementIterator
}
