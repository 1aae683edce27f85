/*
 * Orders video qualities by their name parsed as an integer, so "480" sorts before "1080"; a name
 * that isn't a number throws.
 */
package unnamed

import tv.fenlebex.base.model.UiVideoQualityRendererData

class VideoQualityComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (first as UiVideoQualityRendererData).name.toInt(),
            (second as UiVideoQualityRendererData).name.toInt()
        )
    }
}
