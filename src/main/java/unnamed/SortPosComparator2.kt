/*
 * Orders items by sortPos ascending, casting both to UiContentAction; other types throw
 * ClassCastException.
 */
package unnamed

import tv.fenlebex.base.model.UiContentAction
import java.util.Comparator

class SortPosComparator2<T> : Comparator<T> {
    override fun compare(o1: T,o2: T): Int {
        return compareValues(((o1 as UiContentAction).sortPos), ((o2 as UiContentAction).sortPos))
    }
}
