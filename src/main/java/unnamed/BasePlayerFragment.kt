/*
 * Runs the player screen on top of BasePlayerFragment2, handing user actions and lifecycle steps
 * to the presenter, the controls manager and the progress bar manager. Requests for the
 * audio/subtitle, video quality and cast panels go to a host's PlayerContentEventListener when one
 * is set. Without one, the fragment opens child fragments in its own containers, creating each
 * panel once and reusing it after that. Seek bar touches and vertical drags become presenter
 * calls. release clears both host listeners, the cast listener and the swipe listener, and
 * onDestroy always calls it.
 */
package unnamed

import javax.inject.Inject
import android.os.Bundle
import android.util.Range
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.libs.baseplayer.R
import unnamed.ShareManager.ShareData
import unnamed.OnPlayerActionEventListener as PlayerEventHandler

/**
 * Besides seek bar events, it takes swipe and cast connection callbacks through PlaybackListener.
 */
abstract class BasePlayerFragment : BasePlayerFragment2(), SeekBar.OnSeekBarChangeListener, PlaybackListener {
    /**
     * The primary host channel, set by setOnPlayerContentEventListener; when it is null, panels
     * open locally and forwarding calls do nothing.
     */
    private var playerContentEventListener: PlayerContentEventListener? = null
    /**
     * Only share and reportEvent fall back to this listener, and only when the primary one is null
     * or its call yields null.
     */
    private var secondaryEventListener: PlayerEventHandler? = null
    var onPlayerActionEventListener: PlayerEventHandler?
        get() = secondaryEventListener
        set(value) { secondaryEventListener = value }
    /**
     * These private aliases let both listener types be tried with the same call in setListener and
     * reportEvent.
     */
    private fun PlayerEventHandler.share(shareData: ShareData) = handleEvent(shareData)
    private fun PlayerEventHandler.reportEvent(channelID: String?, programID: String?, contentID: String, isPlayingLiveTv: Boolean) =
        openPlayback(channelID, programID, contentID, isPlayingLiveTv)
    /** The overlay fallbacks below run for their effect only; their last `if` yields no value. */
    private inline fun run(block: () -> Unit) = block()
    private var lastPositionMs = 0L
    var isPlayoutPaused = false
    /**
     * Handed to the thumbnail preview holder built in onViewCreated.
     */
    @Inject lateinit var imageLoader: ImageLoader

    abstract fun onTrackClicked(data: UiAudioTextRendererData?)
    abstract fun onDisableTextRendererClicked()
    abstract fun onVideoQualityClicked(data: UiVideoQualityRendererData?)
    open fun onBeforeShowFragment() {}
    open fun onPlaybackStarted() {}
    abstract fun getPlayerName(): String
    abstract fun onSeekFinished(seekBar: SeekBar?)

    override fun onDisconnected() {
        // The cast action list is redrawn so it shows the lost connection.
        actionsHorizontalListAdapter.notifyDataSetChanged()
        presenter.onHide()
    }

    override fun onConnectionFailed() {
        actionsHorizontalListAdapter.notifyDataSetChanged()
        presenter.onHide()
    }

    fun onCompleted() {
        view?.findViewById<FrameLayout>(R.id.playoutResumesToast)?.visibility = View.VISIBLE
        // Removing a pending hider before posting restarts the 4000 ms timer, so a second call
        // within that time keeps the toast up for a full 4 s again.
        view?.findViewById<FrameLayout>(R.id.playoutResumesToast)?.removeCallbacks(
            resumeToastHider)
        view?.findViewById<FrameLayout>(R.id.playoutResumesToast)?.postDelayed(
            resumeToastHider, 4000)
    }

    private val resumeToastHider = Runnable {
        view?.findViewById<FrameLayout>(R.id.playoutResumesToast)?.visibility = View.GONE
    }

    override fun onMediaLoaded(currentDeviceName: String) {
        actionsHorizontalListAdapter.notifyDataSetChanged()
        presenter.onLanguageChanged(currentDeviceName)
    }

    fun setListener(shareData: ShareData) {
        // Because of the elvis operator, the secondary listener also gets the share if the
        // primary's handleEvent returns null.
        playerContentEventListener?.share(shareData) ?: secondaryEventListener?.share(shareData)
    }

    override fun onSwipeLeft() {
        val parentFragment = parentFragment
        // Swipes reach the parent only if it implements OnSwipeListener; otherwise they are
        // dropped.
        if (parentFragment is OnSwipeListener) {
            parentFragment.onSwipeLeft()
        }
    }

