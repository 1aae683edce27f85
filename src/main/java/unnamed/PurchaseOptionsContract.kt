package unnamed

import tv.fenlebex.base.model.UiMediaData

/** One VOD variant as the variant list shows it: flags (drawable ids), quality icon, rental period and price. */
data class VodMediaInfo(
    val mediaId: String,
    val audioIcons: List<Int>?,
    val subTitleIcons: List<Int>?,
    val qualityIcon: Int?,
    val rentalPeriod: String?,
    val price: String?,
    val isPurchasable: Boolean
)

/** The variant picker (VodVariantFragment). */
interface PurchaseOptionsView {
    fun showPurchaseButton()
    fun showPlayButton()
    fun showWatchOption()
    fun setTitle(title: String)
    fun showVariants(variants: List<VodMediaInfo>)
}

interface PurchaseOptionsContract {
    fun setMediaData(mediaDataList: List<UiMediaData>, purchaseStatus: String)
    fun showWatchOption()
}

/** Told which variant (media id) was picked and whether it must be bought first. */
interface OnVariantSelectListener {
    fun onVariantSelected(mediaId: String, isPurchasable: Boolean)
}
