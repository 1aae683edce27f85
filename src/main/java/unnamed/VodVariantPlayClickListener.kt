package unnamed

import android.view.View

class VodVariantPlayClickListener(
    private val contentId: String?,
    private val isAvailable: Boolean,
    private val imageUrl: String?,
    private val subtitle: String?,
    private val variantMap: Map<*, *>,
    private val posterCache: BitmapCacheHolder?,
    private val thumbCache: BitmapCacheHolder?,
    private val flagCache: BitmapCacheHolder?,
    private val position: Int,
    private val callback: OnVariantSelectListener
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view must be a VodVariantPlayRow, or this throws a ClassCastException. A row
        // with no media id is ignored.
        val itemView = v as VodVariantPlayRow
        itemView.mediaId?.let {
            callback.onVariantPlayClicked(it, itemView.purchasable)
        }
    }
}