    override fun onSwipeRight() {
        val parentFragment = parentFragment
        if (parentFragment is OnSwipeListener) {
            parentFragment.onSwipeRight()
        }
    }

    override fun onSwipeUp() {
        val parentFragment = parentFragment
        if (parentFragment is OnSwipeListener) {
            parentFragment.onSwipeUp()
        }
    }

    /**
     * Downward swipes are ignored.
     */
    override fun onSwipeDown() {}

    fun setPlaybackSpeed(seekLimitationPercent: Float) {
        // The percentage is truncated, not rounded: 37.9 becomes 37.
        progressBarManager.progressBarHint.setSeekLimitPercent(seekLimitationPercent.toInt())
    }

    fun showMessage(uiInternalMediaType: String, programID: String?) {
        // There is no local fallback, so without a content listener the message is dropped.
        playerContentEventListener?.showMessage(uiInternalMediaType, programID)
    }

    fun setVideoQuality(uiVideoQualityRendererWrapper: UiVideoQualityRendererWrapper) {
        // The subclass hook runs before either path, including when a host handles the panel.
        onBeforeShowFragment()
        // The local run returns Unit, so this block runs when there is no content listener or when
        // its call yields null.
        playerContentEventListener?.setVideoQuality(uiVideoQualityRendererWrapper) ?: run {
            view?.findViewById<FrameLayout>(R.id.videoQualityFragmentContainer)?.visibility =
                View.VISIBLE
            var fragment = childFragmentManager.findFragmentById(R.id.videoQualityFragmentContainer)

            // The panel is created only on the first request. Later requests refresh the existing
            // fragment and show its inner container again, without passing it the new wrapper.
            if (fragment == null) {
                val transaction = childFragmentManager.beginTransaction()
                fragment =
                    VideoQualityFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "mobile.fenlebex.ui.player.videoquality.VideoQualityFragment.videoQualityTextRenderData",
                                uiVideoQualityRendererWrapper
                            )
                        }
                    }
                transaction.add(R.id.videoQualityFragmentContainer, fragment)
                transaction.commit()
            } else {
                if (fragment is VideoQualityFragment) {
                    fragment.refresh()

                    fragment.requireView().findViewById<ConstraintLayout>(R.id.container)
                        .visibility = View.VISIBLE
                }
            }
        }
    }

    /** Set by a host that reuses this player for new media; prepare then ignores the old saved position. */
    var isNewPlayback = false
    /** False when a host embeds the player in its portrait layout. */
    var isFullscreenStart = true
    /** Set when the host created this player for a channel switched by swipe. */
    var isChannelSwitch = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (!isFullscreenStart) playerStateManager.setScreenState("PLAYER_SCREEN_STATE_PORTRAIT")
        super.onActivityCreated(savedInstanceState)
        // A swiped-in channel shows its title overlay, as a swipe on a running player does.
        if (isChannelSwitch) setControlsEnabled(false, true)
    }

    /** Closes every panel open over the player. */
    fun collapse() {
        // Only the containers are hidden and their fragments stay attached, so the next request
        // takes the refresh path. hideLayout's results are not used here.
        hideLayout(view?.findViewById(R.id.audioSubtitleFragmentContainer))
        hideLayout(view?.findViewById(R.id.videoQualityFragmentContainer))
        hideLayout(view?.findViewById(R.id.castDevicesFragmentContainer))
    }

    fun collapseOverlay() = onOverlayClosed()

    fun hideDetailsOverlay() = setEnabled(false)

    /** A reused player starting new media drops the error and banners the last media left. */
    fun onPlaybackReset() {
        // Clears the video error, the resume-recording banner and the Wi-Fi error in one step.
        hideVideoError()
        hideResumeRecording()
        showWifiDisconnectedError(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** A player that is left is released, whoever showed it; its host finds it no more once the player is destroyed. */
    override fun onDestroy() {
        // release runs before the superclass teardown, so host listeners are already cleared while
        // it runs.
        release()
        super.onDestroy()
    }

    fun sendActionEvent(actionEvent: String) {
        playerContentEventListener?.sendActionEvent(actionEvent)
    }

    fun setAudioTrack(audioRenderWrapper: UiAudioTextRendererWrapper) {
        onBeforeShowFragment()
        // Same pattern as setVideoQuality: the panel is created once, and later requests refresh
        // it and show it again.
        playerContentEventListener?.setAudioTrack(audioRenderWrapper) ?: run {
            view?.findViewById<FrameLayout>(R.id.audioSubtitleFragmentContainer)?.visibility =
                View.VISIBLE
            var fragment =
                childFragmentManager.findFragmentById(R.id.audioSubtitleFragmentContainer)

            if (fragment == null) {
                val transaction = childFragmentManager.beginTransaction()
                fragment =
                    AudioSubtitleFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.audioTextRenderData",
                                audioRenderWrapper
                            )
                        }
                    }
                transaction.add(R.id.audioSubtitleFragmentContainer, fragment)
                transaction.commit()
            } else {
                if (fragment is AudioSubtitleFragment) {
                    fragment.refresh()
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.container)
                        .visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters are built after super.onViewCreated, so the thumbnail view can be looked
        // up in the inflated layout.
        actionsHorizontalListAdapter = CastActionAdapter(
            requireContext(),
            castManager,
            themeHelper
        )
        thumbnailAdapter = ThumbnailPreviewHolder(
            requireContext(),
            requireView().findViewById(R.id.thumbnailView),
            imageLoader,
            progressBarManager,
            arguments?.getBoolean("EXTRA_THUMBNAILS_ENABLED") ?: false
        )

        // Arguments give the initial data. A saved state below overrides the seek offset and
        // orientation, and the data only when it holds some.
        var uiData = arguments?.getParcelable<UiPlayerData?>("EXTRA_UI_PLAYER_DATA")
        val merchantId =
            arguments?.getString("mobile.fenlebex.ui.player.base.BasePlayer.EXTRA_PRESTO_PLAYER_MERCHANT_ID")
        val prestoRedirect = arguments?.getBoolean("EXTRA_STREAM_REDIRECT_ENABLED") ?: false

        // getLong and getInt yield 0 for missing keys, so a saved state without these entries
        // resets the offset and orientation code to 0.
        savedInstanceState?.apply {
            seekOffset = getLong("position")
            orientationCode = getInt("window")
            uiData = getParcelable<UiPlayerData?>("EXTRA_UI_PLAYER_DATA") ?: uiData
        }

        // The merchant id may be null. The redirect flag defaults to false when absent.
        presenter.onStreamStarted(uiData, merchantId, getPlayerName(), prestoRedirect)
        // A host screen that takes the player's swipes (the tabbed live TV screen) keeps them.
        setSwipeListener(parentFragment as? PlaybackListener ?: this)
    }

    fun reportEvent(channelID: String?, programID: String?, contentID: String, isPlayingLiveTv: Boolean) {
        // Same fallback as setListener: the secondary listener is tried when the primary is null
        // or its call yields null.
        playerContentEventListener?.reportEvent(channelID, programID, contentID, isPlayingLiveTv)
            ?: secondaryEventListener?.reportEvent(channelID, programID, contentID, isPlayingLiveTv)
    }

    fun setTitle(programId: String) {
        playerContentEventListener?.setTitle(programId)
    }

    fun trackProgress(uiInternalMediaType: String, programID: String?, endTime: Long) {
        playerContentEventListener?.trackProgress(uiInternalMediaType, programID, endTime)
    }

    fun showActions(actions: List<UiContentAction>) {
        actionsHorizontalListAdapter.setItems(actions)
    }

    /**
     * Returns true only if the container was visible and is now hidden. A null or already hidden
     * container gives false and nothing changes.
     */
    fun hideLayout(container: FrameLayout?) =
        if (container?.visibility == View.VISIBLE) {
            container.visibility = View.GONE
            true
        } else {
            false
        }

    /** After back closed a panel over the player: the controls come back and hide again on their timer. */
    fun onOverlayClosed() {
        // The controls are marked shown before the hide is scheduled, and the presenter is told
        // afterwards.
        playerControlsManager.setVisibilityState("UI_CONTROLS_SHOWN")
        playerControlsManager.scheduleHide()
        presenter.onControlsVisibilityRequested(true, false)
    }

    fun setCastMedia(uiCastMediaData: UICastMediaData) {
        // The current playback position is stamped into the data first, so whichever path takes it
        // receives the position.
        uiCastMediaData.currentPosition = playbackPosition

        onBeforeShowFragment()

        playerContentEventListener?.setCastMedia(uiCastMediaData) ?: run {
            view?.findViewById<FrameLayout>(R.id.castDevicesFragmentContainer)?.visibility =
                View.VISIBLE
            var fragment = childFragmentManager.findFragmentById(R.id.castDevicesFragmentContainer)

            if (fragment == null) {
                val transaction = childFragmentManager.beginTransaction()
                fragment =
                    SubcategoryHost().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "fenlebex.mediacast.ui.CastDeviceFragment.UICastMediaData",
                                uiCastMediaData
                            )
                        }
                    }
                transaction.add(R.id.castDevicesFragmentContainer, fragment)
                transaction.commit()
            } else {
                // An existing cast panel only has its close button margins updated; it keeps the
                // data it was created with.
                if (fragment is SubcategoryHost) {
                    fragment.updateCloseButtonMargins()
                }
            }
        }
    }

    fun setBufferPosition(duration: Long) {
        thumbnailAdapter.previewRanges.clear()

        var end = 0L
        // Worked example: duration 25000 gives total 2, and the loop runs for end 0, 1 and 2. That
        // yields the ranges 0–10000, 10000–20000 and 20000–30000, so the last range passes the
        // duration. A duration of 0 still gives one range, 0–10000.
        val total = duration / 10000

        // One preview range per 10 second block of the content.
        while (end <= total) {
            // Bounds go through toInt, so positions past Int.MAX_VALUE (about 24.8 days in ms)
            // overflow.
            val fromPosition = (end * 10000).toInt()
            end++

            thumbnailAdapter.previewRanges.add(Range(fromPosition, (end * 10000).toInt()))
        }
    }

    fun setOnPlayerContentEventListener(onPlayerContentEventListener: PlayerContentEventListener) {
        // Once this is set, panel requests and forwarding calls go to the host instead of the
        // local containers.
        playerContentEventListener = onPlayerContentEventListener
    }

    override fun release() {
        // With both listeners cleared, later forwarding calls do nothing and panel requests fall
        // back to the local containers.
        secondaryEventListener = null
        playerContentEventListener = null

        playerControlsManager.reset()
        castManager.listeners.remove(this)
        presenter.release()
        // This calls BasePlayerFragment2's onStop directly, so this class's onStop, and with it
        // presenter.onReset, is not run by release.
        super.onStop()

        detachSwipeListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the offset and orientation code are written, under the keys onViewCreated reads
        // back.
        outState.putLong("position", seekOffset)
        outState.putInt("window", orientationCode)
    }

    override fun onPause() {
        playerControlsManager.reset()

        // The position (ms) is reported to the presenter before the progress bar is reset.
        val progress = playbackPosition

        presenter.onSeekForward(progress)
        progressBarManager.reset()
        // Any running thumbnail load is disposed along with the progress reset.
        thumbnailAdapter.playbackController?.dispose()

        // The pending auto-hide of the controls is removed before the superclass pauses.
        handler.removeCallbacks(hideControlsRunnable)

        super.onPause()
        progressHandler.removeCallbacks(progressUpdater)
    }

    override fun onStop() {
        // The presenter is reset before the superclass stops.
        presenter.onReset()

        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told after the superclass has resumed.
        presenter.onSkip()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // A user drag sends the value to both onSeekStart and onSeekBackward.
        if (fromUser) {
            presenter.onSeekStart(progress.toLong())
            presenter.onSeekBackward(progress.toLong())
        }

        // A programmatic change is forwarded only while pendingSeek is set, and clearing the flag
        // limits that to the first such change. If a user drag arrives while the flag is set,
        // onSeekBackward runs twice.
        if (progressBarManager.pendingSeek) {
            presenter.onSeekBackward(progress.toLong())
            progressBarManager.pendingSeek = false
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        progressBarManager.isTouching = true
        // Seeking is disabled and the auto-hide timer disposed, so the controls stay up during the
        // drag.
        progressBarManager.seekEnabled = false
        progressBarManager.progressBarHint.setHighlighted(true)

        playerControlsManager.hideTimer?.dispose()

        presenter.onPlay()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        progressBarManager.isTouching = false
        // This throws if the thumbnail holder has no view.
        thumbnailAdapter.thumbnailView!!.visibility = View.GONE
        progressBarManager.seekEnabled = true
        progressBarManager.progressBarHint.setHighlighted(false)

        // onSeekFinished runs after seeking is enabled again and the highlight is removed.
        onSeekFinished(seekBar)
    }

    override fun onProgress(distancePixelsY: Float, touchOriginScreenRegion: String?) {
        // The vertical drag distance and its start region go to the presenter unchanged.
        presenter.onSpeedChanged(distancePixelsY, touchOriginScreenRegion)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
