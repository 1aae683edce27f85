package unnamed

import android.content.SharedPreferences
import android.net.Uri
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import timber.log.Timber
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.LastPlayedTimeShiftInfoDto
import tv.fenlebex.api.data.dto.ProgramSourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.base.model.UiContentOption
import tv.fenlebex.base.model.UiMediaAudioSubtitle
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.model.containsData
import tv.fenlebex.base.model.drm.DrmDataWrapper
import tv.fenlebex.base.type.Screen
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.TimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.libs.baseplayer.R
import tv.fenlebex.libs.model.user.UiUserProfile
import tv.fenlebex.statistics.StatisticsManager

/**
 * Responsible for managing the playback of content, and recording statistics regarding
 * the statistics
 */

abstract class BasePlayerPresenter2(
    val view: PlayerView4,
    val channelInfoProvider: ChannelInfoProvider,
    val uiActionManager: ContentActionMapper,
    val userSettingsManager: UserProfileManager,
    val shareManager: ShareManager,
    val vodProvider: VodProvider,
    @JvmField val logger: ErrorMessageHandler,
    val playerConnectivityManager: ConnectivityManager2,
    val playerStateManager: PlayerState,
    val playerControlsManager: ControlsVisibilityTimer,
    val tokenizationProvider: TokenizationProvider,
    val drmProvider: DrmProvider,
    val translationManager: Localizer,
    val parentalLockedManager: ParentalLockManager,
    val mediaSessionManager: ChannelSessionManager,
    val statisticsManager: StatisticsManager,
    val stateManager: StateManager,
    val progressBarManager: ProgressBarManager,
    val coroutineContextProvider: DispatcherProvider

) : ProfileCallbacks {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    var playerData: UiPlayerData? = null

    var audioTextRenderer: UiAudioTextRendererWrapper? = null

    var videoQualityRenderer: UiVideoQualityRendererWrapper? = null

    /**
     * Current active playback session
     */

    var playbackSession: PlaybackSession? = null

    var pendingStart: Boolean = false

    val contentActions: MutableList<UiContentAction> = mutableListOf()

    /**
     * Job pertaining to periodic subscriptions to keep the stream alive
     */

    var keepAliveJob: Job? = null

    var keepAliveToken: String? = null

    var lastPlayedTimeShift: LastPlayedTimeShiftInfoDto? = null

    /**
     * Position of player after error occurs
     */

    var playerErrorPosition: Long? = null

    /**
     * Use DRM for playback
     */

    var drmData: DrmDataWrapper? = null

    var prepareAsync: Boolean = false

    var currentStream: ContentData? = null

    var playerType: String = "PLAYER_EXO"

    var keepAliveTimer: Timer? = null

    var audioSubtitleSubscription: Disposable? = null

    var bookmarkSubscription: Disposable? = null

    var contentSubscription: Disposable? = null

    var optionsSubscription: Disposable? = null

    var lastPlayedSubscription: Disposable? = null

    var bookmarkUpdateSubscription: Disposable? = null

    var saveLastPlayedSubscription: Disposable? = null

    var saveLanguageSubscription: Disposable? = null

    abstract fun initialize()

    open fun onStart() {
        playerStateManager.previousState = "PLAYER_STATE_NONE"
        playerStateManager.playerState = "PLAYER_STATE_NONE"
        playerStateManager.screenState = "PLAYER_SCREEN_STATE_PORTRAIT"
        playerStateManager.stateVersion = 0
        userSettingsManager.clear()
        audioSubtitleSubscription?.dispose()
        userSettingsManager.clear()
        bookmarkSubscription?.dispose()
        optionsSubscription?.dispose()
        lastPlayedSubscription?.dispose()
        contentSubscription?.dispose()
        playerConnectivityManager.wifiCheckDisposable?.dispose()
        progressBarManager.reset()
        userSettingsManager.scheduleListenerRemoval(this)
    }

    fun onRetryPlayback() {
        view.showLoading(false)
        playerData?.let { data ->
            playerStateManager.onMediaTypeChanged(data)
            view.setCasting(false)
        }
    }

    fun onAdStart() {
        playerData?.let { data ->
            when (data.uiInternalMediaType) {
                "PROGRAM_RECORDING" -> {
                    playerStateManager.setPlayerState("PLAYER_STATE_PLAYING_RECORDING")
                }
                "TIMESHIFT_RECORDING" -> {
                    playerStateManager.setPlayerState("PLAYER_STATE_PLAYING_RECORDING")
                }
                "VOD" -> {
                    playerStateManager.setPlayerState("PLAYER_STATE_PLAYING_VOD")
                }
                "RADIO" -> {
                    playerStateManager.setPlayerState("PLAYER_STATE_PLAYING_BROADCAST")
                }
                "LIVE_TV" -> {
                    playerStateManager.setPlayerState("PLAYER_STATE_PLAYING_BROADCAST")
                }
            }
            view.setCasting(true)
        }
    }

    fun onPlayRequested(
        playerData: UiPlayerData?,
        isMediaPlayback: Boolean,
        playerErrorPosition: Long?
    ) {

        this.playerErrorPosition = playerErrorPosition

        if (!isMediaPlayback) {
            view.showLoading(true)
            val listId = playerData?.contentID ?: UUID.randomUUID().toString()
            playbackSession = PlaybackSession(listId)
        }

        playerData?.also { data ->

            val isBufferError = playerErrorPosition != null

            if (isMediaPlayback) {
                //media is being resumed
                when (data.uiInternalMediaType) {
                    "PROGRAM_RECORDING" -> {
                        playerStateManager.setPlayerState("PLAYER_STATE_RESUMING_RECORDING")
                    }
                    "TIMESHIFT_RECORDING" -> {
                        playerStateManager.setPlayerState("PLAYER_STATE_RESUMING_RECORDING")
                    }
                    "VOD" -> {
                        playerStateManager.setPlayerState("PLAYER_STATE_RESUMING_VOD")
                    }
                    "RADIO" -> {
                        playerStateManager.setPlayerState("PLAYER_STATE_RESUMING_BROADCAST")
                    }
                    "LIVE_TV" -> {
                        playerStateManager.setPlayerState("PLAYER_STATE_RESUMING_BROADCAST")
                    }
                }
                if (playerType == "PLAYER_PRESTO") {
                } else {
                    view.showLoading(true)
                    preparePlayback()
                }
                updateProgressBar(data)
                view.onPlayerReady()

                this.playerData?.let {
                    val currentState = playerStateManager.playerState
                    if (currentState != "PLAYER_STATE_NONE") {
                        if (playerStateManager.isPaused()) {
                            view.setCasting(false)
                        } else {
                            view.setCasting(true)
                        }
                        val screen = playerStateManager.screenState
                        if (screen == "PLAYER_SCREEN_STATE_FULLSCREEN_LANDSCAPE") {
                            view.setControlsEnabled(false, false)
                        } else {
                            view.setEnabled(false)
                        }
                    }
                }
            } else {
                //new media is being launched
                view.showLoading(true)
                playerStateManager.stateVersion = 0
                if (!isBufferError) {
                    //播放器重启，重设状态
                    playerStateManager.setPlayerState("PLAYER_STATE_NONE")
                    playerStateManager.previousState = "PLAYER_STATE_NONE"
                    Timber.d("Previous payer state: " + playerStateManager.previousState)
                }

                //if media was playing, log watched
                this.playerData?.let {
                    statisticsManager.logWatched(it, playerStateManager.stateVersion)
                }

                progressBarManager.reset()

                this.playerData = playerData
                preparePlayback()
                updateProgressBar(data)
                if (!progressBarManager.shouldShowSeekbar) {
                    view.setProgress(0, 0)
                }
                view.onPlayerReady()

                val channelId = data.channelID

                val shouldCheckTimeShift =
                    if (this.playerData?.uiInternalMediaType == "LIVE_TV" || data.uiInternalMediaType == "RADIO")
                        channelId != null
                        && (lastPlayedTimeShift?.recording?.channelId != this.playerData?.channelID)
                    else
                        false

                if (shouldCheckTimeShift) {
                    lastPlayedSubscription = channelInfoProvider.getLastPlayedTimeShiftInfo(channelId!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            object : Consumer<LastPlayedTimeShiftInfoDto> {
                                override fun accept(lastPlayedTimeShiftInfoDto: LastPlayedTimeShiftInfoDto) {
                                    lastPlayedTimeShift = lastPlayedTimeShiftInfoDto
                                }
                            },
                            LastPlayedErrorConsumer(this)
                        )
                }
            }
        }
    }

    fun addContentAction(action: UiContentAction) {
        playerData?.let { data ->
            contentActions.add(action)
            contentActions.sortBy { it.sortPos }
            view.showActions(contentActions)
        }
    }

    fun preparePlayback() {
        playerData?.let { data ->
            val currentSrc = PlayerMediaHelper.getCurrentSrc(data, playerStateManager.stateVersion)
            val isTrailerSrcBlank = if (data.isPlayingTrailer)  // check if trailer Src is set
                PlayerMediaHelper.getTrailerSrc(
                    data,
                    playerStateManager.stateVersion
                ).isNullOrBlank()
            else
                currentSrc.isNullOrBlank()

            if (isTrailerSrcBlank) {
                view.trackProgress()
                view.showLoading(false)
            } else {

                userSettingsManager.notifyListeners(this@BasePlayerPresenter2, false, "PLAY_OPERATION_PREPARE_URL")
            }
        }
    }

    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
        var canPlay = true

        if (sharedPreferences.getBoolean(
                "SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY",
                false
            )
        ) {
            canPlay = playerConnectivityManager.wifiMonitor.isWifiConnected()
            if (canPlay) {
                if (playerConnectivityManager.wifiCheckDisposable != null) {
                    playerConnectivityManager.wifiCheckDisposable!!.dispose()
                }
                playerConnectivityManager.wifiCheckDisposable = Observable.interval(
                    0L, 1L, TimeUnit.SECONDS
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        WifiStateObserver<Any>(playerConnectivityManager),
                        WifiCheckErrorConsumer(playerConnectivityManager)
                    )
            }
        }
        val playerData = playerData
        if (!(operationEvent.isEmpty() || playerData == null)) {
            val count = operationEvent.size
            var index = 0

            while (true) {
                while (true) {
                    if (index >= count) {
                        return
                    }

                    val operation = operationEvent[index]
                    when (operation) {
                        "PLAY_OPERATION_GET_AUTO_AUDIO_SUBTITLE" -> {
                            val autoAudio = currentUser.autoAudio
                            val autoSub = currentUser.autoSub
                            val channelId = playerData.channelID

                            when {
                                playerData.uiInternalMediaType == "LIVE_TV" || playerData.uiInternalMediaType == "RADIO" ->
                                    if (channelId != null) {
                                        audioSubtitleSubscription?.dispose()
                                        audioSubtitleSubscription = channelInfoProvider
                                            .getAudioAndSubtitleLanguageForChannel(channelId)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                AudioSubtitleUpdater<Any>(
                                                    this,
                                                    autoAudio,
                                                    autoSub
                                                ),
                                                ErrorConsumer2<Any>(this)
                                            )
                                    }
                                playerData.uiInternalMediaType == "VOD" -> {
                                    audioSubtitleSubscription?.dispose()
                                    audioSubtitleSubscription = vodProvider
                                        .getContentMediaBookmarks(PlayerMediaHelper.getMediaDataId(playerData) ?: playerData.contentID)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            VodAudioSubtitleUpdater(
                                                this,
                                                autoAudio,
                                                autoSub
                                            ),
                                            VodErrorConsumer(this)
                                        )
                                }
                            }
                        }
                        "PLAY_OPERATION_PLAY_FROM_START" -> if (canPlay) {
                            view.playFromStart()
                        } else {
                            view.showError(
                                translationManager.localize("player_playback_disabled_because_not_connected_to_wifi"),
                                R.string.playback_disabled_because_not_connected_to_wifi
                            )
                        }
                        "PLAY_OPERATION_PLAY_CURRENT_MEDIA" ->
                            if (canPlay) {
                                view.onRetry()
                            } else {
                                view.showError(
                                    translationManager.localize("player_playback_disabled_because_not_connected_to_wifi"),
                                    R.string.playback_disabled_because_not_connected_to_wifi
                                )
                            }
                        "PLAY_OPERATION_PREPARE_URL" -> if (canPlay) {
                            val rqPlayerErrorPosition = playerErrorPosition ?: 0L
                            playerErrorPosition = null
                            playByMediaType(rqPlayerErrorPosition, true)
                            if (!playerData.underParentalControl) {
                                view.onRetry()
                            }
                        } else {
                            view.showError(
                                translationManager.localize("player_playback_disabled_because_not_connected_to_wifi"),
                                R.string.playback_disabled_because_not_connected_to_wifi
                            )
                        }
                    }

                    ++index
                }
            }
        }
    }

    override fun onProfileError(exception: Throwable) {
        view.showError(
            translationManager.localize("error_generic"),
            R.string.error_generic
        )
    }

    override fun onDismiss() {}

    fun playByMediaType(resumePosition: Long, isMediaPlayback: Boolean) {

        playerData?.let { data ->
            when (data.uiInternalMediaType) {
                "PROGRAM_RECORDING" -> {
                    updatePlayerState("PLAYER_STATE_PREPARE_RECORDING")
                    tokenizeAndPrepare(resumePosition, isMediaPlayback)
                }
                "TIMESHIFT_RECORDING" -> {
                    updatePlayerState("PLAYER_STATE_PREPARE_RECORDING")
                    tokenizeAndPrepare(resumePosition, isMediaPlayback)
                }
                "VOD" -> {
                    updatePlayerState("PLAYER_STATE_PREPARE_VOD")
                    tokenizeAndPrepare(resumePosition, isMediaPlayback)
                }
                "RADIO" -> {
                    updatePlayerState("PLAYER_STATE_PREPARE_BROADCAST")
                    tokenizeAndPrepare(resumePosition, isMediaPlayback)
                }
                "LIVE_TV" -> {
                    updatePlayerState("PLAYER_STATE_PREPARE_BROADCAST")
                    tokenizeAndPrepare(resumePosition, isMediaPlayback)
                }
                else -> throw IllegalArgumentException("UiInternalMediaType not supported")
            }
        }
    }

    fun tokenizeAndPrepare(resumePosition: Long, isMediaPlayback: Boolean) {
        playerData?.let { data ->
            val currentItem = playerStateManager.stateVersion

            val mediaResourceData = if (!data.isPlayingTrailer) {
                data.uiMediaData?.firstOrNull { uiMediaData ->
                    uiMediaData.mediaResources.isNotEmpty() && uiMediaData.mediaResources.size > currentItem
                }?.mediaResources?.get(currentItem)
            } else {
                data.uiMediaData?.firstOrNull { uiMediaData ->
                    val trailerResources = uiMediaData.trailerResources
                    trailerResources != null && trailerResources.isNotEmpty()
                            && trailerResources.size > currentItem
                }?.trailerResources?.get(currentItem)
            }

            mediaResourceData?.let { mediaResource ->
                view.getPlayerState().launch(
                    coroutineContextProvider.getIoDispatcher()
                ) {
                    val url: String

                    val tokenizedUrl = try {
                        tokenizationProvider.tokenizeUrl(
                            mediaResource,
                            data.uiInternalMediaType
                        )
                    } catch (error: Exception) {
                        Timber.e(error)
                        mediaResource.src
                    }
                    url = tokenizedUrl ?: mediaResource.src

                    withContext(coroutineContextProvider.getMainDispatcher()) {
                        val drm = drmData

                        val contentData = playerData?.let { current ->
                            when (current.uiInternalMediaType) {
                                "PROGRAM_RECORDING", "TIMESHIFT_RECORDING" -> initContentData(current, url)
                                "VOD" -> {
                                    val audios = current.uiVodDetails?.uiVideoData?.flatMap { mediaData ->
                                        mediaData.uiAdditionalMediaResources?.audios?.filter { it.length > 0 }
                                            ?: emptyList()
                                    }?.joinToString("_") ?: ""
                                    val contentInfoId = current.uiVodDetails?.contentInfoId ?: ""
                                    val title = current.uiVodDetails?.title ?: ""
                                    val channelTitle = current.uiVodDetails?.title ?: ""
                                    val genres = current.uiVodDetails?.genres?.joinToString("_") ?: ""
                                    ContentData(
                                        contentInfoId,
                                        channelTitle,
                                        title,
                                        genres,
                                        audios,
                                        ContentData.toCategory(current.uiInternalMediaType),
                                        Uri.parse(url),
                                        url
                                    )
                                }
                                "RADIO", "LIVE_TV" -> initContentData(current, url)
                                else -> throw IllegalArgumentException("UiInternalMediaType not supported")
                            }
                        } ?: ContentData(
                            channelUri = Uri.parse(url),
                            tokenizedUrl = url
                        )
                        if (prepareAsync) {
                            view.getPlayerState().launch(
                                coroutineContextProvider.getIoDispatcher()
                            ) {
                                checkRedirectAndPrepareUri(this@BasePlayerPresenter2, url, Ref.ObjectRef<ContentData>().apply { element = contentData }, drm, resumePosition, isMediaPlayback)
                            }
                        } else {
                            view.prepare(contentData, drm, resumePosition, isMediaPlayback)
                        }
                    }
                }
            }
        } ?: Timber.d("Player data is null before tokenization")
    }


    private fun initContentData(data: UiPlayerData, url: String): ContentData {
        val programNumber: String = data.programID ?: ""
        val programDescription: String = data.programName ?: ""
        val channelName: String = data.channelName ?: ""
        val isJoin: String = data.uiProgramDetails?.genres?.joinToString("_") ?: ""
        val playUrl = url
        return ContentData(
            programNumber,
            channelName,
            programDescription,
            isJoin,
            contentType = ContentData.toCategory(data.uiInternalMediaType),
            channelUri = Uri.parse(playUrl),
            tokenizedUrl = playUrl
        )
    }


    fun buildAudioSubtitle(): UiMediaAudioSubtitle {
        return UiMediaAudioSubtitle(
            userSettingsManager.userProfile?.languageCode,
            userSettingsManager.userProfile?.languageCode
        )
    }

    fun selectAudioLanguage(audioLanguage: String) {
        val selectedAudio =
            audioTextRenderer?.audioRendererData?.firstOrNull { audioTextRendererData -> audioTextRendererData.code == audioLanguage }
                ?: audioTextRenderer?.audioRendererData?.firstOrNull()

        selectedAudio?.let {
            view.setLabel(selectedAudio.code)
        }
    }

    fun selectSubtitleLanguage(subtitleLanguage: String) {
        val audioTextRendererData =
            audioTextRenderer?.textRendererData?.firstOrNull { audioTextRendererData -> audioTextRendererData.code == subtitleLanguage }
        if (audioTextRendererData != null) {
            view.setStreamId(audioTextRendererData.code)
        } else {
            view.onDisableTextRendererClicked()
        }
    }

    fun resetKeepAliveTimer() {
        keepAliveTimer?.cancel()
        keepAliveTimer = Timer()
        keepAliveTimer?.schedule(
            KeepAliveTask(this), 30000L
        )
    }

    private class KeepAliveTask(private val host: BasePlayerPresenter2) : TimerTask() {

        override fun run() {
            host.currentStream?.tokenizedUrl?.let { token ->
                host.keepAliveJob?.cancel()
                host.keepAliveJob = host.view.getPlayerState().launch(
                    host.coroutineContextProvider.getIoDispatcher()
                ) { host.tokenizationProvider.keepAlive(token) }
                host.resetKeepAliveTimer()
            }
        }
    }

    fun updatePlayerState(playerState: String) {
        playerStateManager.setPlayerState(playerState)
        statisticsManager.logOnPlayerStateChange(playerData, playerState, playerStateManager.stateVersion)
    }

    fun onPlayerDataLoaded(uiPlayerData: UiPlayerData) {
        progressBarManager.reset()
        playerData = uiPlayerData
        updateProgressBar(uiPlayerData)

        if (!progressBarManager.shouldShowSeekbar) {
            view.setProgress(0, 0)
        }

        view.onPlayerReady()
        progressBarManager.start()
        pendingStart = false
    }

    fun clearPlayerData() {
        playerData?.let {
            statisticsManager.logWatched(it, playerStateManager.stateVersion)
        }
        playerData = null
    }

    fun updateProgressBar(uiPlayerData: UiPlayerData) {

        playerControlsManager.fullScreenSwitchEnabled = uiPlayerData.fullScreenSwitchEnabled
        when (uiPlayerData.uiInternalMediaType) {
            "PROGRAM_RECORDING", "TIMESHIFT_RECORDING" -> {
                val startDateTime =
                    ZonedDateTimeUtils.getDateTimeFromMills(uiPlayerData.startTime)
                val endDateTime =
                    ZonedDateTimeUtils.getDateTimeFromMills(uiPlayerData.endTime)
                val now = ZonedDateTimeUtils.getCurrentDateTime()
                val yesterday = now.minusDays(1L)
                val dayLabel: String = if (uiPlayerData.uiInternalMediaType == "PROGRAM_RECORDING") {
                    DateFormatter.formatDate(startDateTime.toInstant().toEpochMilli(), "dd MMM yyyy")
                } else if (startDateTime.dayOfYear == now.dayOfYear) {
                    ""
                } else if (startDateTime.dayOfYear == yesterday.dayOfYear) {
                    translationManager.localize("general_day_of_week_yesterday")
                } else {
                    val locale = Locale.getDefault()
                    val dayName = startDateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                    translationManager.getDayOfWeekName(dayName.toLowerCase(locale))
                }
                val leftDate: String = DateFormatter.formatTime(startDateTime)
                val rightDate: String = DateFormatter.formatTime(endDateTime)
                view.showPlayerData(uiPlayerData, leftDate, rightDate, dayLabel)
                view.showRecordingOverlay()
            }
            "LIVE_TV" -> {
                val startDateTime =
                    ZonedDateTimeUtils.getDateTimeFromMills(uiPlayerData.startTime)
                val endDateTime =
                    ZonedDateTimeUtils.getDateTimeFromMills(uiPlayerData.endTime)
                val leftDate = DateFormatter.formatTime(startDateTime)
                val rightDate = DateFormatter.formatTime(endDateTime)
                view.showPlayerData(uiPlayerData, leftDate, rightDate, null)
                view.hideOverlay()
            }
            "RADIO" -> {
                val startDateTime =
                    ZonedDateTimeUtils.getDateTimeFromMills(uiPlayerData.startTime)
                val endDateTime =
                    ZonedDateTimeUtils.getDateTimeFromMills(uiPlayerData.endTime)
                val leftDate = DateFormatter.formatTime(startDateTime)
                val rightDate = DateFormatter.formatTime(endDateTime)
                view.showPlayerData(uiPlayerData, leftDate, rightDate, null)
                view.hideOverlay()
            }
            "VOD" -> {
                val currentDuration =
                    if (uiPlayerData.isPlayingTrailer) PlayerMediaHelper.getTrailerDuration(
                        uiPlayerData,
                        playerStateManager.stateVersion
                    )
                    else PlayerMediaHelper.getCurrentDuration(
                        uiPlayerData,
                        playerStateManager.stateVersion
                    )
                val durationDateTime =
                    ZonedDateTimeUtils.getUtcDateTimeFromMills(currentDuration)
                val leftDate: String = "00:00"
                val rightDate: String =
                    if (currentDuration > 60L * 60L * 1000L)  // video is longer than 1 hour
                        DateFormatter.formatHourTime(durationDateTime)
                    else
                        DateFormatter.formatMinutesTime(durationDateTime)
                view.showPlayerData(uiPlayerData, leftDate, rightDate, null)
                view.onVideoEnd()
            }

            else -> {
                view.hideOverlay()
            }
        }

        val currentDuration = PlayerMediaHelper.getCurrentDuration(
            uiPlayerData,
            playerStateManager.stateVersion
        )

        if (uiPlayerData.timeshiftable && !uiPlayerData.broadcasting) {
            view.setMuted(true)
            view.setProgressValues(currentDuration, null)
        } else if (uiPlayerData.timeshiftable && uiPlayerData.broadcasting) {
            // time shift is enabled
            val timeShiftEnd = with(ZonedDateTimeUtils) {
                (
                    TimeUtils.getDuration(
                        uiPlayerData.endTime, uiPlayerData.startTime
                    )
                ).millis() }

            view.setProgressValues(timeShiftEnd, null)

            if (uiPlayerData.uiInternalMediaType == "LIVE_TV" || uiPlayerData.uiInternalMediaType == "RADIO")
                view.onResume4()
            else
                view.setMuted(true)

            // The view takes the maximum first, then the secondary progress: the program's length,
            // and the live position reached so far (ms since its start).
            val secondsSinceStart = (ZonedDateTimeUtils.getCurrentDateTime().toInstant().toEpochMilli() - uiPlayerData.startTime).toInt()
            view.setProgress(timeShiftEnd.toInt(), secondsSinceStart)

        } else if (uiPlayerData.broadcasting) {
            // program is broadcasting
            view.onBuffering()
            view.setProgressValues(1000L, null)
        } else {
            view.setProgressValues(currentDuration, null)
        }
        view.setBufferPosition(currentDuration)
    }

    fun isLiveTv(): Boolean {
        var isLiveTv = false
        playerData?.let {
            isLiveTv = playerData?.uiInternalMediaType == "LIVE_TV"
        }
        return isLiveTv
    }

    fun isRecording(): Boolean {
        var isRecording = false
        playerData?.let {
            isRecording = playerData?.uiInternalMediaType == "TIMESHIFT_RECORDING"
                    || playerData?.uiInternalMediaType == "PROGRAM_RECORDING"
        }
        return isRecording
    }

    fun isVod(): Boolean {
        playerData?.let {
            return playerData?.uiInternalMediaType == "VOD"
                    && !playerData!!.isPlayingTrailer
        }
        return false
    }

    fun isTimeshiftLiveTv(): Boolean {
        var isTimeshiftLive = false
        playerData?.let {
            isTimeshiftLive = playerData!!.broadcasting
                    && playerData!!.timeshiftable && playerData?.uiInternalMediaType == "LIVE_TV"
        }
        return isTimeshiftLive
    }

    fun isBookmarkPositionValid(currentPosition: Long): Boolean {
        val currentOffset = (currentPosition
                - PlayerMediaHelper.getCurrentOffset(playerData, playerStateManager.stateVersion))
        val duration = PlayerMediaHelper.getCurrentDuration(
            playerData,
            playerStateManager.stateVersion
        )
        val timeTillEnd = duration - currentOffset
        val programAtLeast15secsLong = timeTillEnd > 15000L && currentOffset > 15000L
        val timeShiftAtLeast15secsAgo = programAtLeast15secsLong && statisticsManager.hasBeenStartTimeRecorded() &&
                statisticsManager.pauseTimeInMillis.let { pauseTimeInMillis ->
                    progressBarManager.currentTime?.let { currentTime ->
                        currentTime.toLong() - pauseTimeInMillis > 15000L
                    } ?: false
                }
        return programAtLeast15secsLong && timeShiftAtLeast15secsAgo
    }

    fun saveAudioSubtitleLanguage() {
        playerData?.let { data ->
            val channelId = data.channelID
            val isLiveTv = data.uiInternalMediaType == "LIVE_TV"

            if (isLiveTv && channelId != null) {
                val audioAndSubtitleLanguageDto = playbackSession?.let { session ->
                    AudioAndSubtitleLanguageDto(
                        session.audioLanguage,
                        session.subtitleLanguage
                    )
                }
                if (audioAndSubtitleLanguageDto != null) {
                    saveLanguageSubscription = channelInfoProvider.saveAudioAndSubtitleLanguageForChannel(
                        audioAndSubtitleLanguageDto,
                        channelId
                    ).subscribe(
                        SaveLanguageSuccessConsumer(this),
                        SaveLanguageErrorConsumer(this)
                    )
                }
            }
        }
    }

    fun saveBookmark(currentPosition: Long) {
        if (playerStateManager.isPlayingActive()) {
            playerData?.let { data ->
                val mediaDataId = PlayerMediaHelper.getMediaDataId(data)
                val audioLang = playbackSession?.audioLanguage ?: ""
                val textLang = playbackSession?.subtitleLanguage ?: ""

                if (isBookmarkPositionValid(currentPosition)) {
                    Timber.d("Bookmark offset is valid")
                    if (isVod() && mediaDataId != null && mediaDataId.isNotEmpty()) {
                        bookmarkUpdateSubscription = vodProvider
                            .setBookmark(
                                mediaDataId,
                                audioLang,
                                currentPosition / 1000,
                                textLang,
                                BookmarkType.AUTO
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                BookmarkSetConsumer(currentPosition, data, this, true),
                                BookmarkSetErrorConsumer(currentPosition, this)
                            )
                    } else if (RecordingTypes.isRecordingType(data.uiInternalMediaType)) {
                        bookmarkUpdateSubscription = channelInfoProvider
                            .setBookmark(
                                data.contentID,
                                audioLang,
                                currentPosition / 1000,
                                textLang,
                                BookmarkType.AUTO
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                BookmarkSetConsumer(currentPosition, data, this, false),
                                BookmarkSetErrorConsumer(currentPosition, this)
                            )
                    }
                }
            }
        }

    }

    fun onSkipIntro(currentPosition: Long) {
        playerData?.let { data ->
            val currentProgramId = data.programID

            if (currentProgramId != null && RecordingTypes.isRecordingType(data.uiInternalMediaType)) {
                if (isBookmarkPositionValid(currentPosition)) {
                    saveLastPlayedSubscription = channelInfoProvider
                        .saveLastPlayedTimeshiftInfo(currentProgramId, currentPosition.toInt())
                        .subscribe(
                            NoOpConsumer.INSTANCE,
                            Consumer<Throwable> {
                                logger.showError(it)
                            }
                        )
                }

            }
        }
    }

    fun restoreRecording() {
        lastPlayedTimeShift?.let { data ->
            playerStateManager.stateVersion = 0
            if (parentalLockedManager.isParentalLockEnabled()
                && data.recording.underParentalControl
            ) {
                view.setTitle(data.recording.programId)
            } else {

                val recordingDto = data.recording

                val mediaData = UiMediaData(
                    recordingDto.id, recordingDto.mediaResources.map { mediaResourceDto ->
                        UiMediaResourceData(
                            0,
                            mediaResourceDto.src,
                            mediaResourceDto.duration,
                            mediaResourceDto.protocol.name,
                            mediaResourceDto.profiles,
                            mediaResourceDto.offset,
                            mediaResourceDto.capabilities,
                            mediaResourceDto.location,
                            mediaResourceDto.oTag,
                            mediaResourceDto.other,
                            mediaResourceDto.provider,
                            mediaResourceDto.signOauth
                        )
                    },
                    null,
                    null
                )

                playerData?.uiMediaData = listOf(mediaData)
                playerData?.mediaTitle = data.recording.title
                playerData?.startTime = data.recording.start
                playerData?.endTime = data.recording.end
                playerData?.uiInternalMediaType = "TIMESHIFT_RECORDING"
                playerData?.programID = data.recording.programId
                playerData?.let { updateProgressBar(it) }

                updatePlayerState("PLAYER_STATE_PREPARE_RECORDING")
                playByMediaType(data.offset.toLong(), true)
                mediaSessionManager.notifyProgramId(data.recording.programId)
                view.setMuted(false)
            }
        }
    }

    fun loadContentBookmarks(playerData: UiPlayerData) {
        val contentMediaId = PlayerMediaHelper.getMediaDataId(playerData)

        if (contentMediaId != null && contentMediaId.isNotEmpty()) {
            when {
                isVod() -> {
                    bookmarkSubscription?.dispose()
                    bookmarkSubscription = vodProvider
                        .getContentMediaBookmarks(contentMediaId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            BookmarksLoadConsumer(this, playerData),
                            PlayerErrorLogConsumer(this)
                        )
                }
                isRecording() -> {
                    bookmarkSubscription?.dispose()
                    bookmarkSubscription = channelInfoProvider
                        .getContentMediaBookmarks(contentMediaId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            BookmarksLoadConsumer(this, playerData),
                            PlayerErrorLogConsumer(this)
                        )
                }
            }

        }
    }

    fun deleteBookmarks(data: List<BookmarkDto>, playerData: UiPlayerData) {
        if (data.isNotEmpty()) {
            val autoBookmark = findAutoBookmark(data)
            val offset = autoBookmark?.offset ?: 0L
            val contentMediaId = PlayerMediaHelper.getMediaDataId(playerData)

            when {
                isVod() && (contentMediaId != null && contentMediaId.isNotBlank()) -> {
                    bookmarkSubscription = vodProvider
                        .deleteBookmark(contentMediaId, offset, BookmarkType.AUTO)
                        .subscribe(
                            DeleteBookmarkSuccessConsumer(0, this),
                            DeleteBookmarkErrorConsumer(0, this)
                        )
                }
                isRecording() -> {
                    bookmarkSubscription = channelInfoProvider
                        .deleteBookmark(playerData.contentID, offset, BookmarkType.AUTO)
                        .subscribe(
                            DeleteBookmarkSuccessConsumer(1, this),
                            DeleteBookmarkErrorConsumer(1, this)
                        )
                }
            }
        }
    }

    fun applyContentOptions(
        actions: MutableList<UiContentOption>,
        data: UiPlayerData,
        toggledAction: UiContentAction?
    ) {
        data.let {
            val hasContent = data.uiProgramDetails?.programSource != ProgramSourceDto.NO_PROGRAM.name
            if (hasContent && data.uiInternalMediaType != "PROGRAM_RECORDING") {
                actions.add(UiContentOption("SHOW_DETAILS"))
            }
            // The player's own options, which no backend option names: the stream's tracks and qualities
            if (view.getAudioTextRenderer()?.let { it.audioRendererData.size > 1 || it.textRendererData.isNotEmpty() } == true) {
                actions.add(UiContentOption("AUDIO_SUBTITLE_FRAGMENT"))
            }
            actions.add(UiContentOption("VIDEO_QUALITY"))

            val contentActions =
                uiActionManager.buildActions(
                    actions,
                    data.uiInternalMediaType,
                    getContentOptions(data.uiInternalMediaType, data.screenPlayoutRequestedFrom)
                )

            this.contentActions.addAll(contentActions)

            toggledAction?.let { action ->
                val type = action.contentOption
                val on = action.isSelected
                for (localAction in this.contentActions) {
                    if (localAction.contentOption == type) {
                        localAction.isSelected = !on
                    }
                }
            }

            view.getAudioTextRenderer()
                ?.let { rendererWrapper ->
                    if (rendererWrapper.audioRendererData.size > 1 || rendererWrapper.textRendererData.isNotEmpty()) {
                        rendererWrapper
                    } else
                        null
                }
                ?.let { rendererWrapper ->
                    audioTextRenderer = rendererWrapper
                    if (rendererWrapper.containsData()) {
                        view.hideControls()
                    }
                }
            view.hideSpinner()

            this.contentActions.sortBy { action -> action.sortPos }
            view.showActions(this.contentActions)
        }
    }

    fun findAutoBookmark(bookmarks: List<BookmarkDto>): BookmarkDto? {
        return bookmarks
            .firstOrNull { it.type == BookmarkType.AUTO }
    }



    fun formatProgramTime(playerData: UiPlayerData, startTime: ZonedDateTime): String {
        val sb = StringBuilder()
        sb.append(DateFormatter.formatDate(playerData.startTime))
        sb.append(" | ")
        sb.append(DateFormatter.formatTime(startTime))
        sb.append(" - ")
        sb.append(DateFormatter.formatTime(ZonedDateTimeUtils.getDateTimeFromMills(playerData.endTime)))
        if (playerData.uiInternalMediaType == "VOD") {
            sb.setLength(0)
        }
        return sb.toString()
    }

    fun clearLastPlayedTimeshift() {
        lastPlayedSubscription?.dispose()
        lastPlayedSubscription =
            channelInfoProvider.deleteLastPlayedTimeshiftInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<String> { logger.showToast(it) }
                ) { throwable ->
                    logger.showError(throwable)
                }
    }

    fun handleContentActions(toggledAction: UiContentAction?) {
        contentActions.clear()
        view.showActions(contentActions)

        playerData?.let { data ->

            var id = data.programID

            if (data.uiInternalMediaType == "VOD")
                id = data.contentID

            val actions: MutableList<UiContentOption> = ArrayList()

            if (id != null) {

                optionsSubscription?.dispose()

                val contentCall: Single<List<UiContentOption>> = when {
                    data.uiInternalMediaType == "VOD" -> {
                        channelInfoProvider.getVodOptions(data.contentID)
                    }
                    else -> {

                        val channelId = data.channelID

                        if (channelId != null) {

                            val isNoProgram = data.uiProgramDetails?.programSource == ProgramSourceDto.NO_PROGRAM.name

                            (if (isNoProgram)
                                channelInfoProvider.getChannelOptions(channelId)
                            else
                                channelInfoProvider.getProgramAndChannelOptions(id!!, channelId))
                                ?: channelInfoProvider.getProgramOptions(id!!)
                        } else {
                            channelInfoProvider.getProgramOptions(id!!)
                        }
                    }
                }

                optionsSubscription = contentCall
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer<List<UiContentOption>> { contentOptions ->
                            actions.addAll(contentOptions)
                            applyContentOptions(
                                actions,
                                data,
                                toggledAction
                            )
                        },
                        Consumer<Throwable> { throwable ->
                            applyContentOptions(
                                actions,
                                data,
                                toggledAction
                            )
                            logger.showError(throwable)
                        }
                    )

            } else {
                val contentActions =
                    uiActionManager.buildActions(
                        actions,
                        data.uiInternalMediaType,
                        getContentOptions(data.uiInternalMediaType, data.screenPlayoutRequestedFrom)
                    )
                this.contentActions.addAll(contentActions)
                view.showActions(this.contentActions)
            }
        }
    }

    fun getContentOptions(uiInternalMediaType: String, screenPlayoutRequestedFrom: Screen?): List<UiContentOption>? {
        val view = view
        return when (uiInternalMediaType) {
            "PROGRAM_RECORDING", "TIMESHIFT_RECORDING" -> {
                val contentOptions: List<UiContentOption> = ContentOptionFilter
                    .filterOptions("VIEW_CONTENT_TYPE_PLAYER_RECORDING", view.getContentOptions())
                if (screenPlayoutRequestedFrom != null) {
                    when (screenPlayoutRequestedFrom.ordinal) {
                        0 -> {
                            val filteredOptions: MutableList<UiContentOption> =
                                ArrayList<UiContentOption>()
                            for (contentOption in contentOptions) {
                                if (contentOption.contentOption == "VIDEO_QUALITY" || contentOption.contentOption == "FLING" || contentOption.contentOption == "AUDIO_SUBTITLE_FRAGMENT")
                                    filteredOptions.add(contentOption)
                            }

                            filteredOptions
                        }
                        else -> contentOptions
                    }
                } else contentOptions

            }
            "VOD" -> ContentOptionFilter
                .filterOptions("VIEW_CONTENT_TYPE_PLAYER_VOD", view.getContentOptions())
            "RADIO" -> ContentOptionFilter
                .filterOptions("VIEW_CONTENT_TYPE_PLAYER_PROGRAM", view.getContentOptions())
            "LIVE_TV" -> ContentOptionFilter
                .filterOptions("VIEW_CONTENT_TYPE_PLAYER_PROGRAM", view.getContentOptions())
            else -> null
        }
    }

    fun getViewContentType(uiInternalMediaType: String): String {
        return when (uiInternalMediaType) {
            "PROGRAM_RECORDING" -> "VIEW_CONTENT_TYPE_PLAYER_RECORDING"
            "TIMESHIFT_RECORDING" -> "VIEW_CONTENT_TYPE_PLAYER_RECORDING"
            "VOD" -> "VIEW_CONTENT_TYPE_PLAYER_VOD"
            "RADIO" -> "VIEW_CONTENT_TYPE_PLAYER_PROGRAM"
            "LIVE_TV" -> "VIEW_CONTENT_TYPE_PLAYER_PROGRAM"
            else -> throw IllegalArgumentException("UiInternalMediaType not supported")
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0


        private class BookmarksLoadConsumer(
            private val host: BasePlayerPresenter2,
            private val playerData: UiPlayerData
        ) : Consumer<List<BookmarkDto>> {
            override fun accept(bookmarks: List<BookmarkDto>) {
                host.deleteBookmarks(bookmarks, playerData)
            }
        }

        private class BookmarkSetErrorConsumer(
            private val position: Long,
            private val host: BasePlayerPresenter2
        ) :
            Consumer<Throwable> {
            override fun accept(t: Throwable) {
                host.logger.showError(t)
            }
        }

        private class PlayerErrorLogConsumer(private val host: BasePlayerPresenter2) :
            Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                host.logger.showError(throwable)
            }
        }

        private class BookmarkSetConsumer(
            position: Long,
            playerData: UiPlayerData,
            host: BasePlayerPresenter2,
            private val isVodBookmark: Boolean
        ) : Consumer<String> {

            private val host: BasePlayerPresenter2 = host
            private val position: Long = position
            private val playerData: UiPlayerData = playerData

            override fun accept(t: String) {
                host.logger.showToast(t)
                if (isVodBookmark) {
                    host.statisticsManager.logBookmarkCreated(
                        playerData,
                        PlayerMediaHelper.getMediaDataId(playerData)
                    )
                    host.stateManager.bookmarksUpdated = true
                } else {
                    host.statisticsManager.logBookmarkCreated(playerData)
                }
            }

        }

        private class NoOpConsumer<T> : Consumer<T> {
            companion object {
                val INSTANCE: NoOpConsumer<Any> = NoOpConsumer()
            }

            @Throws(Exception::class)
            override fun accept(t: T) {
            }
        }
    }



}
