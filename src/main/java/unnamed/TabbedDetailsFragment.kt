/*
 * Runs a channel-watching screen built from three child areas: a video container holding either a
 * player or a message fragment, a details container for program details or casting, and a tab
 * pager with a channel list and a TV guide. Lifecycle setup reads the arguments, builds the
 * channel list fragment, hands the channels to the injected presenter and starts it. The presenter
 * and the child fragments then call back through the interfaces this class implements, and those
 * callbacks swap child fragments or rebind the player. The swipe and layout code reads shared
 * state in currentPosition, channelCount, seekPending and isFullscreen. Most callbacks either
 * forward to the presenter or to the fragment now in the video container, then call
 * refreshAdapters so both tab lists redraw.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlin.math.roundToInt
import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener
import tv.fenlebex.base.utils.DisplayUtils

/**
 * Implementing all these interfaces lets one instance be registered on the player fragment as
 * swipe listener, ad interactor and content event listener, and be passed to presenter calls such
 * as showAudioTextTracks as the click listener.
 */
class TabbedDetailsFragment : BaseFragment(), PlayerView2, PlaybackListener, ContentTypeActionClickListener,
    OnTimeShiftClickListener, TvGuideListener, PinDialogListener, OnContentOptionEventListener,
    OnTrackClickListener, OnVideoQualityClickListener, ProgressView, OnCategoryClickListener,
    OnNavigateBackListener, AdInteractor, PlayerSwipeListener {
    /**
     * Shared by onEvent, onErrorAction and putString: it asks the presenter to play again, using
     * whatever isFullscreen holds at call time.
     */
    private fun TabbedDetailsPresenter.reloadPlayback() = onPlayClicked(isFullscreen)

    @Inject lateinit var presenter: TabbedDetailsPresenter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var componentProvider: PlayerComponentProvider
    @Inject lateinit var parentalLockedManager: ParentalLockManager

    /**
     * Index into the channel list from the arguments. It is restored from KEY_POSITION on
     * recreation, moved by the swipe handlers and overwritten by setVolume.
     */
    private var currentPosition: Int = 0
    /**
     * Set by swipes, copied into a newly created player's isChannelSwitch in
     * showPlayerDataWithState, and cleared at the end of that method.
     */
    private var seekPending: Boolean = false
    /**
     * The setter is renamed on the JVM because its default name would be setFullscreen(boolean),
     * which is the same signature as the setFullscreen override below.
     */
    @set:JvmName("updateFullscreen") var isFullscreen: Boolean = false
    /**
     * Highest valid channel index rather than a count: for five channels it is 4, and for an empty
     * list it is -1. seekTo also overwrites it, and onSwipeLeft uses it as its upper bound.
     */
    private var channelCount: Int = 0
    private var channelListFragment: ChannelListFragment? = null
    /**
     * Created only in showChannel. Until then, refreshAdapters returns early and the
     * guide-forwarding callbacks do nothing.
     */
    private var tvGuideFragment: TvGuideFragment? = null
    /**
     * This flag and the next one are read only when a fresh player fragment is created through
     * componentProvider.
     */
    private var thumbnailsEnabled: Boolean = false
    private var streamRedirectEnabled: Boolean = false
    /**
     * Comes from the arguments and goes to presenter.start and into the TV guide bundle. When it
     * is non-null, showChannel also selects the second tab.
     */
    private var playerData: UiPlayerData? = null
    /**
     * Created at the end of onActivityCreated, enabled in onResume, disabled in onPause, then
     * disabled and dropped in onDestroy.
     */
    private var orientationListener: OrientationEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tabbed_details, container, false)
    }

    /**
     * Order matters here. setImmersiveMode(false) runs before the arguments are read, so it resets
     * isFullscreen to false, calls presenter.onPortraitMode and lays out the video container, all
     * before presenter.start receives isFullscreen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Default to portrait-style views
        setImmersiveMode(false)

        // Parse incoming arguments
        arguments?.let { args ->
            playerData = args.getParcelable("EXTRA_UI_PLAYER_DATA")
            // Bundle.getInt falls back to 0 when the key is absent, so playback starts at the
            // first channel.
            currentPosition = args.getInt("EXTRA_UI_MOBILE_CHANNEL_POSITION")
            // When true, the list fragment is built without a channel list, category or selected
            // id. Otherwise it receives all three.
            val isGlobalChannels = args.getBoolean("EXTRA_UI_LOAD_ALL_CHANNELS")

            thumbnailsEnabled = args.getBoolean("EXTRA_THUMBNAILS_ENABLED")
            streamRedirectEnabled = args.getBoolean("EXTRA_STREAM_REDIRECT_ENABLED")

            val channels = args.getParcelableArrayList<UiMobileChannel>("EXTRA_UI_MOBILE_CHANNELS")

            channels?.let {
                channelListFragment = if (isGlobalChannels) {
                    ChannelListFragment.newInstance(
                        null, null,
                        "https://client.example", true, true, "", "https://selfcare.example/", false
                    )
                } else {
                    // currentPosition must be a valid index into the channels here, because
                    // it[currentPosition] supplies the id of the selected channel.
                    ChannelListFragment.newInstance(
                        it,
                        args.getString("EXTRA_SELECTED_CATEGORY"),
                        "https://client.example",
                        true,
                        true,
                        it[currentPosition].id,
                        "https://selfcare.example/",
                        false
                    )
                }

                // This value and loadChannels are set only when the arguments carry a channel
                // list. Without one, channelCount stays 0.
                channelCount = it.lastIndex
                presenter.loadChannels(it)
            }
        }

        // After recreation, the saved position wins and presenter.start is not called again. Only
        // the first creation starts playback.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("KEY_POSITION")
        } else {
            // Defaults to true only when there are no arguments at all. A bundle that lacks the
            // key yields false from getBoolean.
            val enablePlayback = arguments?.getBoolean("EXTRA_IS_CHANNEL_CLICK") ?: true
            presenter.start(currentPosition, isFullscreen, enablePlayback, playerData)
        }

        // Runs in both branches, so the presenter always holds the final position, whether it came
        // from the saved state or the arguments.
        presenter.setCurrentPosition(currentPosition)

        // Outside fullscreen, the activity's orientation lock is released so the device can rotate
        // freely.
        if (!isFullscreen) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Takes this fragment as its target. Because it is enabled only in onResume, it starts
        // reacting at the first resume after this point.
        orientationListener = TabbedDetailsOrientationListener(this, requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which is before the presenter.loadChannels and presenter.start calls
        // in onActivityCreated.
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back only by the savedInstanceState branch of onActivityCreated.
        outState.putInt("KEY_POSITION", currentPosition)
    }

    override fun onDestroy() {
        // Teardown order: orientation events stop first, then the player child hides its controls
        // while it is still reachable, and the presenter is released before the framework destroys
        // the fragment.
        orientationListener?.disable()
        orientationListener = null
        hideVideoControls()
        presenter.release()
        super.onDestroy()
    }

    /**
     * Sizes the video container and tells the current video child about the mode. A PlayerFragment
     * switches its own fullscreen state and controls, and a ContentMessageFragment is resized.
     */
    fun updateVideoLayout() {
        val metrics = DisplayUtils.getDisplayMetrics(requireActivity())
        val deviceHeight = metrics.heightPixels
        // In fullscreen, the width adds a navigation offset to the display width, so the player
        // can span the area under the navigation bar.
        val screenWidth = DisplayUtils.measureNavOffsetCompensation(requireActivity(), view) + metrics.widthPixels
        // Gives a 16:9 height: 56.25 / 100 = 9/16. For example, a width of 1080 gives 607.5, which
        // roundToInt turns into 608.
        val playerHeight = (screenWidth * 56.25 / 100).roundToInt()

        val videoFragment = childFragmentManager.findFragmentById(R.id.videoContainer)

        if (videoFragment is PlayerFragment) {
            if (isFullscreen) {
                videoFragment.apply {
                    presenter.setScreenState(fullscreenState)
                    presenter.refreshScreenState()
                    enterFullscreen()
                    updateLayout()
                    playerControlsManager.updateControls()
                }
            } else {
                videoFragment.apply {
                    exitFullscreen()
                    partialContainer.visibility = View.GONE
                    partialTitleContainer.visibility = View.VISIBLE
                    updateLayout()
                    presenter.setScreenState("PLAYER_SCREEN_STATE_PORTRAIT")
                    playerControlsManager.updateControls()
                }
            }
        } else if (videoFragment is ContentMessageFragment) {
            videoFragment.resize(isFullscreen, playerHeight)
        }

        // Fullscreen uses the padded width and the full device height. Otherwise the container
        // takes the plain display width and the 16:9 height computed from the padded width.
        if (isFullscreen) {
            requireView().findViewById<FrameLayout>(R.id.videoContainer).layoutParams =
                    LinearLayout.LayoutParams(screenWidth, deviceHeight)
        } else {
            requireView().findViewById<FrameLayout>(R.id.videoContainer).layoutParams =
                    LinearLayout.LayoutParams(metrics.widthPixels, playerHeight)
        }
    }

    var isImmersiveMode = false
        /**
         * The setter is renamed on the JVM to avoid clashing with setImmersiveMode(Boolean) below.
         * Assigning the property stores the value and then runs that method.
         */
        @JvmName("applyImmersiveMode") set(value) { field = value; setImmersiveMode(value) }

    /**
     * Always clears isFullscreen and shows the tabs and the pager, whatever the argument. Only
     * true writes the immersive system UI flag. False leaves the current flags alone.
     */
    fun setImmersiveMode(immersive: Boolean) {
        isFullscreen = false

        if (immersive) {
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
        }

        // The tab and pager lookups tolerate a missing view, but the later updateVideoLayout uses
        // requireView, so this method still needs the view to exist.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.visibility = View.VISIBLE
        view?.findViewById<ViewPager>(R.id.tabContentContainer)?.visibility = View.VISIBLE

        presenter.onPortraitMode()
        updateVideoLayout()
    }

    /**
     * Swipe handlers call this after they have already moved currentPosition, so it replays that
     * position. The isRight flag only picks which bound is checked: a negative position stops a
     * right call, and a position above channelCount stops a left call.
     */
    fun seekToAdjacentChannel(isRight: Boolean) {
        val position = if (isRight) {
            if (currentPosition < 0) return
            currentPosition
        } else {
            if (currentPosition > channelCount) return
            currentPosition
        }

        seekPending = true

        // The presenter plays the channel at the new index with the current fullscreen flag, and
        // then hears the new position on the next line.
        presenter.playChannelAt(position, isFullscreen, false, true)

        presenter.onChannelPositionChanged(currentPosition)
    }

    fun clearFragments() {
        // Remove program details overlay
        childFragmentManager.findFragmentById(R.id.detailsContainer)?.let { fragment ->
            if (fragment is ProgramDetailsFragment && fragment.isAdded) {
                // commitAllowingStateLoss lets the details overlay be removed even after the
                // activity state has been saved. Such a late removal is not restored on
                // recreation.
                childFragmentManager.beginTransaction().apply {
                    remove(fragment)
                    commitAllowingStateLoss()
                }
            }
        }

        // Collapse the player if it is visible
        (childFragmentManager.findFragmentById(R.id.videoContainer) as? BasePlayerFragment)?.let { player ->
            if (player.isVisible) {
                // Only a visible player is collapsed, and the overlay is hidden afterwards in
                // either case.
                player.collapse()
            }
        }

        hidePlayerOverlay()
    }

    fun refreshAdapters() {
        // Both fragments must exist. Before showChannel has built the guide, even the channel list
        // is not refreshed.
        val listFrag = channelListFragment ?: return
        val guideFrag = tvGuideFragment ?: return

        listFrag.channelListAdapter?.notifyDataSetChanged()
        guideFrag.tvGuideAdapter?.notifyDataSetChanged()
    }

    fun hideVideoControls() {
        childFragmentManager.findFragmentById(R.id.videoContainer)?.let {
            // Only player fragments have controls to hide. A message fragment in the container is
            // left alone.
            if (it is BasePlayerFragment) it.hideControls()
        }
    }

    fun hidePlayerOverlay() {
        childFragmentManager.findFragmentById(R.id.videoContainer)?.let {
            (it as? PlayerFragment)?.collapseOverlay()
        }
    }

    override fun setChannelList(channelListForCategory: List<UiMobileChannel>) {
        // Forwards the category's channels to the presenter, which becomes the source for later
        // position lookups.
        presenter.setChannels(channelListForCategory)
    }

    override fun reset() {
        // This and the next two guide callbacks act only while the guide fragment is attached.
        // Otherwise the call is dropped.
        tvGuideFragment?.takeIf { it.isAdded }?.let { fragment ->
            fragment.presenter.refresh()
        }
    }

    override fun loadMoreTvGuide() {
        tvGuideFragment?.takeIf { it.isAdded }?.let { fragment ->
            fragment.presenter.loadMore()
        }
    }

    override fun updatePlayerData(uiMobileChannel: UiPlayerData?) {
        tvGuideFragment?.takeIf { it.isAdded }?.let { fragment ->
            fragment.presenter.channelPlayerData = uiMobileChannel
            fragment.tvGuideAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows a ProgramDetailsFragment for the channel in the details container. Its third argument
     * is the inverse of isPlayingLiveTv. Player controls and the player's details overlay are then
     * hidden.
     */
    override fun setChannelFavorite(uiMobileChannel: UiMobileChannel, isPlayingLiveTv: Boolean) {
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.detailsContainer,
                ProgramDetailsFragment.newInstance(
                    uiMobileChannel,
                    "https://client.example",
                    !isPlayingLiveTv,
                    false
                )
            )
            // commit only schedules the transaction, so the hide calls below run before the
            // details fragment is actually attached.
            commit()
        }
        hideVideoControls()
        (childFragmentManager.findFragmentById(R.id.videoContainer) as? PlayerFragment)?.hideDetailsOverlay()
    }

    override fun onTimeShiftClick(uiMobileChannel: UiMobileChannel) {
        // Passing false means the details fragment receives true as its third argument.
        setChannelFavorite(uiMobileChannel, false)
    }

    /**
     * Replaces whatever is in the video container with a parental-lock message. The portrait or
     * fullscreen variant is chosen from the isFullscreen field.
     */
    override fun setFullscreen(landscape: Boolean) {
        val reason = if (!isFullscreen) "TYPE_PARENTAL_LOCK" else "TYPE_PARENTAL_LOCK_FULLSCREEN"
        childFragmentManager.beginTransaction().apply {
            replace(R.id.videoContainer, ContentMessageFragment.newInstance(reason))
            commit()
        }
        refreshAdapters()
    }

    /**
     * An existing player shows its own error. Any other content is replaced by an error message
     * fragment, with the fullscreen variant picked from isFullscreen.
     */
    override fun hideControls() {
        val fragment = childFragmentManager.findFragmentById(R.id.videoContainer)
        if (fragment is PlayerFragment) {
            fragment.showError()
        } else {
            val reason = if (!isFullscreen) "VIDEO_ERROR" else "VIDEO_ERROR_FULLSCREEN"
            childFragmentManager.beginTransaction().apply {
                replace(R.id.videoContainer, ContentMessageFragment.newInstance(reason))
                commit()
            }
        }
        refreshAdapters()
    }

    override fun onPinEntered() = clearParentalLock()
    /**
     * Marks the lock manager as unlocked and lets the presenter resume with the current mode. Both
     * tab lists then redraw.
     */
    fun clearParentalLock() {
        parentalLockedManager.unlocked = true
        presenter.onParentalLockCleared(isFullscreen)
        refreshAdapters()
    }

    override fun onParentalUnlock() {
        // Opens the PIN dialog. The entered PIN comes back through onPinEntered or putString,
        // which both clear the lock.
        showPinDialog("TYPE_PARENTAL_LOCK")
    }

    override fun showTitle(channelId: String) {
        // This and selectChannel reach the list presenter only while the list fragment is
        // attached.
        channelListFragment?.takeIf { it.isAdded }?.presenter?.highlightChannel(channelId)
    }

    override fun selectChannel(uiMobileChannel: UiMobileChannel) {
        channelListFragment?.takeIf { it.isAdded }?.presenter?.setSelectedChannel(uiMobileChannel)
    }

    override fun showChannel(uiMobileChannel: UiMobileChannel?) {
        // A new guide fragment is built on every call and replaces the pager adapter. When the
        // channel is null, the guide gets an empty bundle.
        val guideFragment = TvGuideFragment()
        val bundle = Bundle()
        if (uiMobileChannel != null) {
            bundle.putString(
                "mobile.fenlebex.ui.baselivetv.livetv.tvguide.TvGuideFragment.baseurl",
                "https://client.example"
            )
            bundle.putParcelable("EXTRA_UI_PLAYER_DATA", playerData)
            bundle.putParcelable(
                "mobile.fenlebex.ui.baselivetv.livetv.tvguide.TvGuideFragment.uimobilechannel",
                uiMobileChannel
            )
        }
        guideFragment.arguments = bundle

        tvGuideFragment = guideFragment

        val tvGuideTitle = translationManager.getTranslation("program_detail_tab_tv_guide")
        val channelListTitle = translationManager.getTranslation("program_detail_tab_channel_list")

        // Page order is channel list, then guide. If the list fragment is null, the guide becomes
        // the only page.
        val adapter = TabPagerAdapter(childFragmentManager).apply {
            channelListFragment?.let { addFragment(channelListTitle, it) }
            tvGuideFragment?.let { addFragment(tvGuideTitle, it) }
        }

        view?.findViewById<ViewPager>(R.id.tabContentContainer)?.adapter = adapter

        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()

        // Both tabs share one custom layout and are colored from the theme's toggle colors for
        // inactive and active text and for the indicator.
        requireView().findViewById<TabLayout>(R.id.tabLayout).also { tabLayout ->
            val channelListTab = tabLayout.newTab()
            channelListTab.setCustomView(R.layout.item_tab_live_tv)
            channelListTab.setText(channelListTitle)
            tabLayout.addTab(channelListTab)

            val tvGuideTab = tabLayout.newTab()
            tvGuideTab.setCustomView(R.layout.item_tab_live_tv)
            tvGuideTab.setText(tvGuideTitle)
            tabLayout.addTab(tvGuideTab)

            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.tabContentContainer))

            tabLayout.setTabTextColors(
                themeHelper.getColor("color-toggle-inactive"),
                themeHelper.getColor("color-toggle-active")
            )
            tabLayout.setSelectedTabIndicatorColor(themeHelper.getColor("color-toggle-active"))
        }

        // When player data came in through the arguments, the second tab, the guide, is
        // preselected.
        if (playerData != null) {
            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.select()
        }
    }

    override fun playChannel(uiMobileChannel: UiMobileChannel) {
        presenter.playChannel(uiMobileChannel, true)
    }

    /**
     * Wires this fragment into an existing player and binds the new data. If the container holds
     * no PlayerFragment, only the lists are refreshed.
     */
    override fun showPlayerData(uiPlayerData: UiPlayerData) {
        (childFragmentManager.findFragmentById(R.id.videoContainer) as? PlayerFragment)?.apply {
            setSwipeListener(this@TabbedDetailsFragment)
            setAdInteractor(this@TabbedDetailsFragment)
            setOnPlayerContentEventListener(this@TabbedDetailsFragment)
            bindMediaInfo(uiPlayerData, false)
            playerPresenter.bindPlayerData(uiPlayerData)
        }
        refreshAdapters()
    }

    override fun reportEvent(channelID: String?, programID: String?, contentID: String, isPlayingLiveTv: Boolean) {
        // contentID is not passed on. The presenter receives channel, program and the live flag.
        presenter.onPlaybackStarted(channelID, programID, isPlayingLiveTv)
    }

    override fun onChannelSelected(uiMobileChannel: UiMobileChannel) {
        // Overlays are cleared before the presenter switches playback, then the guide reloads its
        // data for the chosen channel.
        clearFragments()
        presenter.playChannel(uiMobileChannel, true)
        tvGuideFragment?.takeIf { it.isAdded }?.presenter?.loadChannel(uiMobileChannel, null, "https://client.example", true)
    }

    override fun onEvent(contentType: String) {
        presenter.reloadPlayback()
    }

    override fun onErrorAction() {
        presenter.reloadPlayback()
    }

    override fun onAdFinished() {
        // Ad completion lets the presenter continue preparing playback. This pairs with the ad
        // path of showPlayerDataWithState.
        presenter.onPlaybackPrepared()
    }

    override fun putString(pinDialogType: String, pin: String) {
        // The dialog type and PIN value are not read here. Any call clears the lock and restarts
        // playback.
        clearParentalLock()
        presenter.reloadPlayback()
    }

    override fun setVolume(currentPosition: Int) {
        // Stores the argument as the current channel position.
        this.currentPosition = currentPosition
    }

    /**
     * Answers with the fullscreen flag.
     */
    override fun isPlaying(): Boolean = isFullscreen

    override fun setBrightness(screenOrientation: Int) {
        // Applies the value as the activity's requested orientation.
        requireActivity().requestedOrientation = screenOrientation
    }

    override fun setAudioTrack(audioRenderWrapper: UiAudioTextRendererWrapper) {
        // Passing this as the listener routes the user's choice back to onTrackClicked or
        // onDisableTextRendererClicked, and for video quality to onVideoQualityClicked.
        presenter.showAudioTextTracks(audioRenderWrapper, this)
    }

    override fun setVideoQuality(videoQualityRenderWrapper: UiVideoQualityRendererWrapper) {
        presenter.showVideoQualities(videoQualityRenderWrapper, this)
    }

    override fun seekTo(index: Int) {
        // Stores the index as channelCount, the upper bound that onSwipeLeft checks.
        channelCount = index
    }

    /**
     * Moves forward while below channelCount. For example, with channelCount 4 and position 4,
     * nothing moves. A null from the presenter leaves the position as it was, but seekPending
     * stays true.
     */
    override fun onSwipeLeft() {
        seekPending = true
        if (currentPosition < channelCount) {
            presenter.getNextChannelPosition(currentPosition)?.let {
                currentPosition = it
                seekToAdjacentChannel(false)
            }
        }
    }

    /**
     * Moves backward only from positions above 0, using the presenter's previous position in the
     * same way.
     */
    override fun onSwipeRight() {
        seekPending = true
        if (currentPosition > 0) {
            presenter.getPreviousChannelPosition(currentPosition)?.let {
                currentPosition = it
                seekToAdjacentChannel(true)
            }
        }
    }

    override fun trackProgress(uiInternalMediaType: String, programID: String?, endTime: Long) {
        // Forwards a program play request with the current mode. The final false is passed
        // unchanged.
        presenter.playProgram(isFullscreen, uiInternalMediaType, programID, endTime, false)
    }

    override fun showMessage(uiInternalMediaType: String, programID: String?) {
        presenter.startOverProgram(isFullscreen, uiInternalMediaType, programID)
    }

    override fun onSwipeDown() = showLoading()
    /**
     * Reached from a downward swipe as well. A visible player is collapsed and its overlay hidden,
     * and a hidden or missing player is left alone.
     */
    override fun showLoading() {
        (childFragmentManager.findFragmentById(R.id.videoContainer) as? BasePlayerFragment)?.apply {
            if (isVisible) {
                collapse()
                hidePlayerOverlay()
            }
        }
    }

    override fun onSwipeUp() {
        // The presenter decides the new layout from the current fullscreen flag.
        presenter.togglePlayerLayout(isFullscreen)
    }

    override fun onTimeShiftDataReady(uiPlayerData: UiPlayerData, showAd: Boolean) {
        // Details and overlays are removed first, so the time-shifted content shows on a clean
        // player.
        clearFragments()
        showPlayerDataWithState(uiPlayerData, showAd)
    }

    override fun showMessage(errorMessage: String) {
        // Shows the given text in a dialog with a translated OK button and the wifi playback
        // string resource.
        showMessageDialog(
            errorMessage,
            R.string.playback_disabled_because_not_connected_to_wifi,
            translationManager.getTranslation("general_ok_title"),
            "TYPE_OK"
        )
    }

    override fun setCastMedia(uICastMediaData: UICastMediaData) {
        // Puts the cast fragment in the details container and on the back stack, so Back pops it
        // before leaving the screen.
        childFragmentManager.beginTransaction().apply {
            val castFragment = SubcategoryHost()
            val bundle = Bundle()
            bundle.putParcelable("fenlebex.mediacast.ui.CastDeviceFragment.UICastMediaData", uICastMediaData)
            castFragment.arguments = bundle
            replace(R.id.detailsContainer, castFragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun share(shareData: ShareManager.ShareData) {
        presenter.share(shareData)
    }

    /**
     * Reuses an existing PlayerFragment by resetting its progress, seek offset, pause flag and
     * controls. With showAd it plays the ad, and onAdFinished later continues. Without an ad it
     * also zeroes stateVersion, binds the media info and starts playback.
     */
    override fun showPlayerDataWithState(uiPlayerData: UiPlayerData, showAd: Boolean) {
        (childFragmentManager.findFragmentById(R.id.videoContainer) as? PlayerFragment)?.apply {
            setSwipeListener(this@TabbedDetailsFragment)
            setAdInteractor(this@TabbedDetailsFragment)
            setOnPlayerContentEventListener(this@TabbedDetailsFragment)

            if (showAd) {
                progressBarManager.reset()
                seekOffset = 0L
                isPlayoutPaused = false
                isNewPlayback = true
                playerPresenter.updateProgress(playbackPosition / playbackDuration)
                playerControlsManager.resetControls()
                playerPresenter.updateSeekBar(playbackPosition / playbackDuration)
                playerPresenter.playAd()
                onPlaybackReset()
            } else {
                progressBarManager.reset()
                seekOffset = 0L
                isPlayoutPaused = false
                isNewPlayback = true
                playerStateManager.stateVersion = 0
                playerPresenter.updateProgress(playbackPosition / playbackDuration)
                playerControlsManager.resetControls()
                playerPresenter.updateSeekBar(playbackPosition / playbackDuration)
                onPlaybackReset()
                bindMediaInfo(uiPlayerData, true)
                playerPresenter.startPlayback(uiPlayerData, false)
            }
        } ?: run {
            // apply returns the fragment itself, so this branch runs only when the container holds
            // no PlayerFragment. A new player is then created, and showAd is not read.
            componentProvider
                .createPlayerFragment(uiPlayerData, thumbnailsEnabled, streamRedirectEnabled)
                .let { playerFragment ->
                    childFragmentManager.beginTransaction().apply {
                        replace(R.id.videoContainer, playerFragment)
                        commit()
                    }

                    playerFragment.isFullscreenStart = false
                    // A new player counts as a channel switch only when a swipe set seekPending
                    // before this call.
                    playerFragment.isChannelSwitch = seekPending
                    playerFragment.setSwipeListener(this)
                    playerFragment.setAdInteractor(this)
                    playerFragment.setOnPlayerContentEventListener(this)
                }
        }

        refreshAdapters()
        // Cleared after every call, so only the next show after a swipe carries the channel-switch
        // flag.
        seekPending = false
    }

    override fun onContentTypeAction() {
        childFragmentManager.findFragmentById(R.id.videoContainer)?.let { fragment ->
            if (fragment is PlayerFragment) {
                // This and the following track and quality handlers reach the player only when it
                // is in the video container. Otherwise the event is dropped.
                fragment.playerPresenter.refresh()
            }
        }
    }

    override fun onDisableTextRendererClicked() {
        childFragmentManager.findFragmentById(R.id.videoContainer)?.let { fragment ->
            if (fragment is PlayerFragment) {
                fragment.onDisableTextRendererClicked()
            }
        }
    }

    override fun onTrackClicked(uiAudioTextRendererData: UiAudioTextRendererData?) {
        childFragmentManager.findFragmentById(R.id.videoContainer)?.let { fragment ->
            if (fragment is PlayerFragment) {
                fragment.onTrackClicked(uiAudioTextRendererData)
            }
        }
    }

    override fun onVideoQualityClicked(uiVideoQualityRendererData: UiVideoQualityRendererData?) {
        childFragmentManager.findFragmentById(R.id.videoContainer)?.let { fragment ->
            if (fragment is PlayerFragment) {
                fragment.onVideoQualityClicked(uiVideoQualityRendererData)
            }
        }
    }

    override fun onProgress(distancePixelsY: Float, touchOriginScreenRegion: String?) {
        // The vertical distance and the screen region where the touch started go to the presenter
        // unchanged.
        presenter.onVerticalSwipe(distancePixelsY, touchOriginScreenRegion)
    }

    override fun onNavigateBack() {
        // In fullscreen, back navigation is not forwarded to the activity.
        if (!isFullscreen) {
            activity?.onBackPressed()
        }
    }

    override fun isChildVisible(childFragment: Fragment): Boolean {
        // Requires a ChannelListFragment, because the cast is unchecked. The child counts as
        // visible only outside fullscreen.
        return (childFragment as ChannelListFragment).isVisible && !isFullscreen
    }

    override fun setTitle(programId: String) {
        // programId is not read. This shows the parental-lock message for the current mode.
        setFullscreen(isFullscreen)
    }

    override fun onAdStarted() {}

    override fun sendActionEvent(actionEvent: String) {
    }

    companion object
}
