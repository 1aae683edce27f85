/*
 * Orders items by ascending sortPos, with null sorting first; any item that is not a
 * UiContentAction fails the cast.
 */
package unnamed

import tv.fenlebex.base.model.UiContentAction

class SortPosComparator<T>() : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as UiContentAction).sortPos, (o2 as UiContentAction).sortPos)
    }
}
