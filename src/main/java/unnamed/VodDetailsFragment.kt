/*
 * Shows the details page of one video-on-demand title in portrait orientation. The content id and
 * id type arrive as fragment arguments set by newInstance, and onActivityCreated passes them to
 * the injected presenter. The overridden VodDetailsView methods then fill the layout: text and
 * cover image, flag bitmaps for the flag grid, a poster notice, purchase options and a variant
 * list. The purchase options and the variant list are child fragments in their own containers.
 * guidelineBegin is computed in onCreate before any view code reads it, and the flag caches built
 * in showGenres are emptied again in onDestroy.
 */
package unnamed

import android.graphics.PointF
import jp.wasabeef.glide.transformations.BlurTransformation

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import fenlebex.common.ui.customview.VodDetailsFlagGrid

import com.bumptech.glide.request.RequestOptions
import com.peotv.peotvgo.R

import java.util.ArrayList

import javax.inject.Inject

import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiVodDetails
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.DisplayUtils

class VodDetailsFragment : BaseFragment(), VodDetailsView, BackPressHandler, PlayerCallbacks, OnVariantSelectListener, ClearableView,
    OnPromptDialogEventListener {
    // VIEW CLASS START

    override fun shouldSaveState(): Boolean = false

    /**
     * Receives the arguments, clicks, variant choices and share events from this fragment, and is
     * torn down in onDestroy.
     */
    @Inject
    lateinit var presenter: VodDetailsPresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var onSwipeOrClickDetector: SwipeGestureDetector

    /**
     * Pixel offset for the guideline2 guideline. It stays 0 until onCreate sets it and is applied
     * both when the activity is created and on every showVodDetails call.
     */
    var guidelineBegin: Int = 0

    // VIEW CLASS END

    // LIFECYCLE START

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guidelineBegin = DisplayUtils.calculateScreenHeightForItem(requireActivity(), 2.46f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tvod_details, container, false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Forces portrait for the whole hosting activity, not only for this fragment.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        view?.findViewById<Guideline>(R.id.guideline2)?.setGuidelineBegin(guidelineBegin)

        // Each localized label gets a trailing colon, so a translation of "Audio" is shown as
        // "Audio:".
        view?.findViewById<VodDetailsFlagGrid>(R.id.gridImageView)?.let {
            val primaryFlagLabel = translationManager.localize("vod_variant_audios")
            val secondaryFlagLabel = translationManager.localize("vod_variant_subtitles")
            val tertiaryFlagLabel = translationManager.localize("vod_variant_quality")
            it.primaryLabel = "$primaryFlagLabel:"
            it.secondaryLabel = "$secondaryFlagLabel:"
            it.tertiaryLabel = "$tertiaryFlagLabel:"
        }

        // Uses the same keys that newInstance writes. Loading starts only when both values are
        // present, so a null contentID given to newInstance leaves the page empty.
        val contentId = arguments?.getString("mobile.fenlebex.ui.tvod.details.VodDetailsFragment.EXTRA_CONTENT_ID")
        val vodIdType = arguments?.getString("mobile.fenlebex.ui.tvod.details.VodDetailsFragment.EXTRA_VOD_ID_TYPE")

        if (contentId != null && vodIdType != null) {
            presenter.loadContent(contentId, vodIdType)
        }
        // The integer passed to VodDetailsClickListener tells the two buttons apart: 0 for back
        // and 1 for play.
        view?.findViewById<ImageButton>(R.id.backBtn)?.setOnClickListener(VodDetailsClickListener(0, this))
        view?.findViewById<ImageView>(R.id.playContentBtn)?.setOnClickListener(VodDetailsClickListener(1, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so requireView cannot throw here, and
        // swipes on the scroll view are routed to VodDetailsSwipeListener.
        onSwipeOrClickDetector.setSwipeListener(requireView().findViewById<NestedScrollView>(R.id.scrollView), VodDetailsSwipeListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops the bitmaps that showGenres put into the grid's three caches. Any cache may be
        // null when its flag list was empty, hence the safe calls.
        view?.findViewById<VodDetailsFlagGrid>(R.id.gridImageView)?.run {
            primaryFlags?.evictAll()
            secondaryFlags?.evictAll()
            tertiaryFlags?.evictAll()
        }
        presenter.onDestroy()
        super.onDestroy()
    }

    // LIFECYCLE END

    // DETAILS START

    override fun showVodDetails(uiDetails: UiVodDetails, mediaInfoStr: String, castStr: String, directorsStr: String, writersStr: String) {
        // Reapplies the guideline offset because the layout may have been rebuilt since
        // onActivityCreated.
        view?.findViewById<Guideline>(R.id.guideline2)?.setGuidelineBegin(guidelineBegin)
        view?.findViewById<TextView>(R.id.vodTitle)?.text = uiDetails.title
        view?.findViewById<TextView>(R.id.vodDescription)?.text = uiDetails.description
        view?.findViewById<TextView>(R.id.mediaInfo)?.text = mediaInfoStr

        val imdbRating = uiDetails.imdbRating
        // INVISIBLE rather than GONE keeps the space of the star and the rating, so the
        // neighbouring views do not shift when a title has no rating.
        if (uiDetails.imdbRating == null) {
            view?.findViewById<ImageView>(R.id.imdbStarImage)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.imdbRating)?.visibility = View.INVISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.imdbStarImage)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.imdbRating)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.imdbRating)?.text = imdbRating.toString()
        }

        // Glide blurs the cover with radius 25 after downsampling by 3, and shows the theme's
        // missing-poster drawable if loading fails.
        view?.findViewById<ImageView>(R.id.backgroundImage)?.let { backgroundImage ->
            // Blurred cover image behind the details
            val requestOptions = RequestOptions()
                .transform(BlurTransformation(25, 3))
                .error(themeHelper.getThemeDrawable("icon-missing-poster"))
            imageLoader.loadImageWithOptions(uiDetails.coverImage, requestOptions, backgroundImage)
        }

        // A blank or whitespace-only string hides the whole container, label included. The same
        // rule applies to directors and writers below.
        if (castStr.isNotBlank()) {
            view?.findViewById<LinearLayout>(R.id.castContainer)?.isVisible = true
            view?.findViewById<TextView>(R.id.cast)?.text = castStr
        } else {
            view?.findViewById<LinearLayout>(R.id.castContainer)?.isVisible = false
        }

        if (directorsStr.isNotBlank()) {
            view?.findViewById<LinearLayout>(R.id.directorsContainer)?.isVisible = true
            view?.findViewById<TextView>(R.id.directors)?.text = directorsStr
        } else {
            view?.findViewById<LinearLayout>(R.id.directorsContainer)?.isVisible = false
        }

        if (writersStr.isNotBlank()) {
            view?.findViewById<LinearLayout>(R.id.writersContainer)?.isVisible = true
            view?.findViewById<TextView>(R.id.writers)?.text = writersStr
        } else {
            view?.findViewById<LinearLayout>(R.id.writersContainer)?.isVisible = false
        }

        // The scroll view is revealed only after every field above has been filled.
        view?.findViewById<NestedScrollView>(R.id.scrollView)?.isVisible = true
    }

    /**
     * Reports content as soon as the fragment is attached, whether or not details have loaded.
     */
    override fun hasContent(): Boolean {
        return isAdded
    }

    @SuppressLint("RestrictedApi")
    override fun isReady(): Boolean {
        val nestedScrollView = view?.findViewById<NestedScrollView>(
            R.id.scrollView
        )
        // Ready only while the details are scrolled fully to the top. It is false when there is no
        // view.
        return nestedScrollView != null && nestedScrollView.computeVerticalScrollOffset() == 0
    }

    /**
     * Here refresh starts trailer playback through the presenter rather than reloading the
     * details.
     */
    override fun refresh() = presenter.playTrailer()
    override fun reset() {}

    // DETAILS END

    // NAVIGATION START

    override fun onResume() {
        view?.findViewById<VodDetailsFlagGrid>(R.id.gridImageView)?.let {
            // Resets the grid's drawing origins on every resume. Text sits 10 dp below the flags,
            // which is 20 px at density 2.
            it.flagPosition = PointF(0f, 0f)
            it.textPosition = PointF(0f, DimensUtils.convertDpToPx(10, it.context).toFloat())
        }
        super.onResume()
    }

    override fun onVariantSelected(mediaId: String, isPurchasable: Boolean) {
        presenter.onMediaSelected(mediaId, isPurchasable)
    }

    // NAVIGATION END

    override fun handleEvent(shareData: ShareManager.ShareData) {
        presenter.shareContent(shareData)
    }

    // OVERLAYS START

    override fun dismiss() {}

    override fun showLabel(errorMessage: String) {
        // Shows the message in a single-button dialog of type TYPE_OK.
        showMessageDialog(errorMessage, 0, null, "TYPE_OK")
    }

    override fun showTitle(buttonLabel: String?) {}

    /**
     * Replaces any previous variant list in vodVariantContainer. The back-stack entry lets a back
     * press pop the list. The list is copied into an ArrayList because the bundle stores only that
     * type.
     */
    override fun showMediaList(mediaDataList: List<UiMediaData>, purchaseStatus: String) {
        val transaction = childFragmentManager.beginTransaction()
        val fragment = VodVariantFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    "fenlebex.ui.basevod.tvod.variant.play.VodVariantSelection.EXTRA_MEDIA_LIST",
                    ArrayList(mediaDataList)
                )
                putString(
                    "fenlebex.ui.basevod.tvod.variant.play.VodVariantSelection.EXTRA_PURCHASE_STATUS",
                    purchaseStatus
                )
            }
        }
        transaction.replace(R.id.vodVariantContainer, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    // OVERLAYS END

    // TICKER AND BANNER START

    override fun showBanner(buttonLabel: String) {}

    // TICKER AND BANNER END

    // NOTICE START

    override fun showNotice(posterUrl: String?) {
        // Makes the back button and the poster visible together.
        view?.findViewById<ImageButton>(R.id.backBtn)?.isVisible = true
        view?.findViewById<ImageView>(R.id.vodPoster)?.run {
            isVisible = true
            // The poster is loaded as a square of 100 dp, for example 300 × 300 px at density 3.
            val size = DimensUtils.convertDpToPx(100, requireContext())
            val requestOptions = RequestOptions()
                .override(size, size)
                .error(themeHelper.getThemeDrawable("icon-missing-poster"))
            imageLoader.loadImageWithOptions(posterUrl, requestOptions, this)
        }
    }

    // NOTICE END

    // INFO START

    override fun showInfo(promptDialogType: String, contentId: String) {
        // The dialog is attached to the child fragment manager, so its clicks come back through
        // onPositiveClick and onNegativeClick.
        PromptDialogFragment.newInstance(promptDialogType, contentId, "https://selfcare.example/").show(childFragmentManager, null)
    }

    // INFO END

    // ACTIONS START

    override fun showContentOptions(uiContentOptionsData: UiContentOptionsData, appName: String, purchaseUrl: String, baseUrl: String) {
        // Shows the container first, then replaces whatever options fragment it held with a new
        // one.
        view?.findViewById<FrameLayout>(R.id.detailsContentOptionsContainer)?.run {
            isVisible = true
        }

        val transaction = childFragmentManager
            .beginTransaction()
            .replace(R.id.detailsContentOptionsContainer, DetailsContentOptionsFragment.newInstance(uiContentOptionsData, false, appName, purchaseUrl, baseUrl, false))
        transaction.commit()
    }

    /**
     * Undoes showContentOptions by hiding the container and removing the options fragment if one
     * is attached.
     */
    override fun start() {
        view?.findViewById<FrameLayout>(R.id.detailsContentOptionsContainer)?.run {
            isVisible = false
        }
        val fragment = childFragmentManager.findFragmentById(R.id.detailsContentOptionsContainer)
        if (fragment != null) {
            val transaction = childFragmentManager
                .beginTransaction()
                .remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Here pause asks the presenter for the purchase options.
     */
    override fun pause() = presenter.showPurchaseOptions()

    // ACTIONS END

    // RETRY START

    override fun retry() {}

    // RETRY END

    // PROGRESS START

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun updateProgress() {}

    // PROGRESS END

    // DIALOG START

    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        // Opens content only for the three listed dialog types and only when a first argument is
        // present, which is taken as the content id.
        if (args.isNotEmpty() && (dialogType == "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION" || dialogType == "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION" || dialogType == "TYPE_ERROR_CALL_OPERATOR")) {
            presenter.openContent(args[0])
        }
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {}

    // DIALOG END

    // SHOW GENRES START

    override fun showGenres(audioFlags: List<Int>, subtitleFlags: List<Int>, qualityImages: List<Int>) {
        // Each non-empty list becomes an LruCache whose capacity equals the list size. With the
        // default entry count as size, no flag is evicted while it is filled. Keys are the list
        // indexes as strings, "0", "1" and so on, keeping the original order.
        var primaryFlagSet: LruCache<String, Bitmap>? = null
        var secondaryFlagSet: LruCache<String, Bitmap>? = null
        var tertiaryFlagSet: LruCache<String, Bitmap>? = null

        if (audioFlags.isNotEmpty()) {
            primaryFlagSet = LruCache(audioFlags.size)
            audioFlags.forEachIndexed { index, flagResId ->
                val flag = BitmapFactory.decodeResource(requireContext().resources, flagResId)
                primaryFlagSet.put(index.toString(), flag)
            }
        }

        if (subtitleFlags.isNotEmpty()) {
            secondaryFlagSet = LruCache(subtitleFlags.size)
            subtitleFlags.forEachIndexed { index, flagResId ->
                val flag = BitmapFactory.decodeResource(requireContext().resources, flagResId)
                secondaryFlagSet.put(index.toString(), flag)
            }
        }

        if (qualityImages.isNotEmpty()) {
            tertiaryFlagSet = LruCache(qualityImages.size)
            qualityImages.forEachIndexed { index, flagResId ->
                val flag = BitmapFactory.decodeResource(requireContext().resources, flagResId)
                tertiaryFlagSet.put(index.toString(), flag)
            }
        }

        view?.findViewById<VodDetailsFlagGrid>(R.id.gridImageView)?.let {
            // Usable width is the screen width minus 32 dp, for example 1080 − 96 = 984 px at
            // density 3.
            it.availableWidth = DisplayUtils.getDisplayMetrics(requireActivity()).widthPixels - DimensUtils.convertDpToPx(32, requireContext())
            // flagRowCount becomes the largest of the three cache sizes, so sizes 2, 5 and 1 give
            // 5. Empty lists count as 0.
            it.flagRowCount = 0
            if (primaryFlagSet != null) it.flagRowCount = primaryFlagSet.size()
            if (secondaryFlagSet != null && it.flagRowCount < secondaryFlagSet.size()) it.flagRowCount = secondaryFlagSet.size()
            if (tertiaryFlagSet != null && it.flagRowCount < tertiaryFlagSet.size()) it.flagRowCount = tertiaryFlagSet.size()

            // A count of 3 or 4 sets a 40 dp grid height, and more than 4 sets 60 dp. With 2 or
            // fewer, the grid keeps whatever height it already had.
            if (it.flagRowCount > 2) it.gridHeight = DimensUtils.convertDpToPx(40, it.context)
            if (it.flagRowCount > 4) it.gridHeight = DimensUtils.convertDpToPx(60, it.context)

            // A null cache replaces any earlier set, so a category that is now empty is cleared.
            // requestLayout and invalidate make the grid measure and draw again with the new data.
            it.primaryFlags = primaryFlagSet
            it.secondaryFlags = secondaryFlagSet
            it.tertiaryFlags = tertiaryFlagSet
            it.requestLayout()
            it.invalidate()
        }
    }

    // SHOW GENRES END

    // COMPANION OBJECT START

    /**
     * Factory to create a VOD details fragment.
     */
    companion object Factory {
        /**
         * The argument keys must match the ones read in onActivityCreated. contentID may be null,
         * and in that case no content is loaded.
         */
        fun newInstance(
            contentID: String?,
            vodIdType: String
        ): VodDetailsFragment = VodDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("mobile.fenlebex.ui.tvod.details.VodDetailsFragment.EXTRA_CONTENT_ID", contentID)
                putString("mobile.fenlebex.ui.tvod.details.VodDetailsFragment.EXTRA_VOD_ID_TYPE", vodIdType)
            }
        }
    }

    // COMPANION OBJECT END
}
