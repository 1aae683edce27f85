/*
 * Shows the details of one TV program inside a parent fragment and passes user actions on to that
 * parent or to an injected presenter. newInstance packs the channel, base URL and two flags into
 * the arguments. onActivityCreated reads them back and hands them to the presenter through
 * bindChannel. The presenter then calls back through the view methods (showDetails, showCoverImage
 * or showCompactDetails, showContentOptions, showPlayer, close), which look up views by id and set
 * their text or visibility. Child fragments for the parental lock message and the content options
 * are added into their own containers and removed again by removeMessageFragment and start. The
 * listener fields are filled from the parent fragment in onAttach, and each forward through them
 * is skipped while they are null.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import fenlebex.common.ui.bluroverlay.BlurOverlayLayout

import com.bumptech.glide.request.RequestOptions
import com.peotv.peotvgo.R

import javax.inject.Inject

import timber.log.Timber

import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiProgramDetails
import tv.fenlebex.base.utils.DimensUtils

class ProgramDetailsFragment : BaseFragment(), ProgramDetailsView, OnContentTypeActionClickListener, PlayerCallbacks {

    companion object Factory {

        /**
         * Each key is a full dotted path, which keeps it apart from shorter keys that may share
         * the same bundle.
         */
        private const val EXTRA_UI_MOBILE_CHANNEL =
            "mobile.fenlebex.ui.baselivetv.livetv.programdetails.ProgramDetailsFragment.EXTRA_UI_MOBILE_CHANNEL"

        private const val EXTRA_BASE_URL =
            "mobile.fenlebex.ui.baselivetv.livetv.programdetails.ProgramDetailsFragment.EXTRA_BASE_URL"

        private const val EXTRA_IS_LIVE_TV_ACTION_AVAILABLE =
            "mobile.fenlebex.ui.baselivetv.livetv.programdetails.ProgramDetailsFragment.EXTRA_IS_LIVE_TV_ACTION_AVAILABLE"

        /**
         * Unlike the other three extras, this flag is not passed to bindChannel; only
         * showContentOptions reads it.
         */
        private const val IS_PURCHASE_ENABLED =
            "mobile.fenlebex.ui.baselivetv.livetv.programdetails.ProgramDetailsFragment.IS_PURCHASE_ENABLED"

        /**
         * item may be null and is stored as is, so the presenter can receive a null channel.
         */
        fun newInstance(
            item: UiMobileChannel?,
            baseUrl: String,
            isLiveTvActionAvailable: Boolean,
            isPurchaseEnabled: Boolean
        ): ProgramDetailsFragment {
            return ProgramDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_UI_MOBILE_CHANNEL, item)
                    putString(EXTRA_BASE_URL, baseUrl)
                    putBoolean(EXTRA_IS_LIVE_TV_ACTION_AVAILABLE, isLiveTvActionAvailable)
                    putBoolean(IS_PURCHASE_ENABLED, isPurchaseEnabled)
                }
            }
        }
    }

    /**
     * All four listeners are null until onAttach runs, and each stays null if the parent fragment
     * does not implement the matching interface.
     */
    private var contentTypeListener: OnContentTypeActionClickListener? = null
    private var timeShiftListener: OnTimeShiftClickListener? = null
    private var contentOptionListener: OnContentOptionEventListener? = null
    private var navigateBackListener: OnNavigateBackListener? = null
    /**
     * Read-only access to navigateBackListener, so it is null under the same conditions.
     */
    val detailsListener get() = navigateBackListener

    /**
     * These five lifecycle hooks from the implemented interfaces do nothing in this fragment.
     */
    override fun onSaveState() {}

    override fun stop() {}

    override fun detach() {}

    /**
     * Only forwards to the content option listener; no state of this fragment is cleared.
     */
    override fun reset() {
        contentOptionListener?.reset()
    }

    override fun refresh() {}

    override fun pause() {}

    @Inject
    lateinit var presenter: ProgramDetailsPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var parentalLockedManager: ParentalLockManager

    @Inject
    lateinit var onSwipeOrClickDetector: SwipeGestureDetector


    /**
     * Each cast is tried on its own, so a parent that implements only some of the interfaces still
     * gets those events. A failed cast is only logged and leaves that field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Events are forwarded to the parent fragment, which has to implement these listeners
        try {
            contentTypeListener = parentFragment as OnContentTypeActionClickListener
        } catch (exception: ClassCastException) {
            Timber.e(exception, "Must implement OnContentTypeActionClickListener!")
        }

        try {
            timeShiftListener = parentFragment as OnTimeShiftClickListener
        } catch (exception: ClassCastException) {
            Timber.e(exception, "Must implement OnTimeShiftClickListener!")
        }
        try {
            contentOptionListener = parentFragment as OnContentOptionEventListener
        } catch (exception: ClassCastException) {
            Timber.e(exception, "Must implement OnContentOptionEventListener!")
        }
        try {
            navigateBackListener = parentFragment as OnNavigateBackListener
        } catch (exception: ClassCastException) {
            Timber.e(exception, "Must implement OnNavigateBackListener!")
        }

    }

    /**
     * Hides the cover image and moves the guideline to 0.135 of the layout, the same as
     * showCompactDetails, but leaves the play buttons unchanged.
     */
    override fun setCompactLayout() {
        val imageView = view?.findViewById<ImageView>(R.id.programImage)
        if (imageView != null) {
            imageView.visibility = View.GONE
        }
        val guideline = view?.findViewById<Guideline>(R.id.guideline2)
        if (guideline != null) {
            guideline.setGuidelinePercent(0.135f)
        }
    }

    override fun onChannelSelected(uiMobileChannel: UiMobileChannel) {
        contentOptionListener?.onChannelSelected(uiMobileChannel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_program_details, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides both play buttons; showCompactDetails and showCoverImage each make one of them visible
     * again.
     */
    override fun hidePlayButtons() {
        val playBtnSmall = view?.findViewById<ImageView>(R.id.playContentBtnSmall)
        if (playBtnSmall != null) {
            playBtnSmall.visibility = View.GONE
        }
        val playBtn = view?.findViewById<ImageView>(R.id.playContentBtn)
        if (playBtn != null) {
            playBtn.visibility = View.GONE
        }
    }

    /**
     * Removes the parental lock message that showDetails may add into viewContentMessage; if no
     * fragment is there, nothing happens.
     */
    override fun removeMessageFragment() {
        val messageFragment = childFragmentManager.findFragmentById(R.id.viewContentMessage)
        if (messageFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(messageFragment)
                .commit()
        }
    }

    /**
     * Undoes showContentOptions: it hides the options container and removes the fragment found in
     * it.
     */
    override fun start() {
        val detailsContainer = view?.findViewById<FrameLayout>(R.id.detailsContentOptionsContainer)
        if (detailsContainer != null) {
            detailsContainer.visibility = View.GONE
        }
        val contentOptions = childFragmentManager.findFragmentById(R.id.detailsContentOptionsContainer)
        if (contentOptions != null) {
            childFragmentManager.beginTransaction()
                .remove(contentOptions)
                .commit()
        }
    }

    /**
     * Swipe handling is attached to the root view as soon as the view exists, with this fragment
     * given to ProgramDetailsSwipeListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSwipeOrClickDetector.setSwipeListener(view, ProgramDetailsSwipeListener(this))
    }

    /**
     * The presenter is notified before the superclass resume runs.
     */
    override fun onResume() {
        presenter.onPlaybackResumed()
        super.onResume()
    }

    /**
     * The player is not opened here; the player data goes to the parent's time shift listener, and
     * nothing happens when that listener is null.
     */
    override fun showPlayer(playerData: UiPlayerData) {
        timeShiftListener?.onTimeShiftDataReady(playerData, false)
    }

    /**
     * The parent is told to navigate back only while this fragment is visible. The removal below
     * runs in either case and is skipped only when the fragment has no manager.
     */
    override fun close() {
        if (navigateBackListener != null && isVisible) {
            navigateBackListener!!.onNavigateBack()
        }
        fragmentManager?.beginTransaction()
            ?.remove(this@ProgramDetailsFragment)
            ?.commit()
    }

    override fun handleEvent(shareData: ShareManager.ShareData) {
        presenter.share(shareData)
    }

    /**
     * The purchase flag comes from the arguments and is false when there are none.
     */
    override fun showContentOptions(
        uiContentOptionsData: UiContentOptionsData,
        isLiveTvActionAvailable: Boolean,
        appName: String,
        purchaseUrl: String,
        baseUrl: String
    ) {
        val detailsContainer = view?.findViewById<FrameLayout>(R.id.detailsContentOptionsContainer)
        if (detailsContainer != null) {
            detailsContainer.visibility = View.VISIBLE
        }

        childFragmentManager.beginTransaction()
            .add(
                R.id.detailsContentOptionsContainer, DetailsContentOptionsFragment.newInstance(
                    uiContentOptionsData, isLiveTvActionAvailable, appName, purchaseUrl, baseUrl,
                    arguments?.getBoolean(IS_PURCHASE_ENABLED) ?: false
                )
            )
            .commit()
    }

    /**
     * Compact layout: only the small play button shows, the cover image is hidden, and the
     * guideline moves to 0.135, as in setCompactLayout. showCoverImage sets up the opposite
     * layout.
     */
    override fun showCompactDetails(uiProgramDetails: UiProgramDetails) {
        val playBtn = view?.findViewById<ImageView>(R.id.playContentBtnSmall)
        if (playBtn != null) {
            playBtn.visibility = View.VISIBLE
        }
        val videoBtn = view?.findViewById<ImageView>(R.id.playContentBtn)
        if (videoBtn != null) {
            videoBtn.visibility = View.GONE
        }
        val imageView = view?.findViewById<ImageView>(R.id.programImage)
        if (imageView != null) {
            imageView.visibility = View.GONE
        }
        val guideline = view?.findViewById<Guideline>(R.id.guideline2)
        if (guideline != null) {
            guideline.setGuidelinePercent(0.135f)
        }
    }

    /**
     * Cover layout: the image and the large play button show and the small button is hidden. The
     * cover is then loaded into the same programImage view.
     */
    override fun showCoverImage(uiProgramDetails: UiProgramDetails) {
        val imageView = view?.findViewById<ImageView>(R.id.programImage)
        if (imageView != null) {
            imageView.visibility = View.VISIBLE
        }
        val playBtnSmall = view?.findViewById<ImageView>(R.id.playContentBtnSmall)
        if (playBtnSmall != null) {
            playBtnSmall.visibility = View.GONE
        }
        val playBtn = view?.findViewById<ImageView>(R.id.playContentBtn)
        if (playBtn != null) {
            playBtn.visibility = View.VISIBLE
        }
        val image = uiProgramDetails.coverImage
        // Unlike the guarded lookups above, this one requires the view to have been created.
        val coverImage = view?.findViewById<ImageView>(R.id.programImage)!!
        imageLoader.loadImage(image, coverImage)
    }

    /**
     * The presenter hears the back click before the action is passed to the parent.
     */
    override fun onContentTypeAction() {
        presenter.onBackClicked()
        contentTypeListener?.onContentTypeAction()
    }

    override fun onErrorAction() {
        contentTypeListener?.onErrorAction()
    }

    override fun onParentalUnlock() {
        contentTypeListener?.onParentalUnlock()
    }

    override fun onPinEntered() {
        contentTypeListener?.onPinEntered()
    }

    /**
     * Same behaviour as close, including the visibility check on the back notification.
     */
    override fun dismiss() = close()

    override fun showDetails(
        uiProgramDetails: UiProgramDetails,
        timelineStr: String,
        castStr: String,
        directorsStr: String,
        channelIc: String?,
        channelNum: Int,
        startDate: String,
        baseUrl: String?
    ) {
        // The lock message is added only when the lock is enabled and the program is under
        // parental control. It stays in viewContentMessage until removeMessageFragment removes it.
        if (parentalLockedManager.isParentalLockEnabled() && uiProgramDetails.underParentalControl) {
            val contentMessage = ContentTypeFragment.newInstance("TYPE_PARENTAL_LOCK")
            childFragmentManager.beginTransaction()
                .add(R.id.viewContentMessage, contentMessage)
                .commit()
        }
        val channelName = view?.findViewById<TextView>(R.id.channelName)
        if (channelName != null) {
            channelName.text = uiProgramDetails.channelName
        }
        val programName = view?.findViewById<TextView>(R.id.programName)
        if (programName != null) {
            programName.text = uiProgramDetails.title
        }
        val mediaInfo = view?.findViewById<TextView>(R.id.mediaInfo)
        if (mediaInfo != null) {
            mediaInfo.text = timelineStr
        }
        val channelNumber = view?.findViewById<TextView>(R.id.channelNumber)
        if (channelNumber != null) {
            channelNumber.text = channelNum.toString()
        }
        // channelIc may be null and is passed to the image loader as is.
        val iconToLoad = channelIc
        // The icon is requested as a square, 100 dp in pixels used as both
        // width and height.
        val options = RequestOptions().run {
            DimensUtils.convertDpToPx(100, requireContext()).let { override(it, it) }
        }
        // Like the cover lookup, this requires the view to exist.
        val channelIcon = view?.findViewById<ImageView>(R.id.channelIcon)!!
        imageLoader.loadImageWithOptions(iconToLoad, options, channelIcon)

        val date = view?.findViewById<TextView>(R.id.date)
        if (date != null) {
            date.text = startDate
        }

        // isNotBlank treats a whitespace-only string as empty, so a value such as "  " hides the
        // cast row.
        if (castStr.isNotBlank()) {
            val containerCast = view?.findViewById<LinearLayout>(R.id.castContainer)
            if (containerCast != null) {
                containerCast.visibility = View.VISIBLE
            }
            val cast = view?.findViewById<TextView>(R.id.cast)
            if (cast != null) {
                cast.text = castStr
            }
        } else {
            val containerCast = view?.findViewById<LinearLayout>(R.id.castContainer)
            if (containerCast != null) {
                containerCast.visibility = View.GONE
            }
        }

        // Directors follow the same rule as cast: blank text hides the whole row.
        if (directorsStr.isNotBlank()) {
            val containerDirectors = view?.findViewById<LinearLayout>(R.id.directorsContainer)
            if (containerDirectors != null) {
                containerDirectors.visibility = View.VISIBLE
            }
            val directors = view?.findViewById<TextView>(R.id.directors)
            if (directors != null) {
                directors.text = directorsStr
            }
        } else {
            val directorsContainer = view?.findViewById<LinearLayout>(R.id.directorsContainer)
            if (directorsContainer != null) {
                directorsContainer.visibility = View.GONE
            }
        }

        // The description is written only when it is non-null and non-empty; otherwise the
        // TextView keeps whatever text it already had.
        if (uiProgramDetails.description?.isNotEmpty() == true) {
            val description = view?.findViewById<TextView>(R.id.programDescription)
            if (description != null) {
                description.text = uiProgramDetails.description
            }
        }
    }

    /**
     * Channel info clicks go to the presenter and are not forwarded to the parent.
     */
    override fun onContentOptionAction() {
        presenter.onChannelInfoClicked()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Portrait is forced each time the activity is created; the annotation silences the lint
        // warning about locking the orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The channel and base URL are null when no arguments exist, and the live TV flag defaults
        // to false. bindChannel runs before the click listeners below are set.
        presenter.bindChannel(arguments?.getParcelable(
            EXTRA_UI_MOBILE_CHANNEL
        ), arguments?.getString(EXTRA_BASE_URL),
            arguments?.getBoolean(EXTRA_IS_LIVE_TV_ACTION_AVAILABLE, false) ?: false)

        val closeBtn = view?.findViewById<ImageButton>(R.id.closeBtn)
        if (closeBtn != null) {
            closeBtn.setOnClickListener {
                close()
            }
        }
        // Both play buttons trigger the same presenter call; showCompactDetails and showCoverImage
        // keep only one of them visible.
        val videoBtn = view?.findViewById<ImageView>(R.id.playContentBtn)
        if (videoBtn != null) {
            videoBtn.setOnClickListener {
                presenter.onPlayContentClicked()
            }
        }
        val playBtn = view?.findViewById<ImageView>(R.id.playContentBtnSmall)
        if (playBtn != null) {
            playBtn.setOnClickListener {
                presenter.onPlayContentClicked()
            }
        }


        // The blur overlay is limited to the container view, and both lookups require the view to
        // exist.
        val blurOverlayLayout = view!!.findViewById<BlurOverlayLayout>(R.id.blurLayout)
        blurOverlayLayout.setScopedView(view!!.findViewById<FrameLayout>(R.id.container))
    }

}
