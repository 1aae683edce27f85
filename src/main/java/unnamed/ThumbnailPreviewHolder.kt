/*
 * Holds a thumbnail preview's view, loader and progress helpers, plus mutable state: preview
 * integer ranges, a current range starting at 0–0, and a disposable handle.
 */
package unnamed

import android.content.Context
import android.util.Range
import android.widget.ImageView
import io.reactivex.disposables.Disposable

class ThumbnailPreviewHolder(
    val context: Context,
    val thumbnailView: ImageView,
    val imageLoader: ImageLoader,
    val progressBarManager: ProgressBarManager,
    val enabled: Boolean
) {

    val previewRanges: MutableList<Range<Int>> = mutableListOf()
    var playbackController: Disposable? = null
    var currentRange: Range<Int> = Range(0, 0)

    companion object
}
