package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/** A failed thumbnail load forgets the range, so the next progress change in it tries again. */
class ThumbnailErrorConsumer(private val holder: ThumbnailPreviewHolder) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "Thumbnail load failed")
        holder.currentRange = android.util.Range(0, 0)
    }
}
