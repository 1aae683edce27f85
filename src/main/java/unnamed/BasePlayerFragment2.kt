/*
 * Abstract player screen fragment that owns the on-screen controls around a video view supplied by
 * a subclass, and turns presenter and manager calls into view visibility, padding, guideline and
 * system UI changes. Views are looked up in onViewCreated. onActivityCreated then wires the
 * quality list, registers one shared swipe/click listener on several containers and applies the
 * portrait or landscape layout chosen by playerStateManager.screenState. Gesture callbacks record
 * controlsShown and partialOverlayShown and forward to the PlaybackListener given by
 * setSwipeListener, and onSwipeGestureFinished reads those flags to decide whether the controls
 * return. Every change made through setViewVisibility is also written to visibilityMap, which
 * saveControlsVisibility snapshots and restoreControlsVisibility replays onto the controls
 * container's children. Two handlers drive timed work: progressUpdater polls updateProgress while
 * hideLoopActive is set, and seekRelative schedules hiding the seek preview.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import mobile.fenlebex.ui.player.view.SeekBarHint
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.DisplayUtils
import tv.fenlebex.libs.baseplayer.R

/**
 * Subclasses supply videoView, playbackPosition, playbackDuration and updateProgress; the rest of
 * the screen is driven from here. The fragment adds itself to castManager.listeners in
 * onViewCreated and removes itself in onDestroyView, so it is registered only while a view exists.
 */
abstract class BasePlayerFragment2 : BaseFragment(), CastDeviceListener, PlayerContract {
    /**
     * Injection must finish before onViewCreated, because castManager is read there and presenter,
     * playerStateManager and onSwipeOrClickDetector are read in onActivityCreated; reading an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: PlayerEventListener
    @Inject lateinit var analytics: ImageLoader
    @Inject lateinit var swipeDetector: Bounds
    @Inject lateinit var castManager: CastMediaController
    @Inject lateinit var progressBarManager: ProgressBarManager
    @Inject lateinit var playerControlsManager: ControlsVisibilityTimer
    @Inject lateinit var parentalLockedManager: ParentalLockManager
    @Inject lateinit var onSwipeOrClickDetector: SwipeGestureDetector
    @Inject lateinit var playerStateManager: PlayerState
    @Inject lateinit var orientationManager: AdPresenter
    @Inject lateinit var logger: ErrorMessageHandler

    /**
     * Read together as playbackPosition / playbackDuration by onProgressUpdated and seekRelative,
     * both of which skip the division when playbackDuration is 0.
     */
    abstract val playbackPosition: Long
    abstract val playbackDuration: Int
    protected abstract val videoView: View

    lateinit var playButton: View
    lateinit var pauseButton: View
    /**
     * Nullable because the layout may lack R.id.controlsContainer; every use goes through ?.let or
     * setViewVisibility, so a missing container just skips its insets, swipe listener and
     * visibility changes.
     */
    private var controlsContainer: View? = null
    lateinit var partialContainer: View
    private lateinit var castContainer: View
    lateinit var partialTitleContainer: View
    /**
     * mediaControls and partialTitleContainer are not assigned in this class; they must be set
     * before setEnabled, setControlsEnabled, updatePartialOverlay or any save or restore of
     * control visibility, or the lateinit read throws. actionsHorizontalListAdapter and
     * thumbnailAdapter likewise must be set before onActivityCreated and onStart.
     */
    lateinit var mediaControls: View
    private lateinit var videoErrorImage: View
    lateinit var actionsHorizontalListAdapter: CastActionAdapter
    lateinit var thumbnailAdapter: ThumbnailPreviewHolder
    /**
     * The subclass's gesture target; swipe callbacks are forwarded to it, and trackProgress reuses
     * it for swipes over the error image. When null, gestures only update the control flags.
     */
    private var onSwipeListener: PlaybackListener? = null
    /**
     * The one listener object that setupSwipeDetector registers on several views; kept so
     * detachSwipeListener can remove that same instance.
     */
    private var swipeListener: OnSwipeOrClickListener? = null
    /**
     * Set by onPause after detaching, so onResume knows to rebuild the listener; onDestroyView
     * clears it because the next view gets a fresh listener from onActivityCreated.
     */
    private var swipeListenerDetached = false
    /**
     * The progress bar's right padding before onVideoEnd first widens it, cached so repeated calls
     * add to the original value instead of stacking; cleared with the view.
     */
    private var progressBarBasePaddingRight: Int? = null
    /**
     * Held in a field so showResumeRecording can remove and re-post the very same instance,
     * restarting the hide timer.
     */
    private val hideResumeRecordingRunnable = Runnable { hideResumeRecording() }
    /**
     * Only ever assigned this landscape value in this class: the initial value here and both
     * landscape branches of applyWindowInsets. It is passed to presenter.onPlaybackWarning and
     * exposed as fullscreenState.
     */
    private var state: String = "PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE"
    /**
     * Replaced on each seekRelative call; the runnable clears this field when it runs, so null
     * means no hide is pending.
     */
    protected var hideControlsRunnable: Runnable? = null
    /**
     * Handler() binds to the looper of the thread that builds the fragment; posted runnables run
     * there.
     */
    protected var handler: Handler = Handler()
    /**
     * Both flags come from UiPlayerData in bindMediaInfo and showPlayerData. pauseAndResumable
     * gates the pause button in setCasting.
     */
    private var timeshiftable = false
    private var pauseAndResumable = false
    /** Seeks in a timeshift window go through the presenter, which asks for the stream at that point. */
    protected val presenterHandlesSeek get() = timeshiftable
    private var errorDialogFragment: ErrorDialogFragment? = null
    /**
     * Reset to 0 on every bindMediaInfo, so an offset never carries over to new media.
     */
    var seekOffset: Long = 0
    /**
     * Set through setAdInteractor and dropped by detachSwipeListener on every onPause.
     */
    protected var adInteractor: AdInteractor? = null
        private set
    var orientationCode = 0
    /**
     * Gates progressUpdater: onStart posts it only when true, and the runnable stops re-posting
     * itself once this turns false.
     */
    var hideLoopActive = false
    protected val progressHandler = Handler()
    /**
     * Re-posts itself every 66 ms, about 15 updateProgress calls a second, while hideLoopActive
     * holds. onStop removes the pending post; onStart posts it again if the flag is still set.
     */
    protected val progressUpdater = object : Runnable {
        override fun run() {
            if (hideLoopActive) {
                updateProgress()
                progressHandler.postDelayed(this, 66L)
            }
        }
    }

