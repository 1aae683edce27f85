package unnamed

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/** Loads [url] with [requestOptions] into [imageView] once the view is laid out. */
class ImageLoadWithOptionsAction(
    private val loader: ImageLoader,
    private val url: String?,
    private val imageView: ImageView,
    private val requestOptions: RequestOptions
) : (View) -> Unit {
    override fun invoke(view: View) {
        loader.resolveUrl(url)?.let { loader.resolveSizedUrl(it, imageView) }?.let {
            loader.requestManager.load(it).apply(requestOptions).into(imageView)
        }
    }
}
