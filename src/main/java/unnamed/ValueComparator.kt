/*
 * Compares items with compareOrNull and treats a null result as equal, giving 0.
 */
package unnamed

private object ValueComparator : Comparator<ComparableItem> {
	public override fun compare(first: ComparableItem, second: ComparableItem): Int {
		return 0.let { ComparisonUtils2.compareOrNull(first, second) ?: it }
	}
}