    /**
     * Last visibility written per view id, used by restoreControlsVisibility. Views sharing an id,
     * or having none (View.NO_ID), share one entry and the latest write wins.
     */
    private val visibilityMap = mutableMapOf<Int, Int>()

    /**
     * Set false when a parental lock blocks the content and set by setCasting; it is only written
     * in this class.
     */
    private var playing = true

    /**
     * Snapshot of whether full controls were shown when the last gesture began; written only by
     * updateControlsFlags.
     */
    private var controlsShown = false
    /**
     * True after a swipe and false after a click or drag progress; combined with controlsShown in
     * onSwipeGestureFinished.
     */
    private var partialOverlayShown = false

    protected abstract fun updateProgress()

    /**
     * Stops the progress poll while the fragment is stopped; hideLoopActive is kept, so onStart
     * can resume it.
     */
    override fun onStop() {
        super.onStop()
        progressHandler.removeCallbacks(progressUpdater)
    }

    /**
     * Unregisters from cast updates and drops the cached padding, since the next view's progress
     * bar may start with a different base padding.
     */
    override fun onDestroyView() {
        castManager.listeners.remove(this)
        progressBarBasePaddingRight = null
        swipeListenerDetached = false
        super.onDestroyView()
    }

    /**
     * Runs after onViewCreated, so partialContainer and controlsContainer are already set when
     * setupSwipeDetector and applyWindowInsets use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The RecyclerView is looked up for each step; if the layout has none, all three steps are
        // skipped without error.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = actionsHorizontalListAdapter
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.layoutManager = layoutManager
        // A tap on an item reports its adapter position as the selected quality index to
        // presenter.onQualityChanged.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.addOnItemTouchListener(
            OptionsTouchListener(context,
                object :
                    OptionsTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        presenter.onQualityChanged(position)
                    }
                }))
        setupSwipeDetector()
        // Passing null insets makes applyWindowInsets fall back to the navigation bar height for
        // the first layout, before any real insets arrive.
        controlsContainer?.let { applyWindowInsets(it, null) }

        // Any screen state other than the portrait string, including an unknown one, gets the
        // landscape layout.
        if (playerStateManager.screenState == "PLAYER_SCREEN_STATE_PORTRAIT") {
            applyPortraitLayout()
        } else {
            applyLandscapeLayout()
        }
    }

    /**
     * Resets per-media state and the UI before new media plays. Callers pass onPlaybackInit true
     * to also clear a shown video error.
     */
    open fun bindMediaInfo(uiPlayerData: UiPlayerData, onPlaybackInit: Boolean) {
        // Tells the progress bar manager the media changed, so it can reset whatever it keeps for
        // the old item.
        progressBarManager.mediaChanged = true
        seekOffset = 0

        timeshiftable = uiPlayerData.timeshiftable
        pauseAndResumable = uiPlayerData.pauseAndResume

        // Closes any open audio/subtitle or quality picker. commit() is asynchronous, so each
        // removal takes effect on a later main-thread pass, not before this method returns.
        childFragmentManager.findFragmentById(R.id.audioSubtitleFragmentContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        childFragmentManager.findFragmentById(R.id.videoQualityFragmentContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        // Hides the cast overlay, both rewind buttons, the parental lock screen and the play
        // button; each hide is also stored in visibilityMap, so a later restore keeps them hidden.
        setViewVisibility(view?.findViewById<ConstraintLayout>(R.id.castOverlay),
            View.GONE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack),
            View.GONE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward),
            View.GONE)
        setViewVisibility(view?.findViewById<FrameLayout>(R.id.lockedChannel),
            View.GONE)
        setViewVisibility(playButton, View.GONE)

        // The same two strings go to both title pairs: mediaTitle/mediaSubTitle and
        // textTitle/textSubTitle.
        view?.findViewById<TextView>(R.id.mediaTitle)?.text =
            uiPlayerData.channelName
        view?.findViewById<TextView>(R.id.mediaSubTitle)?.text =
            uiPlayerData.programName
        view?.findViewById<TextView>(R.id.textTitle)?.text =
            uiPlayerData.channelName
        view?.findViewById<TextView>(R.id.textSubTitle)?.text =
            uiPlayerData.programName
        if (onPlaybackInit) {
            hideVideoError()
        }
    }

    /**
     * Builds one listener and registers it on the video view, the controls container, the partial
     * container and the locked-channel view, so gestures work whichever layer is on top.
     * requireView() throws if the fragment has no view.
     */
    private fun setupSwipeDetector() {
        swipeListener = object : OnSwipeOrClickListener {
            // A drag in progress counts as not using the partial overlay; controlsShown is read
            // from the current visibility state.
            override fun onProgress(f: Float, direction: String) {
                updateControlsFlags(false)
                onSwipeListener?.onProgress(f, direction)
            }

            override fun onClick() {
                updateControlsFlags(false)

                // Hidden controls are shown and their activity timer restarted. If they are
                // already shown or partial, the tap only counts as user activity, which defers the
                // auto-hide. Any other state string is ignored.
                when (playerControlsManager.getVisibilityState()) {
                    "UI_CONTROLS_HIDDEN" -> {
                        playerControlsManager.setVisibilityState("UI_CONTROLS_SHOWN")
                        playerControlsManager.refreshActivity()
                        presenter.onCastEnd(true)
                    }

                    "UI_CONTROLS_SHOWN",
                    "UI_CONTROLS_PARTIAL" -> {
                        playerControlsManager.onUserActivity()
                    }
                }
            }

            // Each swipe direction marks partialOverlayShown true before forwarding, so
            // onSwipeGestureFinished keeps full controls hidden if they were not shown when the
            // swipe started.
            override fun onSwipeLeft() {
                updateControlsFlags(true)
                onSwipeListener?.onSwipeLeft()
            }

            override fun onSwipeRight() {
                updateControlsFlags(true)
                onSwipeListener?.onSwipeRight()
            }

            override fun onSwipeUp() {
                updateControlsFlags(true)
                onSwipeListener?.onSwipeUp()
            }

            override fun onSwipeDown() {
                updateControlsFlags(true)
                onSwipeListener?.onSwipeDown()
            }
        }

        // The cast only turns the nullable property into a non-null value; it was assigned just
        // above.
        onSwipeOrClickDetector.setSwipeListener(videoView, swipeListener as OnSwipeOrClickListener)
        controlsContainer?.let {
            onSwipeOrClickDetector.setSwipeListener(it, swipeListener as OnSwipeOrClickListener)
        }
        partialContainer.let {
            onSwipeOrClickDetector.setSwipeListener(it, swipeListener as OnSwipeOrClickListener)
        }

        requireView().findViewById<FrameLayout>(R.id.lockedChannel).let {
            onSwipeOrClickDetector.setSwipeListener(it, swipeListener as OnSwipeOrClickListener)
        }
    }

