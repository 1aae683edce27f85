/*
 * Shows the variants of one video-on-demand item and lets the user pick one. Once the activity
 * exists, it reads a media list and a purchase status from its arguments and hands them to the
 * presenter. The presenter answers through the view methods here. Each variant becomes a
 * QualityFlagsView, and a click on it reports the choice to the target fragment, then to the
 * presenter. The presenter must be injected before onActivityCreated runs, because that method
 * uses it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import fenlebex.ui.basevod.tvod.variant.play.custom.VodVariantLinearLayout
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.DisplayUtils

class VodVariantFragment : BaseFragment(), PurchaseOptionsView, OnVariantSelectListener {

    /**
     * Assigned from targetFragment in onActivityCreated; before that, a selection reaches only the
     * presenter.
     */
    private var listener: OnVariantSelectListener? = null

    @Inject
    lateinit var presenter: PurchaseOptionsContract

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_vod_variant_play, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Purchase labels and variant details are exclusive; this shows the first set and hides the
     * second, the reverse of showPlayButton.
     */
    override fun showPurchaseButton() {
        requireView().findViewById<TextView>(R.id.purchase_rental_period).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.purchase_price).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.purchase_audio_label).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.purchase_subtitle_label).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.purchase_quality_label).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.vod_variant_audios).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.vod_variant_subtitles).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.vod_variant_quality).visibility = View.GONE

    }

    /**
     * The reverse of showPurchaseButton: rental period, price and the three purchase labels are
     * hidden, and the variant audio, subtitle and quality texts are shown.
     */
    override fun showPlayButton() {
        requireView().findViewById<TextView>(R.id.purchase_rental_period).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.purchase_price).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.purchase_audio_label).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.purchase_subtitle_label).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.purchase_quality_label).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.vod_variant_audios).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.vod_variant_subtitles).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.vod_variant_quality).visibility = View.VISIBLE


    }

    /**
     * The listener is notified before the presenter is asked for the watch option; a null listener
     * is skipped and the presenter is still called.
     */
    override fun onVariantSelected(mediaId: String, isPurchasable: Boolean) {
        if (listener != null) {
            listener!!.onVariantSelected(mediaId, isPurchasable)
        }
        presenter.showWatchOption()
    }

    override fun showWatchOption() {
        // Removes this fragment; the safe-call chain does nothing when the fragment has no
        // fragment manager.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    override fun showVariants(vodMediaInfoList: List<VodMediaInfo>) {
        // maxWidth is the screen width less 32 dp of padding in pixels, e.g. a 1080 px screen at
        // density 3 gives 1080 - 96 = 984 px.
        val displayMetrics = DisplayUtils.getDisplayMetrics(requireActivity())
        val displayWidth = displayMetrics.widthPixels
        val flagsPadding = DimensUtils.convertDpToPx(16 * 2, requireContext())
        val maxWidth = displayWidth - flagsPadding

        val layout = requireView().findViewById<VodVariantLinearLayout>(R.id.vodVariantsLinearLayout)

        // Get visual theme attributes for list item widgets
        val vodAttributes = themeHelper.buildListItemAttributes(
            listOf(
                R.string.color_separator_tag,
                R.string.color_text_primary_tag
            )
        )

        for (variant in vodMediaInfoList) {
            // The positional destructuring depends on the order of VodMediaInfo's component
            // functions, not on the names used here.
            val (mediaId, audioIcons, subTitleIcons, qualityIcon, rentalPeriod, price, isPurchasable) = variant
            // Decoded flag bitmaps of this variant, keyed by their position
            var audioIconsCache: LruCache<String, Bitmap>? = null
            var subTitleIconsCache: LruCache<String, Bitmap>? = null
            var qualityIconCache: LruCache<String, Bitmap>? = null

            // Initialize audios cache
            if (!audioIcons.isNullOrEmpty()) {
                // Each entry counts as 1 toward the cache size, so sizing the cache to the icon
                // count keeps every bitmap. Three audio icons are stored under the keys "0", "1"
                // and "2".
                val cacheSize = audioIcons.size
                audioIconsCache = LruCache(cacheSize)
                var index = 0
                for (audioIconId in audioIcons) {
                    val audioIcon = BitmapFactory.decodeResource(layout.context.resources, audioIconId)
                    audioIconsCache.put((index++).toString(), audioIcon)
                }
            }

            // Initialize subtitles cache
            if (!subTitleIcons.isNullOrEmpty()) {
                val cacheSize = subTitleIcons.size
                subTitleIconsCache = LruCache(cacheSize)
                var index = 0
                for (subtitleIconId in subTitleIcons) {
                    val subtitleIcon = BitmapFactory.decodeResource(layout.context.resources, subtitleIconId)
                    subTitleIconsCache.put((index++).toString(), subtitleIcon)
                }
            }

            // Initialize quality cache
            if (qualityIcon != null) {
                // The quality flag has at most one bitmap, stored under key "0", so the view reads
                // all three caches with the same index keys.
                qualityIconCache = LruCache(1)
                val qualityIconBitmap = BitmapFactory.decodeResource(layout.context.resources, qualityIcon)
                qualityIconCache.put("0", qualityIconBitmap)
            }

            // Create the quality flag icons for the VOD variant
            val flagsView = QualityFlagsView(layout.context)

            flagsView.mediaId = mediaId
            flagsView.isPurchasable = isPurchasable
            flagsView.rentalPeriod = rentalPeriod
            flagsView.price = price

            // A theme key missing from vodAttributes yields null here, and the view receives a
            // null background color.
            val vodVariantColors = vodAttributes["color-separator"]
            flagsView.backgroundColor = vodVariantColors?.backgroundColor

            // The text color is taken from the backgroundColor field of the primary-text
            // attribute.
            val vodVariantLabelColors = vodAttributes["color-text-primary"]
            flagsView.textColor = vodVariantLabelColors?.backgroundColor

            // Draw the flag bitmaps within the available width
            flagsView.updateFlagBitmaps(audioIconsCache, subTitleIconsCache, qualityIconCache, maxWidth)

            // Open VOD variant on flag click
            flagsView.setOnClickListener {
                // The lambda captures this iteration's mediaId and isPurchasable, so each flag
                // view reports its own variant.
                onVariantSelected(mediaId, isPurchasable)
            }

            // Add view
            layout.addView(flagsView)
        }
    }

    override fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.titleTextView).text = title
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        if (args != null) {
            // The presenter receives data only when both the media list and the purchase status
            // are present; otherwise nothing populates the view.
            val mediaList = args.getParcelableArrayList<UiMediaData>(EXTRA_MEDIA_LIST)

            if (mediaList != null) {
                val purchaseStatus = args.getString(EXTRA_PURCHASE_STATUS)
                if (purchaseStatus != null) {
                    presenter.setMediaData(mediaList, purchaseStatus)
                }
            }
        }

        // The close button removes the fragment in the same way showWatchOption does.
        requireView().findViewById<ImageButton>(R.id.closeBtn)?.setOnClickListener {
            fragmentManager?.beginTransaction()?.remove(this)?.commit()
        }



        try {
            // A target fragment that does not implement OnVariantSelectListener makes the cast
            // fail. The failure is rethrown with a message naming the interface, which stops setup
            // at this point.
            listener = targetFragment as OnVariantSelectListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnVariantSelectListener!")
        }
    }

    companion object {
        /**
         * These are the argument keys under which callers must store the parcelable media list and
         * the purchase status string.
         */
        const val EXTRA_MEDIA_LIST = "fenlebex.ui.basevod.tvod.variant.play.VodVariantSelection.EXTRA_MEDIA_LIST"
        const val EXTRA_PURCHASE_STATUS = "fenlebex.ui.basevod.tvod.variant.play.VodVariantSelection.EXTRA_PURCHASE_STATUS"
    }
}
