/*
 * Adds three view reactions on top of BasePlayerPresenter2 and passes every constructor dependency
 * through to it unchanged. onHide reads the current playerData and chooses a view call from its
 * media type, then another from its timeshiftable and broadcasting flags. Every path that does not
 * throw ends with exactly one notifyListeners call carrying PLAY_OPERATION_PLAY_CURRENT_MEDIA.
 */
package unnamed

import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.statistics.StatisticsManager

internal abstract class BasePlayerPresenter(
        view: PlayerView4,
        channelInfoProvider: ChannelInfoProvider,
        uiActionManager: ContentActionMapper,
        userSettingsManager: UserProfileManager,
        shareManager: ShareManager,
        vodProvider: VodProvider,
        logger: ErrorMessageHandler,
        connectivityManager: ConnectivityManager2,
        playerStateManager: PlayerState,
        playerControlsManager: ControlsVisibilityTimer,
        tokenizationProvider: TokenizationProvider,
        drmProvider: DrmProvider,
        translationManager: Localizer,
        parentalLockedManager: ParentalLockManager,
        mediaSessionManager: ChannelSessionManager,
        statisticsManager: StatisticsManager,
        stateManager: StateManager,
        progressBarManager: ProgressBarManager,
        coroutineContextProvider: DispatcherProvider) : BasePlayerPresenter2(view, channelInfoProvider,
                uiActionManager,
                userSettingsManager,
                shareManager,
                vodProvider,
        logger,
                connectivityManager,
                playerStateManager,
                playerControlsManager,
                tokenizationProvider,
                drmProvider,
                translationManager,
                parentalLockedManager,
                mediaSessionManager,
                statisticsManager,
                stateManager,
                progressBarManager,
                coroutineContextProvider) {
    fun onLanguageChanged(currentDeviceName: String) {
        view.showPrompt(currentDeviceName)
    }

    fun onPlaybackError(currentDeviceName: String) {
        // Uses channelName unless it is null or empty, and otherwise falls back to mediaTitle.
        // Example: channelName "" with mediaTitle "News" gives "News". The value is null when
        // playerData is null.
        val resRadioValue = (playerData?.channelName.takeIf {!it.isNullOrEmpty()}
                ?: playerData?.mediaTitle)
        view.showDialog(currentDeviceName, resRadioValue)
    }

    fun onHide() {
        playerData?.let {
            // Runs for any non-null playerData, even when the media type below then throws.
            view.onAdSkipped()
            when (it.uiInternalMediaType) {
                "LIVE_TV" -> view.hideOverlay()
                "RADIO" -> view.hideOverlay()
                "VOD" -> view.onVideoEnd()
                "PROGRAM_RECORDING" -> view.onLoadStart()
                "TIMESHIFT_RECORDING" -> view.onLoadStart()
                else -> throw IllegalArgumentException("UiInternalMediaType not supported")
            }

            // Timeshiftable but not broadcasting mutes the view.
            if (it.timeshiftable && !it.broadcasting) {
                view.setMuted(true)
                userSettingsManager.notifyListeners(this, false, "PLAY_OPERATION_PLAY_CURRENT_MEDIA")
                // Because let is inline, this return leaves onHide itself, so the notifyListeners
                // at the end is not called a second time.
                return
            }

            if (it.timeshiftable && it.broadcasting) {
                view.onPrepared()
                userSettingsManager.notifyListeners(this, false, "PLAY_OPERATION_PLAY_CURRENT_MEDIA")
                return
            }

            // This is reached only when the media is not timeshiftable.
            if (it.broadcasting) {
                view.onBuffering()
            }
        }
        // Reached when playerData is null or the media is not timeshiftable.
        userSettingsManager.notifyListeners(this, false, "PLAY_OPERATION_PLAY_CURRENT_MEDIA")
    }
}