    /**
     * Takes left and right before top and bottom, unlike View.setPadding. setPaddingWithFlags(v,
     * 0, 48) gives right padding 48 and zero on the other sides.
     */
    private fun setPaddingWithFlags(view: View, left: Int, right: Int, top: Int = 0, bottom: Int = 0) {
        view.setPadding(
            left,
            top,
            right,
            bottom,
        )
    }

    /**
     * Portrait layout: centres the resume button, clears the controls padding and progress bar
     * margins, narrows the guidelines, hides the title texts and stretches the containers to fill
     * their parents.
     */
    private fun applyPortraitLayout() {
        // These four values are applied in setPadding order, so the button gets left 7dp, top 5dp,
        // right 7dp and bottom 6dp; the names do not match those sides.
        val topMargin = 7.dpToPx()
        val topMarginStart = 5.dpToPx()
        val bottomMargin = 7.dpToPx()
        val bottomMarginStart = 6.dpToPx()

        val resumeRecordingContainer: ConstraintLayout? =
            view?.findViewById(R.id.resumeRecordingContainer)
        val resumeRecordingBtn: Button? = view?.findViewById(R.id.resumeRecordingBtn)
        // Both views must exist. ConstraintSet.clone copies the container's constraints, and
        // applyTo writes them back with only the button's vertical bias changed; 0.5 centres it
        // vertically.
        if (resumeRecordingContainer != null && resumeRecordingBtn != null) {
            val set = ConstraintSet()
            set.clone(resumeRecordingContainer)
            val viewConstraint = set.getConstraint(resumeRecordingBtn.id)
            viewConstraint.layout.verticalBias = 0.5f
            set.applyTo(resumeRecordingContainer)
            resumeRecordingBtn.setPadding(topMargin,
                topMarginStart,
                bottomMargin,
                bottomMarginStart)
        }

        controlsContainer?.setPadding(0, 0, 0, 0)
        // Margins passed here are in dp and converted by setViewMargins; zero removes the
        // landscape offsets set by updateMediaTitles.
        setViewMargins(view?.findViewById<SeekBarHint>(R.id.progressBarHint),
            bottom = 0,
            start = 0,
            end = 0)

        applyFullscreenGuidelines(false)

        // 10dp on the left and twice that, 20dp, on the right.
        val extraVerticalMargins = 10.dpToPx()
        view?.findViewById<TextView>(R.id.player_resume_recording_toast)
            ?.setPadding(extraVerticalMargins,
                0,
                2 * extraVerticalMargins,
                0)

        // The params object is mutated and then assigned back; the assignment requests a new
        // layout, which changing fields alone does not.
        val playoutResumesToast =
            requireView().findViewById<FrameLayout>(R.id.playoutResumesToast)
        val playoutResumesToastParams =
            playoutResumesToast.layoutParams as ConstraintLayout.LayoutParams
        playoutResumesToastParams.bottomMargin = 40.dpToPx()
        view?.findViewById<FrameLayout>(R.id.playoutResumesToast)
            ?.layoutParams = playoutResumesToastParams

        // The vertical guideline sits at half the width in portrait and at 62% in landscape.
        requireView().findViewById<Guideline>(R.id.view_player_additional_components_guideline_vertical)
            .setGuidelinePercent(.5f)

        setViewVisibility(view?.findViewById<TextView>(R.id.mediaTitle), View.GONE)
        setViewVisibility(view?.findViewById<TextView>(R.id.mediaSubTitle), View.GONE)
        setViewVisibility(view?.findViewById<TextView>(R.id.mediaDate), View.GONE)
        requireView().findViewById<TextView>(R.id.textTitle).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textSubTitle).visibility = View.GONE

        // Only done when a controls container exists; both views get FrameLayout params filling
        // their parent.
        controlsContainer?.let { container ->
            view?.findViewById<FrameLayout>(R.id.audioSubtitleFragmentContainer)
                ?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            container.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        // Portrait shows the enter-fullscreen icon; applyLandscapeLayout and updateMediaTitles set
        // the exit icon.
        view?.findViewById<ImageButton>(R.id.fullscreenButton)
            ?.run { themeHelper.applyTheme(this, "icon-fullscreen") }
    }

