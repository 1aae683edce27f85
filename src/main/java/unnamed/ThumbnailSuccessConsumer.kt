package unnamed

import io.reactivex.functions.Consumer

/** Shows the loaded thumbnail image in the holder's preview view. */
class ThumbnailSuccessConsumer(private val holder: ThumbnailPreviewHolder) : Consumer<String> {
    override fun accept(url: String) {
        holder.imageLoader.loadImage(url, holder.thumbnailView)
    }
}
