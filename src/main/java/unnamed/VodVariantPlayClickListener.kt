/*
 * Handles a click on a variant view by passing that view's media id and purchasable flag to the
 * callback.
 */
package unnamed

import android.graphics.Bitmap
import android.util.LruCache
import android.view.View

class VodVariantPlayClickListener(
    private val contentId: String?,
    private val isAvailable: Boolean,
    private val imageUrl: String?,
    private val subtitle: String?,
    private val variantMap: Map<*, *>,
    private val posterCache: LruCache<String, Bitmap>?,
    private val thumbCache: LruCache<String, Bitmap>?,
    private val flagCache: LruCache<String, Bitmap>?,
    private val position: Int,
    private val callback: OnVariantSelectListener
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A view of any other type fails this cast and throws.
        val itemView = v as QualityFlagsView
        // When the view has no media id, the click does nothing.
        itemView.mediaId?.let {
            callback.onVariantSelected(it, itemView.isPurchasable)
        }
    }
}
