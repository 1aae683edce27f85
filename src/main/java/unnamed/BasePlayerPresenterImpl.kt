package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.statistics.StatisticsManager

/**
 * The player fragments' presenter. The callbacks are named after the fragment's events; the work
 * is the base classes' (there, onAdStart marks playing, onRetryPlayback marks paused, onStart tears
 * down). Positions are those the player reports, in ms.
 */
internal class BasePlayerPresenterImpl @Inject constructor(
    view: PlayerView4, channelInfoProvider: ChannelInfoProvider, uiActionManager: ContentActionMapper,
    userSettingsManager: UserProfileManager, shareManager: ShareManager, vodProvider: VodProvider,
    logger: ErrorMessageHandler, connectivityManager: ConnectivityManager2, playerStateManager: PlayerState,
    playerControlsManager: ControlsVisibilityTimer, tokenizationProvider: TokenizationProvider, drmProvider: DrmProvider,
    translationManager: Localizer, parentalLockedManager: ParentalLockManager, mediaSessionManager: ChannelSessionManager,
    statisticsManager: StatisticsManager, stateManager: StateManager, progressBarManager: ProgressBarManager,
    coroutineContextProvider: DispatcherProvider
) : BasePlayerPresenter(view, channelInfoProvider, uiActionManager, userSettingsManager, shareManager, vodProvider, logger,
    connectivityManager, playerStateManager, playerControlsManager, tokenizationProvider, drmProvider, translationManager,
    parentalLockedManager, mediaSessionManager, statisticsManager, stateManager, progressBarManager, coroutineContextProvider),
    PlayerEventListener {

    /** The media the fragment was opened with; played once DRM is granted. */
    private var startData: UiPlayerData? = null

    /** State name of the current media kind, e.g. kind("ENDED") = PLAYER_STATE_ENDED_VOD. */
    private fun kind(state: String) = "PLAYER_STATE_${state}_" + when (playerData?.uiInternalMediaType) {
        "VOD" -> "VOD"
        "PROGRAM_RECORDING", "TIMESHIFT_RECORDING" -> "RECORDING"
        else -> "BROADCAST"
    }

    /** Full screen shows or hides all controls with the system UI; portrait only the media controls. */
    private fun showControls(show: Boolean, partial: Boolean) =
        if (playerStateManager.screenState == "PLAYER_SCREEN_STATE_PORTRAIT") view.setEnabled(show)
        else view.setControlsEnabled(show, partial)

    /** merchantId goes with the CastLabs DRM request; redirect makes the stream URL resolve first. */
    override fun onStreamStarted(playerData: UiPlayerData?, streamType: String?, manifestUrl: String, streamstarted: Boolean) {
        keepAliveToken = streamType
        playerType = manifestUrl
        prepareAsync = streamstarted
        startData = playerData
        view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) { GrantDrmCoroutine(this@BasePlayerPresenterImpl).grantDrm() }
    }

    /**
     * Runs when the DRM request ended: profile events reach this presenter, and the opening media
     * starts; a VOD (not its trailer) then resumes at its auto bookmark (offsets are in seconds).
     */
    override fun initialize() {
        userSettingsManager.addListener(this)
        startData?.let {
            startData = null
            onPlayRequested(it, false, null)
            if (isVod() && !it.isPlayingTrailer) bookmarkSubscription = vodProvider.getContentMediaBookmarks(PlayerMediaHelper.getMediaDataId(it) ?: it.contentID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bookmarks -> findAutoBookmark(bookmarks)?.let { b -> playByMediaType(b.offset * 1000, true) } }, { e -> logger.logError(e) })
        }
    }

    override fun release() {
        keepAliveTimer?.cancel()
        keepAliveJob?.cancel()
        clearPlayerData()
        onStart()
    }

    override fun onFinish() = release()
    override fun onClosed() = release()

    override fun onPlaybackStarted() {
        onAdStart()
        statisticsManager.startWatch(playerData)
        handleContentActions(null)
        resetKeepAliveTimer()
    }

    override fun onResume() = onAdStart()
    override fun onPlaybackPaused() = onRetryPlayback()
    override fun onPause() = onRetryPlayback()

    override fun onPlayPauseToggled(wasPlaying: Boolean, position: Long, progress: Int) {
        if (wasPlaying) {
            onRetryPlayback()
            saveBookmark(position)
        } else onAdStart()
        statisticsManager.logOnPlayerStateChange(playerData, playerStateManager.playerState, playerStateManager.stateVersion)
    }

    override fun onPlaybackStateChanged(isPlaying: Boolean, position: Long, isBuffering: Boolean, fromPlayer: Boolean) {
        if (isPlaying) onAdStart() else onRetryPlayback()
        view.showLoading(isBuffering)
    }

    override fun onPlayerReady() {
        view.showLoading(false)
        progressBarManager.start()
    }

    override fun onReady() = onPlayerReady()
    override fun onLoading() = view.showLoading(true)

    override fun onBufferingStart(position: Long) {
        updatePlayerState(kind("BUFFERING"))
        view.showLoading(true)
    }

    override fun onBufferingEnd(position: Long) = view.showLoading(false)

    override fun onSeekCompleted(position: Long, isBuffering: Boolean, mediasegment: Boolean) = view.showLoading(isBuffering)

    override fun setPlaybackEnded(ended: Boolean) {
        if (ended) updatePlayerState(kind("ENDED"))
    }

    /** A broadcast plays on (the fragment shows that playout resumes); other media close the player. */
    override fun onPlaybackEnded() {
        if (isLiveTv() || playerData?.uiInternalMediaType == "RADIO") {
            view.onCompleted()
            view.reloadPlayback()
        } else view.closePlayer()
    }

    override fun onEnded() = onPlaybackEnded()

    /** The position is kept, so PLAY_OPERATION_PREPARE_URL resumes there on the next start. */
    override fun onPlaybackError(position: Long) {
        playerErrorPosition = position
        updatePlayerState(kind("ERROR"))
        view.showLoading(false)
        view.trackProgress()
    }

    /** Timeshift seeks ask for the stream at the new position. */
    override fun seekTo(position: Long, fromPlayer: Boolean, fromUser: Boolean) {
        view.showLoading(true)
        playByMediaType(position, true)
    }

    override fun onSeekBarReleased(atEnd: Boolean, progress: Int, fromUser: Boolean, resume: Boolean) =
        seekTo(progress.toLong(), atEnd, fromUser)

    override fun onProgressChanged(progress: Int, fromUser: Boolean) = view.seekToPosition(progress.toLong())

    /** Rewind/forward: steps add up from the last target while the seek bar is still shown. */
    override fun onBitrateChanged(bitrate: Int, position: Long) {
        val target = maxOf(0L, position + bitrate)
        progressBarManager.seekPosition = target
        if (playerData?.timeshiftable == true) seekTo(target, false, true) else view.seekToOffset(target.toInt())
    }

    override fun onSeekPerformed() = progressBarManager.setSeekVisible(true)

    override fun onSeekStart(position: Long) {
        playerControlsManager.hideTimer?.dispose()
        progressBarManager.seekPosition = position
    }

    override fun onSeekBackward(skip: Long) {
        progressBarManager.seekPosition = skip
    }

    /** Periodic updates stop while the seek bar is dragged; the fragment restarts them on release. */
    override fun onPlay() {
        progressBarManager.progressUpdateRunnable?.let { progressBarManager.handler.removeCallbacks(it) }
        progressBarManager.progressUpdateRunnable = null
        progressBarManager.updatesPaused = true
    }

    override fun onDurationChanged(duration: Long?) {
        if (!progressBarManager.isTouching) view.setProgressValues(null, duration)
    }

    override fun onProgress(position: Long) = onDurationChanged(position)
    override fun onPositionChanged(position: Long, fromPlayer: Boolean) = onDurationChanged(position)
    override fun onTimeUpdate(position: Long) = onDurationChanged(position)

    /** The fragment pauses: the bookmark is kept. */
    override fun onSeekForward(skip: Long) = saveBookmark(skip)

    /** The fragment stops: languages are saved and the stream is no longer kept alive. */
    override fun onReset() {
        saveAudioSubtitleLanguage()
        keepAliveTimer?.cancel()
    }

    /** The fragment resumes: the player (released on pause) is built again, and a stream already prepared plays on it. */
    override fun onSkip() {
        view.showSubtitle(userSettingsManager.userProfile?.id ?: "")
        currentStream?.let {
            view.prepare(it, drmData, 0L, true)
            resetKeepAliveTimer()
        }
    }

    override fun onControlsVisibilityRequested(showControls: Boolean, partialOverlayShown: Boolean) =
        showControls(showControls, partialOverlayShown)

    override fun setControlsVisible(visible: Boolean) = showControls(visible, false)
    override fun onShow() = setControlsVisible(true)

    /** A tap or swipe brought the controls back. */
    override fun onCastEnd(fromUser: Boolean) = showControls(true, false)

    override fun onPlaybackWarning(message: String) = playerStateManager.setScreenState(message)

    override fun onLandscapeUiShown() {
        playerStateManager.setScreenState("PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE")
        playerData?.let { updateProgressBar(it) }
    }

    override fun onSpeedChanged(rate: Float, id: String?) = playerControlsManager.onUserActivity()

    /** Media casting on a device: the cast overlay names it. */
    override fun showCastDevice(deviceName: String) = onPlaybackError(deviceName)

    override fun onCast() {
        playerData?.let {
            view.setCastMedia(UICastMediaData(it.contentID, it.uiMediaData,
                PlayerMediaHelper.getCurrentDuration(it, playerStateManager.stateVersion), 0L, it.mediaTitle,
                it.mediaSubTitle, it.programName, it.uiInternalMediaType, it.poster, view.getPlayerType(), it.isPlayingTrailer))
        }
    }

    override fun onInfoRequested() {
        playerData?.let { view.reportEvent(it.channelID, it.programID, it.contentID, isLiveTv()) }
    }

    override fun onOptionsRequested() = handleContentActions(null)

    /** A tap on the option list; options the player shows itself are handled here, others go to the backend. */
    override fun onQualityChanged(bitrate: Int) {
        val action = contentActions.getOrNull(bitrate) ?: return
        val data = playerData ?: return
        when (action.contentOption) {
            "SHOW_DETAILS" -> onInfoRequested()
            "VIDEO_QUALITY" -> view.onVideoQualityRequested()
            "AUDIO_SUBTITLE_FRAGMENT" -> view.getAudioTextRenderer()?.let { view.setAudioTrack(it) }
            "FLING" -> onCast()
            "SHARE" -> view.setListener(shareManager.buildShareData(
                shareManager.resolveShareType(data.uiInternalMediaType, data.startTime, data.endTime),
                data.programName ?: data.mediaTitle, data.channelName, data.programName, formatProgramTime(data, ZonedDateTimeUtils.getDateTimeFromMills(data.startTime))))
            else -> contentSubscription = uiActionManager
                .performAction(action.contentOption, null, null, data.programID ?: data.contentID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContentActionHandler<String>(this, action), Consumer<Throwable> { logger.showError(it) })
        }
    }

    override fun setVideoQualities(videoQualities: UiVideoQualityRendererWrapper) {
        videoQualityRenderer = videoQualities
    }

    override fun onQualitySelected(renderer: UiVideoQualityRendererWrapper) = setVideoQualities(renderer)

    override fun showVideoQualitySelection() {
        videoQualityRenderer?.let { view.setVideoQuality(it) }
    }

    override fun onVideoQualitySelected(name: String) {
        videoQualityRenderer?.videoQualityRendererData?.forEach { it.enabled = it.name == name }
    }

    /** Subtitle picked (null: subtitles off); a user's pick is saved for the channel. */
    override fun onTrackSelected(trackId: String?, closeWhenSelected: Boolean) {
        playbackSession?.subtitleLanguage = trackId
        if (!closeWhenSelected) saveAudioSubtitleLanguage()
    }

    override fun onTrackChanged(code: String, isAutoSelected: Boolean) {
        playbackSession?.audioLanguage = code
        if (!isAutoSelected) saveAudioSubtitleLanguage()
    }

    override fun onSubtitleToggled(language: String, enabled: Boolean) =
        if (enabled) selectSubtitleLanguage(language) else view.onDisableTextRendererClicked()

    override fun onAudioTrackChanged(audioTrack: String) = selectAudioLanguage(audioTrack)

    override fun onMuteChanged(muted: Boolean, fromPlayer: Boolean) = view.setMuted(muted)

    override fun onLockChanged(locked: Boolean) {
        playerData?.underParentalControl = locked
    }

    /** After an ad the content itself is prepared. */
    override fun onAdFinished() = preparePlayback()
    override fun onAdEnd() = onAdFinished()
    override fun onNextEpisode() = preparePlayback()

    override fun onSegmentLoaded(position: Long, serial: Int) {
        playerStateManager.stateVersion = serial
    }

    /** The media resource index changed; a jump prepares that resource at the given position. */
    override fun onSegmentChanged(jump: Boolean, from: Long, to: Int) {
        playerStateManager.stateVersion = to
        if (jump) playByMediaType(from, true)
    }
}
