package unnamed

import android.view.ViewTreeObserver
import android.widget.ImageView
import timber.log.Timber

/** Logs the size an image view was laid out at, once, then stops listening. */
class OnLayoutListener(private val loader: ImageLoader, private val imageView: ImageView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        Timber.d("%s laid out %dx%d", loader, imageView.width, imageView.height)
    }
}