    /**
     * Landscape counterpart of applyPortraitLayout: raises the resume button, shows the titles,
     * pads the resume toast, lifts the playout toast and widens the guidelines.
     */
    private fun applyLandscapeLayout() {
        val start = 14.dpToPx()
        val top = 7.dpToPx()
        val end = 14.dpToPx()
        val bottom = 8.dpToPx()

        val resumeRecordingContainer: ConstraintLayout? =
            view?.findViewById(R.id.resumeRecordingContainer)
        val resumeRecordingBtn: Button? = view?.findViewById(R.id.resumeRecordingBtn)
        if (resumeRecordingContainer != null && resumeRecordingBtn != null) {
            val set = ConstraintSet()
            set.clone(resumeRecordingContainer)
            val viewConstraint = set.getConstraint(resumeRecordingBtn.id)
            // A bias of 0.3 places the button 30% of the free vertical space from the top, higher
            // than portrait's 0.5. Its padding is left 14dp, top 7dp, right 14dp, bottom 8dp.
            viewConstraint.layout.verticalBias = 0.3f
            set.applyTo(resumeRecordingContainer)
            resumeRecordingBtn.setPadding(start, top, end, bottom)
        }

        setViewVisibility(view?.findViewById<TextView>(R.id.mediaTitle), View.VISIBLE)
        setViewVisibility(view?.findViewById<TextView>(R.id.mediaSubTitle), View.VISIBLE)
        setViewVisibility(view?.findViewById<TextView>(R.id.mediaDate), View.VISIBLE)
        requireView().findViewById<TextView>(R.id.textTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textSubTitle).visibility = View.VISIBLE

        view?.findViewById<TextView>(R.id.player_resume_recording_toast)?.setPadding(
            12.dpToPx(),
            14.dpToPx(),
            30.dpToPx(),
            12.dpToPx(),
        )

        val playoutResumesToast =
            requireView().findViewById<FrameLayout>(R.id.playoutResumesToast)
        val playoutResumesToastParams =
            playoutResumesToast.layoutParams as ConstraintLayout.LayoutParams
        // Landscape lifts this toast to 54dp from the bottom, against 40dp in portrait.
        playoutResumesToastParams.bottomMargin = 54.dpToPx()
        view?.findViewById<FrameLayout>(R.id.playoutResumesToast)
            ?.layoutParams = playoutResumesToastParams

        requireView().findViewById<Guideline>(R.id.view_player_additional_components_guideline_vertical)
            .setGuidelinePercent(.62f)

        applyFullscreenGuidelines(true)
        view?.findViewById<ImageButton>(R.id.fullscreenButton)
            ?.run { themeHelper.applyTheme(this, "icon-fullscreen-exit") }
    }

    /**
     * Guideline values are fractions of the parent width. In landscape the back-rewind button sits
     * between 21% and 29% and the forward button between 71% and 79%; portrait widens them to
     * 19–31% and 68–80%. The options end stays at 97% in both.
     */
    private fun applyFullscreenGuidelines(isLandscape: Boolean) {
        if (isLandscape) {
            requireView().findViewById<Guideline>(R.id.guideline_rewind_bck_start)
                .setGuidelinePercent(.21f)
            requireView().findViewById<Guideline>(R.id.guideline_rewind_bck_end)
                .setGuidelinePercent(.29f)
            requireView().findViewById<Guideline>(R.id.guideline_rewind_fwd_start)
                .setGuidelinePercent(.71f)
            requireView().findViewById<Guideline>(R.id.guideline_rewind_fwd_end)
                .setGuidelinePercent(.79f)
            requireView().findViewById<Guideline>(R.id.guideline_options_end)
                .setGuidelinePercent(.97f)
            // The seek thumb drawable is swapped per orientation, and the fullscreen button's
            // bottom and start margins change with it.
            requireView().findViewById<SeekBarHint>(R.id.progressBarHint).thumb =
                resources.getDrawable(R.drawable.thumb_white_landscape)
            val lp =
                requireView().findViewById<ImageButton>(R.id.fullscreenButton).layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = 12.dpToPx()
            lp.marginStart = 0.dpToPx()
            requireView().findViewById<ImageButton>(R.id.fullscreenButton).layoutParams = lp
        } else {
            requireView().findViewById<Guideline>(R.id.guideline_rewind_bck_start)
                .setGuidelinePercent(.19f)
            requireView().findViewById<Guideline>(R.id.guideline_rewind_bck_end)
                .setGuidelinePercent(.31f)
            requireView().findViewById<Guideline>(R.id.guideline_rewind_fwd_start)
                .setGuidelinePercent(.68f)
            requireView().findViewById<Guideline>(R.id.guideline_rewind_fwd_end)
                .setGuidelinePercent(.80f)
            requireView().findViewById<Guideline>(R.id.guideline_options_end)
                .setGuidelinePercent(.97f)
            requireView().findViewById<SeekBarHint>(R.id.progressBarHint).thumb =
                resources.getDrawable(R.drawable.thumb_white_portrait)
            val lp =
                requireView().findViewById<ImageButton>(R.id.fullscreenButton).layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = 6.dpToPx()
            lp.marginStart = 8.dpToPx()
            requireView().findViewById<ImageButton>(R.id.fullscreenButton).layoutParams = lp
        }
    }

    /**
     * Pads v for the current display rotation. Real insets, when given, are used as-is; otherwise
     * the navigation bar height goes on the side where that bar sits for that rotation.
     */
    fun applyWindowInsets(v: View, windowInsetsCompat: WindowInsetsCompat?) {
        val defaultNavBarHeight = DisplayUtils.getNavigationBarHeight(requireActivity())
        // Only the two landscape rotations report the landscape state to the presenter; ROTATION_0
        // and ROTATION_180 leave state unchanged and clear all padding.
        when (requireActivity().windowManager.defaultDisplay.rotation) {
            // With insets left 0, right 0 and bottom 24, padding becomes left 0, top 0, right 0,
            // bottom 24.
            Surface.ROTATION_90 -> {
                state = "PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE"
                presenter.onPlaybackWarning(state)
                windowInsetsCompat?.let {
                    setPaddingWithFlags(v,
                        it.systemWindowInsetLeft,
                        it.systemWindowInsetRight,
                        0,
                        it.systemWindowInsetBottom)
                } ?: setPaddingWithFlags(v, 0, defaultNavBarHeight)
            }
            Surface.ROTATION_270 -> {
                state = "PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE"
                presenter.onPlaybackWarning(state)
                windowInsetsCompat?.let {
                    setPaddingWithFlags(v,
                        it.systemWindowInsetLeft,
                        it.systemWindowInsetRight,
                        0,
                        it.systemWindowInsetBottom)
                } ?: setPaddingWithFlags(v, defaultNavBarHeight, 0)
            }
            else -> setPaddingWithFlags(v, 0, 0, 0)
        }
    }

    fun setAdInteractor(adInteractor: AdInteractor) {
        this.adInteractor = adInteractor
    }

    /**
     * Removes the shared gesture listener from the detector's list and drops the ad interactor;
     * setupSwipeDetector can register a new one later.
     */
    protected fun detachSwipeListener() {
        swipeListener?.let {
            onSwipeOrClickDetector.listeners?.remove(it)
        }
        adInteractor = null
    }

