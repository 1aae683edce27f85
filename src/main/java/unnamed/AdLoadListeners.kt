/*
 * Glide request listeners for ad images. On success each one applies the ad's placement through
 * the AdPresenter, and on failure each one ends the ad through its progress listener.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** An animated banner: once loaded, its placement is applied; a failed load ends the ad. */
class GifLoadListener(private val presenter: AdPresenter) : RequestListener<GifDrawable> {
    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        presenter.updatePlacement()
        // Returning false lets Glide's target still put the GIF into its view.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        presenter.progressListener.onAdFinished()
        // Returning false lets Glide's target run its own failure handling as well.
        return false
    }
}

/** A still banner: the image becomes the holder's background, then the placement is applied. */
class ImageLoadListener(private val view: ImageView, private val presenter: AdPresenter) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        view.background = resource
        presenter.updatePlacement()
        // Returning true stops Glide's target from setting the drawable, because it was already
        // set as the background and not as the image.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        presenter.progressListener.onAdFinished()
        return false
    }
}
