package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/** Loads a poster into its view once posted to the view's queue; the placeholder stands in while loading and on error. */
class PosterImageTask(
    private val imageLoader: ImageLoader,
    private val image: String?,
    private val placeholder: Drawable?,
    private val imageView: ImageView
) : Runnable {
    override fun run() {
        if (image.isNullOrBlank()) imageView.setImageDrawable(placeholder)
        else imageLoader.loadImageWithOptions(image, RequestOptions().placeholder(placeholder).error(placeholder), imageView)
    }
}