    /**
     * Caches views from the fresh layout before onActivityCreated needs them, and registers for
     * cast updates for as long as the view lives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playButton = view.findViewById(R.id.playBtn)
        pauseButton = view.findViewById(R.id.pauseBtn)
        controlsContainer = view.findViewById(R.id.controlsContainer)
        partialContainer = view.findViewById(R.id.partialContainer)
        castContainer = view.findViewById(R.id.castOverlay)
        videoErrorImage = view.findViewById(R.id.videoErrorImage)

        castManager.listeners.add(this)
        // Each button gets a distinct integer from 0 to 7, paired with this fragment; lookups that
        // return null just skip the listener.
        requireView().findViewById<ImageButton>(R.id.fullscreenButton)
            ?.setOnClickListener(ButtonClickListener(0,
                this))
        requireView().findViewById<ImageButton>(R.id.backButton)
            ?.setOnClickListener(ButtonClickListener(1,
                this))
        requireView().findViewById<ImageButton>(R.id.partialBackButton)
            ?.setOnClickListener(ButtonClickListener(2,
                this))
        requireView().findViewById<ImageButton>(R.id.backButtonError)
            ?.setOnClickListener(ButtonClickListener(3,
                this))
        requireView().findViewById<ImageView>(R.id.rewindBack)
            ?.setOnClickListener(ButtonClickListener(4,
                this))
        requireView().findViewById<ImageView>(R.id.rewindForward)
            ?.setOnClickListener(ButtonClickListener(5,
                this))
        requireView().findViewById<Button>(R.id.error_channel_button)
            ?.setOnClickListener(ButtonClickListener(6,
                this))
        requireView().findViewById<Button>(R.id.resumeRecordingBtn)
            ?.setOnClickListener(ButtonClickListener(7,
                this))
        // Starts with the resume prompt hidden and records GONE in visibilityMap, so a later
        // restore does not bring it back.
        hideResumeRecording()
        // Inset changes on the controls container go to InsetsListener, which receives this
        // fragment.
        controlsContainer?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(this))
        }
    }

    /**
     * Links the progress bar and its manager in both directions, with this fragment receiving the
     * bar's events. The poll restarts if it was active when the fragment stopped.
     */
    override fun onStart() {
        super.onStart()
        view?.findViewById<SeekBarHint>(R.id.progressBarHint)?.let { progressBar ->
            progressBarManager.progressBarHint = progressBar
            progressBarManager.thumbnailPreviewHolder = thumbnailAdapter
            progressBar.onSeekBarEventListener = progressBarManager
            progressBarManager.progressBarEventListener = this
        }
        if (hideLoopActive) {
            progressHandler.post(progressUpdater)
        }
    }

    fun setHighlight(highlight: String) {
        progressBarManager.progressBarHint.setCurrentHintHighLight(highlight)
    }

    /**
     * SENSOR_PORTRAIT lets the sensor choose between normal and upside-down portrait;
     * setSensorLandscape does the same for both landscape sides.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setSensorPortrait() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setSensorLandscape() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Always hides the partial overlay and its title first, then shows or hides the media
     * controls.
     */
    fun setEnabled(show: Boolean) {
        updatePartialOverlay(false, false)
        if (show) {
            setViewVisibility((mediaControls), View.VISIBLE)
        } else {
            setViewVisibility((mediaControls), View.GONE)
        }
    }

