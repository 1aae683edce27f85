/*
 * Turns a list of media variants and a purchase status string into what a purchase-options view
 * shows. setMediaData stores both, picks the purchase or play button and a localized title, then
 * maps each variant to a VodMediaInfo with flag icons, a quality icon, rental text and price text,
 * and hands the list to showVariants. Every branch depends on isPurchasable, which reads the
 * lateinit status, so setMediaData must run before showWatchOption or the read throws.
 */
package unnamed

import com.peotv.peotvgo.R
import java.util.Locale
import javax.inject.Inject
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.remote.gql.serialization.Quality
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiMediaData

@FragmentScope
class PurchaseOptionsPresenter @Inject constructor(
        private val view: PurchaseOptionsView,
        private val translationManager: Localizer
) : PurchaseOptionsContract {

    private var mediaDataList: List<UiMediaData>? = null
    private lateinit var purchaseStatus: String

    /**
     * The watch option appears only when the status is none of the purchasable ones.
     */
    override fun showWatchOption() {
        if (!isPurchasable()) view.showWatchOption()
    }

    override fun setMediaData(mediaDataList: List<UiMediaData>, purchaseStatus: String) {
        this.mediaDataList = mediaDataList
        this.purchaseStatus = purchaseStatus


        if (isPurchasable()) {
            view.showPurchaseButton()
            view.setTitle(translationManager.localize("purchase_variant"))
        } else {
            view.showPlayButton()
            view.setTitle(translationManager.localize("vod_variant_play_title"))
        }

        // Rows are focusable only in the purchasable case; the same flag goes to every variant.
        val isButtonFocusable = isPurchasable()
        val vodMediaItemModels = mediaDataList.map { mediaData ->

            val audios = mediaData.uiAdditionalMediaResources?.audios ?: emptyList()
            val subtitles = mediaData.uiAdditionalMediaResources?.subtitles ?: emptyList()
            val quality = mediaData.uiAdditionalMediaResources?.quality
            // Null unless both a rental period and its unit exist; e.g. period 2 with unit "DAYS"
            // gives "2 days".
            val durationInDays = mediaData.uiPurchasableMediaData?.let { purchasableMediaData ->
                purchasableMediaData.rentalPeriod?.let {
                    val duration = it.toLong()
                    val periodUnit = purchasableMediaData.rentalPeriodUnit
                    periodUnit?.let {
                        "$duration ${periodUnit.toLowerCase(Locale.US)}"
                    }
                }
            }
            // Null unless minPrice has both a value and a currency; e.g. 4.5 with "EUR" gives
            // "4.50 EUR", and the US locale keeps the decimal mark a dot.
            val price = mediaData.uiAdditionalMediaResources?.purchaseInfo?.priceInfo?.minPrice?.let { price ->
                val value = price.value
                val currency = price.currency
                value?.let { amount ->
                    currency?.let {
                        String.format(Locale.US, "%.2f", amount.toFloat())
                                .plus(" ")
                                .plus(currency)
                                .trim()
                    }
                }
            }
            // Quality is compared as a string with the enum names, so null or any other value
            // gives no icon.
            val qualityDrawableResId = when (quality) {
                Quality.HD.name -> {
                    R.drawable.ic_hd_quality
                }
                Quality.SD.name -> {
                    R.drawable.ic_sd_quality
                }
                else -> null
            }
            VodMediaInfo(
                    mediaData.id,
                    CountryFlagHelper.getFlagIcons(audios),
                    CountryFlagHelper.getFlagIcons(subtitles),
                    qualityDrawableResId,
                    durationInDays,
                    price,
                    isButtonFocusable)
        }
        view.showVariants(vodMediaItemModels)
    }

    /**
     * Status strings are compared with enum names; any other string, unknown ones included, takes
     * the play path.
     */
    private fun isPurchasable(): Boolean {
        return purchaseStatus == PurchaseStatus.PAYABLE.name ||
                purchaseStatus == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name ||
                purchaseStatus == PurchaseStatus.PRE_ORDER.name
    }
}
