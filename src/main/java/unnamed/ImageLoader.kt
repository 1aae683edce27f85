/*
 * Loads images into ImageViews with Glide once the view has been laid out. A relative path is
 * prefixed with baseUrl. A valid URL then gets a query parameter naming the predefined size bucket
 * nearest to the view's height, or to its width when the height is 0. The public loaders differ in
 * whether they wait a post() before the layout check, whether they apply caller options through
 * ImageLoadWithOptionsAction, and whether they fall back to a placeholder.
 */
package unnamed

import timber.log.Timber
import android.content.Context
import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import androidx.core.view.doOnLayout
import kotlin.math.abs

class ImageLoader(context: Context, private val baseUrl: String) {

    internal val requestManager: RequestManager = Glide.with(context)

    internal fun resolveSizedUrl(url: String?, imageView: ImageView): String? {
        var fetchUrl = url
        // Only a valid URL gets a size parameter
        val imgUrl = if (URLUtil.isValidUrl(url)) url else null

        if (imgUrl != null) {
            // Each call adds a new OnLayoutListener for this view to its tree observer.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(OnLayoutListener(this, imageView))

            // Add the size parameter if height or width is nonzero
            val sizeParam = if (imageView.height != 0) {
                closestSizeParam(heightBuckets, "h", imageView.height)
            } else if (imageView.width != 0) {
                closestSizeParam(widthBuckets, "w", imageView.width)
            } else {
                null
            }
            val sizedUrl =
                sizeParam?.let {
                    // The parameter is added with & when a query already exists, so a.png?v=1
                    // becomes a.png?v=1&h96.
                    if (imgUrl.contains("?")) {
                        "$imgUrl&$it"
                    } else {
                        "$imgUrl?$it"
                    }
                }
            // If the URL is invalid or the view has no size, the input url is returned unchanged.
            if (sizedUrl != null) {
                fetchUrl = sizedUrl
            }
        }

        Timber.d("Fetching $fetchUrl")
        return fetchUrl
    }

    internal fun resolveUrl(url: String?): String? {
        // A null, empty or whitespace-only path returns null, and every loader then skips the
        // Glide request.
        if (url.isNullOrBlank()) {
            Timber.d("Image url not defined on server side")
            return null
        }
        // The two strings are simply joined, and no slash is added or removed between them.
        return baseUrl + url
    }

    fun loadImage(url: String?, imageView: ImageView) {
        imageView.doOnLayout {
            val absoluteUrl = resolveUrl(url)
            absoluteUrl?.let { resolveSizedUrl(it, imageView) }?.let {
                requestManager.load(it).into(imageView)
            }
        }
    }

    fun loadImageWithOptions(url: String?, requestOptions: RequestOptions, imageView: ImageView) {
        val loader = ImageLoadWithOptionsAction(this, url, imageView, requestOptions)
        imageView.doOnLayout(loader)
    }

    fun postLoadImage(url: String?, emptySize: Int, placeholder: Drawable?, imageView: ImageView) {
        imageView.post {
            imageView.doOnLayout {
                val absoluteUrl = resolveUrl(url)
                absoluteUrl?.let { resolveSizedUrl(it, imageView) }?.let {
                    // The request is decoded at an emptySize square and shows the placeholder on
                    // error. When the url resolves to null, the elvis branch sets the placeholder
                    // directly instead.
                    requestManager.load(it)
                        .apply(RequestOptions().override(emptySize, emptySize).error(placeholder))
                        .into(imageView)
                } ?: imageView.setImageDrawable(placeholder)
            }
        }
    }

    fun postLoadImageWithOptions(
        url: String?,
        requestOptions: RequestOptions,
        imageView: ImageView
    ) {
        val loader = ImageLoadWithOptionsAction(this, url, imageView, requestOptions)
        // Posting first delays the layout check until a later pass of the view's message queue.
        imageView.post { imageView.doOnLayout(loader) }
    }

    // Find the bucket which is closest to the current imageview size
    fun closestSizeParam(buckets: IntArray, paramName: String, size: Int): String {
        // An empty bucket array returns an empty string.
        if (buckets.isEmpty()) return ""

        var closestSize: Int = buckets.first()
        var minDist: Int = abs(size - closestSize)

        buckets.drop(1).forEach {
            val dist = abs(size - it)
            // The strict comparison keeps the earlier, smaller bucket on a tie. Size 80 is 16 away
            // from both 64 and 96, so it picks 64.
            if (minDist > dist) {
                minDist = dist
                closestSize = it
            }
        }

        return "$paramName$closestSize"
    }

    companion object {
        /**
         * The height and width buckets differ only in their largest entry.
         */
        private val heightBuckets = intArrayOf(32, 64, 96, 128, 192, 256, 320, 384, 512, 720, 1080)
        private val widthBuckets = intArrayOf(32, 64, 96, 128, 192, 256, 320, 384, 512, 720, 1920)
    }
}