    /**
     * show true brings the controls back with their saved child visibilities. show false hides
     * them, either to the partial state used during swipes or to fully hidden.
     */
    fun setControlsEnabled(show: Boolean, showForSwipeScenario: Boolean) {
        if (show) {
            updatePartialOverlay(true, false)
            restoreControlsVisibility()
            mediaControls.visibility = View.VISIBLE
            // Outside gesture navigation, these flags replace the immersive set from hideSystemUi.
            // HIDE_NAVIGATION is absent, so the navigation bar comes back while the status bar
            // stays hidden.
            if (DisplayUtils.getNavigationMode(requireContext()) != DisplayUtils.NavigationMode.GESTURES) {
                requireActivity().window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN
                        )
            }
        } else {
            if (showForSwipeScenario) {
                playerControlsManager.setVisibilityState("UI_CONTROLS_PARTIAL")
                playerControlsManager.refreshActivity()
                presenter.onCastEnd(true)
                mediaControls.visibility = View.GONE
            } else {
                playerControlsManager.setVisibilityState("UI_CONTROLS_HIDDEN")
                mediaControls.visibility = View.GONE
            }
            // In the swipe case both the partial overlay and its title are shown; otherwise both
            // are hidden.
            updatePartialOverlay(showForSwipeScenario, showForSwipeScenario)
            hideSystemUi()
        }
    }

    /**
     * Called when a gesture ends. Using the flags stored when it started: a swipe begun with
     * controls not shown gives partialOverlayShown true and controlsShown false, so showControls
     * is false. A tap gives partialOverlayShown false and showControls true, and the controls show
     * for 3000 ms.
     */
    fun onSwipeGestureFinished() {
        // Controls come back unless only the partial overlay was in use
        val showControls = !(partialOverlayShown && !controlsShown)
        if (showControls) {
            playerControlsManager.setVisibilityState("UI_CONTROLS_SHOWN")
            playerControlsManager.scheduleHideAfter(3000L)
        }
        presenter.onControlsVisibilityRequested(showControls, partialOverlayShown)
    }

    /**
     * Same effect as hideControlsContainer; both hide the controls container and record GONE for
     * it.
     */
    fun hideControlsView() {
        setViewVisibility(controlsContainer, View.GONE)
    }

    /** The controls go to their hidden state, as after the hide timer; a tap on the video shows them again. */
    fun hideControls() = setControlsEnabled(false, false)

    fun hideControlsContainer() {
        setViewVisibility(controlsContainer, View.GONE)
    }

    fun hideSpinner() = showLoading(false)

    /**
     * Lets content draw behind the bars and hides both the status and navigation bars. With
     * non-sticky IMMERSIVE, a swipe from the edge shows the bars again and they stay until these
     * flags are set anew.
     */
    fun hideSystemUi() {
        val mDecorView = requireActivity().window.decorView
        mDecorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                )
    }

    /**
     * Shows the video error image with its back button. With a gesture target set, swipes over the
     * image are routed through swipeDetector to that target.
     */
    fun trackProgress() {
        setViewVisibility(videoErrorImage, View.VISIBLE)
        setViewVisibility(view?.findViewById<ImageButton>(R.id.backButtonError),
            View.VISIBLE)

        val videoView = videoErrorImage
        onSwipeListener?.let {
            swipeDetector.renderer = it
            videoView.setOnTouchListener(SwipeTouchListener(swipeDetector))
        }
    }

    fun hideVideoError() {
        setViewVisibility(videoErrorImage, View.GONE)
        setViewVisibility(view?.findViewById<ImageButton>(R.id.backButtonError),
            View.GONE)
    }

    /**
     * The back button and the Wi-Fi error view are shown or hidden together.
     */
    fun showWifiDisconnectedError(show: Boolean) {
        setViewVisibility(view?.findViewById<ImageButton>(R.id.backButtonError),
            if (show) View.VISIBLE else View.GONE)
        setViewVisibility(view?.findViewById<FrameLayout>(R.id.wifiDisconnectedError),
            if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Writes only when the wanted state differs from the current one. These direct writes bypass
     * visibilityMap, so save and restore do not track the two containers.
     */
    private fun updatePartialOverlay(
        partialOverlayShown: Boolean,
        displaySwipeControls: Boolean,
    ) {
        // First handle the basic visibility
        if (partialOverlayShown && partialContainer.visibility != View.VISIBLE) {
            partialContainer.visibility = View.VISIBLE
        } else if (!partialOverlayShown && partialContainer.visibility == View.VISIBLE) {
            partialContainer.visibility = View.GONE
        }

        // Then handle title visibility
        if (displaySwipeControls && partialTitleContainer.visibility != View.VISIBLE) {
            partialTitleContainer.visibility = View.VISIBLE
        } else if (!displaySwipeControls && partialTitleContainer.visibility == View.VISIBLE) {
            partialTitleContainer.visibility = View.GONE
        }
    }

    /**
     * The default argument is evaluated at each call, so controlsShown records whether the
     * controls were fully shown when the gesture began.
     */
    private fun updateControlsFlags(
        partialOverlayShown: Boolean,
        controlsShown: Boolean = playerControlsManager.getVisibilityState() == "UI_CONTROLS_SHOWN",
    ) {
        this.controlsShown = controlsShown
        this.partialOverlayShown = partialOverlayShown
    }

    /**
     * Margins here are in dp: bottom 7, start 7, end 4. The landscape guidelines and exit icon are
     * applied whatever the media type.
     */
    fun updateMediaTitles(playerData: UiPlayerData) {
        setViewMargins(view?.findViewById<SeekBarHint>(R.id.progressBarHint),
            bottom = 7,
            start = 7,
            end = 4)


        themeHelper.applyTheme(requireView().findViewById<ImageButton>(R.id.fullscreenButton),
            "icon-fullscreen-exit")

        // Apply specific layout based on media type
        if (playerData.uiInternalMediaType == "VOD") {
            // VOD specific
            view?.findViewById<TextView>(R.id.mediaTitle)?.setTextColor(themeHelper.getThemeColor("color-text-primary"))
            // For VOD only the main titles are shown and set; subtitle texts and visibilities are
            // left as they were. Other types update the text of all four views without changing
            // visibility.
            setViewVisibility(view?.findViewById<TextView>(R.id.mediaTitle), View.VISIBLE)
            requireView().findViewById<TextView>(R.id.textTitle).visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.mediaTitle)?.text = playerData.mediaTitle
            view?.findViewById<TextView>(R.id.textTitle)
                ?.setTextColor(themeHelper.getThemeColor("color-text-primary"))
            view?.findViewById<TextView>(R.id.textTitle)?.text = playerData.mediaTitle
        } else {
            // Other media types
            view?.findViewById<TextView>(R.id.mediaTitle)?.text = playerData.mediaTitle
            view?.findViewById<TextView>(R.id.mediaSubTitle)?.text = playerData.mediaSubTitle
            view?.findViewById<TextView>(R.id.textTitle)?.text = playerData.mediaTitle
            view?.findViewById<TextView>(R.id.textSubTitle)?.text = playerData.mediaSubTitle
        }

        applyFullscreenGuidelines(true)
    }

    /**
     * Switches the controls to the casting view: playback buttons hidden, cast overlay shown with
     * the device name and a title that may be null.
     */
    fun showDialog(currentDeviceName: String, mediaTitle: String?) {
        setViewVisibility(playButton, View.GONE)
        setViewVisibility(pauseButton, View.GONE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward), View.GONE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack), View.GONE)

        setViewVisibility(view?.findViewById<ConstraintLayout>(R.id.castOverlay),
            View.VISIBLE)
        view?.findViewById<TextView>(R.id.castDevice)?.text = currentDeviceName
        view?.findViewById<TextView>(R.id.mediaCastingTitle)?.text = mediaTitle
    }

    /**
     * castContainer is the same castOverlay view that showDialog shows.
     */
    fun onAdSkipped() {
        setViewVisibility(castContainer, View.GONE)
    }

    fun onPlayerReady() {
        setViewVisibility(controlsContainer, View.VISIBLE)
    }

    fun hideOverlay() {
        progressBarManager.setVisible(false)
    }

    /**
     * Shows both rewind buttons and pause, then snapshots the controls so a later restore returns
     * to this set.
     */
    fun onLoadStart() {
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack), View.VISIBLE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward), View.VISIBLE)
        setViewVisibility(pauseButton, View.VISIBLE)
        saveControlsVisibility()
    }

    /** BasePlayerPresenter's names for the recording and the timeshift-at-live control states. */
    fun showRecordingOverlay() = onLoadStart()
    fun onPrepared() = onResume4()

    /**
     * INVISIBLE keeps the forward button's space in the layout, unlike GONE, so the other controls
     * do not shift.
     */
    fun onResume4() {
        progressBarManager.setVisible(true)
        setViewVisibility(pauseButton, View.VISIBLE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack), View.VISIBLE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward),
            View.INVISIBLE)

        saveControlsVisibility()
    }

    /**
     * Pause is shown only when prepare is true; otherwise it keeps its current visibility.
     */
    fun setMuted(prepare: Boolean) {
        progressBarManager.setVisible(true)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack), View.VISIBLE)
        if (prepare) {
            setViewVisibility(pauseButton, View.VISIBLE)
        }
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward), View.VISIBLE)
        saveControlsVisibility()
    }

    /**
     * Restores the last snapshot, hides the four playback buttons and then saves again, so the
     * next restore also keeps them hidden.
     */
    fun onBuffering() {
        restoreControlsVisibility()
        setViewVisibility(playButton, View.GONE)
        setViewVisibility(pauseButton, View.GONE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack), View.GONE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward), View.GONE)
        saveControlsVisibility()
    }

    /**
     * Reports the stored state to the presenter, shows all titles and hides the fullscreen button;
     * exitFullscreen shows that button again.
     */
    fun showLandscapeUi() {
        presenter.onPlaybackWarning(state)
        setViewVisibility(view?.findViewById<TextView>(R.id.mediaTitle), View.VISIBLE)
        setViewVisibility(view?.findViewById<TextView>(R.id.mediaSubTitle), View.VISIBLE)
        requireView().findViewById<TextView>(R.id.textTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textSubTitle).visibility = View.VISIBLE
        view?.findViewById<ImageButton>(R.id.fullscreenButton)?.visibility = View.GONE
        presenter.onLandscapeUiShown()
        hideSystemUi()
    }

    /** A host's full-screen switch: the screen state kept in playerStateManager picks the layout. */
    val fullscreenState get() = state
    /**
     * Member extensions: callable only inside this class, on a PlayerEventListener receiver.
     */
    fun PlayerEventListener.setScreenState(screenState: String) = playerStateManager.setScreenState(screenState)
    /**
     * Does nothing without a view, since the layout methods call requireView().
     */
    fun PlayerEventListener.refreshScreenState() {
        if (view == null) return
        if (playerStateManager.screenState == "PLAYER_SCREEN_STATE_PORTRAIT") applyPortraitLayout() else applyLandscapeLayout()
    }
    fun enterFullscreen() = showLandscapeUi()
    fun exitFullscreen() {
        if (view == null) return
        applyPortraitLayout()
        view?.findViewById<ImageButton>(R.id.fullscreenButton)?.visibility = View.VISIBLE
    }
    /** Pads the controls again for the current rotation, as on the first layout. */
    fun updateLayout() {
        controlsContainer?.let { applyWindowInsets(it, null) }
    }
    fun showError() = trackProgress()

    fun onVideoEnd() {
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindBack), View.VISIBLE)
        setViewVisibility(view?.findViewById<ImageView>(R.id.rewindForward), View.VISIBLE)
        setViewVisibility(pauseButton, View.VISIBLE)

        // Widens the progress bar's right padding by the end-time label's character count, in
        // pixels. With a cached base of 16 px and endTime "1:45:00", the right padding becomes 16
        // + 7 = 23. Left padding is 25dp converted to pixels.
        progressBarManager.progressBarHint.let { progressBar ->
            // Add padding for label space
            val basePaddingRight = progressBarBasePaddingRight
                ?: progressBar.paddingRight.also { progressBarBasePaddingRight = it }
            val paddingRight = basePaddingRight + progressBar.endTime.length

            // Add left padding for thumb
            val paddingLeft = 25f.dpToPx().toInt()

            // Apply the new padding while preserving vertical padding
            progressBar.setPadding(
                paddingLeft,
                progressBar.paddingTop,
                paddingRight,
                progressBar.paddingBottom
            )

            progressBar.showStartTime = true
        }

        saveControlsVisibility()
    }

    /**
     * Records the current visibility of each direct child of the controls container by id. Nested
     * views are not visited, and a missing container throws.
     */
    private fun saveControlsVisibility() {
        val mediaCtrlContainer =
            mediaControls.findViewById<ConstraintLayout>(R.id.controlsContainer)
        val childCount = mediaCtrlContainer.childCount
        for (i in 0 until childCount) {
            val child = mediaCtrlContainer.getChildAt(i)
            child?.let {
                visibilityMap[it.id] = it.visibility
            }
        }
    }

    /**
     * Children with no saved entry keep their current visibility.
     */
    private fun restoreControlsVisibility() {
        val mediaCtrlContainer =
            mediaControls.findViewById<ConstraintLayout>(R.id.controlsContainer)
        val childCount = mediaCtrlContainer.childCount
        for (i in 0 until childCount) {
            val child = mediaCtrlContainer.getChildAt(i)
            child?.let {
                visibilityMap[it.id]?.let { visibility ->
                    it.visibility = visibility
                }
            }
        }
    }

    /**
     * Refreshes flags, the lock screen, progress bar times and the date for the current programme.
     */
    fun showPlayerData(
        uiPlayerData: UiPlayerData,
        startTime: String,
        endTime: String,
        dayOfWeek: String?,
    ) {
        val rootView = view
        uiPlayerData.let { playerData ->
            timeshiftable = playerData.timeshiftable
            pauseAndResumable = playerData.pauseAndResume

            // Both the global lock and the content's flag are needed; the lock screen is then
            // shown, playback marked stopped and the spinner hidden. When they are not both set,
            // the lock view is left as it was; bindMediaInfo is what hides it.
            if (parentalLockedManager.isParentalLockEnabled() && playerData.underParentalControl) {
                setViewVisibility(rootView?.findViewById(R.id.lockedChannel), View.VISIBLE)
                playing = false
                showLoading(false)
            }
            progressBarManager.progressBarHint
                .let {
                    it.startTime = startTime
                    it.endTime = endTime
                }

            // A null dayOfWeek keeps the previous date text.
            dayOfWeek?.let {
                view?.findViewById<TextView>(R.id.mediaDate)?.text = it
            }
        }
    }

    /**
     * The message is the localized "player_resume" text, a line break and the show name in single
     * quotes. Removing before posting means each call restarts the 5000 ms auto-hide.
     */
    fun showResumeRecording(show: String) {
        val message =
            "${translationManager.localize("player_resume")}:\n'${show}'"
        view?.findViewById<Button>(R.id.resumeRecordingBtn)?.apply {
            text = message
        }

        setViewVisibility(view?.findViewById<ConstraintLayout>(R.id.resumeRecordingContainer),
            View.VISIBLE)
        view?.findViewById<ConstraintLayout>(R.id.resumeRecordingContainer)
            ?.let {
                it.removeCallbacks(hideResumeRecordingRunnable)
                it.postDelayed(hideResumeRecordingRunnable, 5000)
            }
    }

    fun hideResumeRecording() {
        view?.findViewById<ConstraintLayout>(R.id.resumeRecordingContainer)
            ?.let {
                setViewVisibility(it, View.GONE)
                visibilityMap[(it.id)] = View.GONE
            }
    }

    fun setProgressHint(hint: String) {
        progressBarManager.progressBarHint.setCurrentHint(hint)
    }

    /**
     * duration becomes the bar's max and progress goes to its secondary progress, not the main
     * one.
     */
    fun setProgress(
        duration: Int,
        progress: Int,
    ) {
        progressBarManager.progressBarHint.max = duration
        progressBarManager.progressBarHint.secondaryProgress = progress
    }

    /**
     * Either value may be null, which leaves that property unchanged. toInt keeps only the low 32
     * bits of each Long.
     */
    fun setProgressValues(playingProgramDuration: Long?, playingProgramStartTimeGap: Long?) {
        playingProgramDuration?.let {
            progressBarManager.progressBarHint.max = it.toInt()
        }
        playingProgramStartTimeGap?.let {
            progressBarManager.progressBarHint.progress = it.toInt()
        }
    }

    /**
     * When playing, pause is shown only if pauseAndResumable is set, so with it false neither play
     * nor pause is visible. When paused, play replaces pause.
     */
    fun setCasting(playing: Boolean) {
        this.playing = playing
        if (this.playing) {
            if (pauseAndResumable) setViewVisibility(pauseButton, View.VISIBLE)
            setViewVisibility(playButton, View.GONE)
        } else {
            setViewVisibility(pauseButton, View.GONE)
            setViewVisibility(playButton, View.VISIBLE)
        }
    }

    /**
     * Values are in dp and converted here; null leaves that margin as it was. The view's
     * layoutParams must be ConstraintLayout.LayoutParams, or the cast throws.
     */
    private fun setViewMargins(
        v: View?,
        bottom: Int?,
        start: Int?,
        end: Int?,
    ) {
        v?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            bottom?.let { lp.bottomMargin = it.dpToPx() }
            start?.let { lp.marginStart = it.dpToPx() }
            end?.let { lp.marginEnd = it.dpToPx() }
            it.layoutParams = lp
        }
    }

    fun setSwipeListener(onSwipeListener: PlaybackListener) {
        this.onSwipeListener = onSwipeListener
    }

    override fun onCastStateChanged() {}

    override fun onProgressUpdated() {
        // playbackPosition is Long and playbackDuration is Int, so this is integer division and
        // the fraction is truncated: 95000 / 1000 gives 95. Nothing is reported while
        // playbackDuration is 0.
        if (playbackDuration != 0) presenter.onDurationChanged(playbackPosition / playbackDuration)
    }

    /**
     * newInstance may return null, in which case no dialog is shown but the field is still
     * overwritten with null.
     */
    override fun showError(message: String, contentDescriptionResId: Int) {
        val dialog = ErrorDialogFragment.newInstance(message, contentDescriptionResId, "", "TYPE_NONE")
        errorDialogFragment = dialog
        dialog?.let {
            // Dismissing the dialog triggers back navigation. requireActivity() throws
            // IllegalStateException once the fragment is detached, and that is caught and logged
            // instead.
            it.dismissHandler = {
                try {
                    requireActivity().onBackPressed()
                } catch (e: IllegalStateException) {
                    logger.log(e)
                }
            }
            it.show(childFragmentManager, null)
        }
    }

    /**
     * The position sent with the offset is the manager's pending seek position when nonzero, else
     * position divided by duration, else 0.
     */
    fun seekRelative(offset: Int) {
        val progress =
            if (progressBarManager.seekPosition != 0L) progressBarManager.seekPosition
            else if (playbackDuration != 0) playbackPosition / playbackDuration
            else 0L

        presenter.onBitrateChanged(offset, progress)

        // Cancels any earlier pending hide, so repeated seeks within 600 ms keep pushing the
        // preview's hide back; when nothing is pending, this removes nothing.
        handler.removeCallbacks(hideControlsRunnable)
        // The runnable clears the field itself, so after it runs no stale reference remains for
        // the next seek.
        hideControlsRunnable = Runnable {
            handler.removeCallbacks(hideControlsRunnable)
            hideControlsRunnable = null
            progressBarManager.setSeekVisible(false)
        }

        presenter.onSeekPerformed()
        handler.postDelayed(hideControlsRunnable, 600)
    }

    /**
     * Gestures stop reaching this fragment while it is paused; the flag lets onResume rebuild
     * them.
     */
    override fun onPause() {
        super.onPause()
        detachSwipeListener()
        swipeListenerDetached = true
    }

    /**
     * The listener is rebuilt only if onPause detached it and a view still exists, since
     * setupSwipeDetector needs requireView().
     */
    override fun onResume() {
        super.onResume()
        if (swipeListenerDetached && view != null) {
            swipeListenerDetached = false
            setupSwipeDetector()
        }
    }

    /**
     * The single path that both changes a view's visibility and records it for
     * restoreControlsVisibility; a null view is ignored.
     */
    private fun setViewVisibility(view: View?, visibility: Int) {
        view?.let {
            visibilityMap[it.id] = visibility
            it.visibility = visibility
        }
    }

    private fun ErrorMessageHandler.log(e: Throwable) = logError(e)

    /**
     * Both conversions need an attached context; requireContext() throws otherwise.
     */
    private fun Int.dpToPx(): Int = DimensUtils.convertDpToPx(this, requireContext())

    private fun Float.dpToPx(): Float = DimensUtils.convertDpToPx(this, requireContext())

    companion object {
        const val NO_FLAGS = 0
    }
}
