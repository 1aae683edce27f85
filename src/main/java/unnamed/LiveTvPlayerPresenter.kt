/*
 * Presenter that keeps an ordered channel list and a selected index, and turns channel, program
 * and player events into playback on a shared view and parent controls. Position-based calls pick
 * a channel from the list. Either they start a session with player data the caller supplied, or
 * they go through loadChannelContent. That method checks the parental lock, fetches video and
 * program data on the IO dispatcher, builds a UiPlayerData and returns to the main dispatcher for
 * startMediaSession. startMediaSession applies the lock again and a Wi-Fi-only preference, then
 * either reuses the current session or records a new one and notifies its listeners.
 * Position-based calls do nothing useful until setChannelList or addChannels has filled the list.
 */
package unnamed

import android.content.SharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener
import tv.fenlebex.libs.api.info.ChannelInfoProvider

@FragmentScope
class LiveTvPlayerPresenter @Inject constructor(
    val view: PlayerView2,
    val parentPresenter: PlayerControls,
    val channelInfoProvider: ChannelInfoProvider,
    private val castManager: CastMediaController,
    val parentalLockedManager: ParentalLockManager,
    private val connectivityManager: NetworkStateMonitor,
    private val translationManager: Localizer,
    val mediaSessionManager: ChannelSessionManager,
    private val sharedPreferences: SharedPreferences,
    val coroutineContextProvider: DispatcherProvider
) : LiveTvPresenter {

    /**
     * Source for every position-based lookup. setChannelList replaces it and addChannels appends
     * to it without removing duplicates, so a repeated id is always found at its first position.
     */
    private val channels = mutableListOf<UiMobileChannel>()
    /**
     * Several methods assign this before checking that the list is non-empty, so it can hold a
     * position that the current list does not contain.
     */
    private var selectedIndex = 0
    /**
     * This class only reads playerData and only ever clears the flag below; onPlayClicked pushes
     * it to the view once and then falls back to normal playback.
     */
    var playerData: UiPlayerData? = null
    var hasPendingPlayerData = false
    /**
     * Set by onPlayerHidden when the player was playing and consumed once by
     * resumePendingPlayback.
     */
    private var resumePending = false

    /**
     * The index is stored even when the list is empty; otherwise position must be a valid index
     * into channels.
     */
    override fun showChannelAt(position: Int) {
        selectedIndex = position
        if (channels.isNotEmpty()) {
            val channel = channels[position]
            view.showChannel(channel)
        }
    }

    /**
     * Always asks playChannel to show progress.
     */
    override fun playChannelAt(position: Int, isLandscape: Boolean, isChannelClick: Boolean, uiPlayerData: UiPlayerData?) {
        selectedIndex = position
        playChannel(position, isLandscape, true, isChannelClick, uiPlayerData)
    }

    override fun onChannelClicked(uiMobileChannel: UiMobileChannel, isChannelClick: Boolean) {
        parentPresenter.setFullscreen(true)
        // Falls back to the first position when the channel is not in the list
        val foundIndex = channels.indexOfFirst { it.id == uiMobileChannel.id }
        val index = if (foundIndex == -1) 0 else foundIndex
        selectedIndex = index
        view.setVolume(index)
        // Loads the clicked object itself rather than channels[index], so a channel missing from
        // the list still plays while the selection falls back to 0.
        loadChannelContent(uiMobileChannel, false, true, isChannelClick)
    }

    /**
     * A negative position is ignored entirely, and an empty list only updates the selection. With
     * caller-supplied player data no fetch happens: the lock check runs, then the session starts
     * directly. Without it, loadChannelContent fetches everything. The title is shown in both
     * branches, even when the channel is locked.
     */
    override fun playChannel(
        position: Int,
        isLandscape: Boolean,
        showProgress: Boolean,
        isChannelClick: Boolean,
        uiPlayerData: UiPlayerData?
    ) {
        if (position > -1) {
            selectedIndex = position
            if (channels.isNotEmpty()) {
                val channel: UiMobileChannel = channels[position]
                if (uiPlayerData != null) {
                    view.selectChannel(channel)
                    if (isParentallyLocked(channel, isLandscape)) {
                        mediaSessionManager.resetSession()
                        castManager.clearSession()
                    } else {
                        startMediaSession(isLandscape, uiPlayerData, channel, isChannelClick)
                    }
                } else {
                    if (showProgress) {
                        // Paired with loadChannelContent, which sets fullscreen back to false
                        // after a successful load when showProgress is true.
                        parentPresenter.setFullscreen(true)
                    }
                    loadChannelContent(channel, isLandscape, showProgress, isChannelClick)
                }
                view.showTitle(channel.id)
            }
        }
    }

    override fun onShowProgramDetailsClicked(channelID: String?, programID: String?, isPlayingLiveTv: Boolean) {
        // Both ids are required; if either is null the call does nothing.
        if (channelID != null && programID != null) {
            view.getPlayerState().launch(coroutineContextProvider.ioDispatcher) {
                try {
                    val channelDto = channelInfoProvider.getChannel(channelID)
                    val showItem = channelInfoProvider.getUiShowItem(programID)
                    // Builds a channel from the fetched DTO, storing the purchase status as its
                    // enum name so it compares with the string checks in the find methods.
                    val channel = UiMobileChannel(channelDto.id, channelDto.number, channelDto.name,
                            channelDto.icon, channelDto.number, showItem, channelDto.type.toString(),
                            channelDto.underParentalControl, channelDto.broadcasting, channelDto.pauseAndResume,
                            channelDto.timeshiftable, false, channelDto.uid, channelDto.purchaseStatus.name)
                    withContext(coroutineContextProvider.mainDispatcher) {
                        view.setChannelFavorite(channel, isPlayingLiveTv)
                    }
                } catch (e: Exception) {
                    // Any failure in either fetch only clears fullscreen; no channel is shown.
                    withContext(coroutineContextProvider.mainDispatcher) {
                        parentPresenter.setFullscreen(false)
                    }
                }
            }
        }
    }

    override fun onPlayClicked(landscape: Boolean) {
        // Pending data wins over starting playback, and only for one press, because the flag is
        // cleared right after.
        if (hasPendingPlayerData) {
            view.updatePlayerData(playerData)
            hasPendingPlayerData = false
        } else {
            playChannel(selectedIndex, landscape, true, true, null)
        }
    }

    /**
     * Scans downward from the entry before the current one and returns the first position whose
     * status is not PAYABLE, PRE_ORDER or IN_OTHER_SUBSCRIPTION. For example, with current 2, a
     * PAYABLE channel at 1 and any other status at 0, it returns 0. An out-of-range current
     * position returns null.
     */
    override fun findPreviousPlayableChannel(currentChannelPosition: Int): Int? {
        val channelCollectionSize = channels.size
        if (currentChannelPosition >= 0 && channelCollectionSize > currentChannelPosition) {
            for (position in currentChannelPosition - 1 downTo 0) {
                val purchaseStatus = channels[position].purchaseStatus
                if (purchaseStatus != PurchaseStatus.PAYABLE.name && purchaseStatus != PurchaseStatus.PRE_ORDER.name
                        && purchaseStatus != PurchaseStatus.IN_OTHER_SUBSCRIPTION.name) {
                    return position
                }
            }
        }
        return null
    }

    /**
     * Mirror of the previous search, scanning upward. At the last index the range is empty, so the
     * result is null.
     */
    override fun findNextPlayableChannel(currentChannelPosition: Int): Int? {
        val channelCollectionSize = channels.size
        if (currentChannelPosition >= 0 && channelCollectionSize > currentChannelPosition) {
            for (position in currentChannelPosition + 1 until channels.size) {
                val purchaseStatus = channels[position].purchaseStatus
                if (purchaseStatus != PurchaseStatus.PAYABLE.name && purchaseStatus != PurchaseStatus.PRE_ORDER.name
                        && purchaseStatus != PurchaseStatus.IN_OTHER_SUBSCRIPTION.name) {
                    return position
                }
            }
        }
        return null
    }

    override fun onPlayerHidden() {
        // Remembers that playback was active so resumePendingPlayback can act on it later.
        if (view.isPlaying) {
            resumePending = true
        }
        view.showLoading()
    }

    override fun onPlayerDismissed() {
        parentPresenter.setTrackSelection(false)
    }

    /**
     * Relocks parental content, drops all session listeners and clears the session. The next
     * startMediaSession call then always counts as a new session, because a null session never
     * equals a new MediaSessionInfo.
     */
    override fun releaseSession() {
        parentalLockedManager.unlocked = false
        mediaSessionManager.listeners.clear()
        mediaSessionManager.session = null
    }

    override fun onBackClicked() {
        parentPresenter.showControls()
    }

    private fun startMediaSession(
        isLandscape: Boolean,
        uiPlayerData: UiPlayerData,
        uiMobileChannel: UiMobileChannel,
        isChannelClick: Boolean
    ) {
        // The parental flag in uiPlayerData already combines the channel and program flags when it
        // comes from loadChannelContent, so a locked program blocks playback here even if the
        // channel is unlocked.
        if (uiPlayerData.underParentalControl && parentalLockedManager.isParentalLockEnabled()) {
            view.setFullscreen(isLandscape)
            parentPresenter.setFullscreen(false)
            mediaSessionManager.resetSession()
        } else {
            var isNewSession = true
            // The preference defaults to false, so playback is allowed unless it was turned on.
            // For example, with the preference true and no Wi-Fi, this is false and the localized
            // message is shown instead.
            val shouldStartSession = !sharedPreferences.getBoolean("SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY", false) ||
                    connectivityManager.isWifiConnected()
            val sessionNotEstablishedMessage: String
            if (shouldStartSession) {
                sessionNotEstablishedMessage = ""
            } else {
                sessionNotEstablishedMessage = translationManager.localize(
                    "player_playback_disabled_because_not_connected_to_wifi")
            }
            if (shouldStartSession) {
                // A repeat request is detected by comparing the stored session with a new
                // MediaSessionInfo for the same channel using ==. A channel click always bypasses
                // the check and starts a new session.
                if (mediaSessionManager.session == MediaSessionInfo(uiMobileChannel) && !isChannelClick) {
                    val message = "MEDIA SESSION ALREADY STARTED FOR ID: ${uiMobileChannel.id}"
                    Logging.logger.log(message)
                    val uiShowItem = uiMobileChannel.uiShowItem
                    if (uiShowItem != null) {
                        val programId = uiShowItem.id
                        // Existing listeners are told only the new program id; they are not told a
                        // session started again.
                        if (programId != null) {
                            mediaSessionManager.notifyProgramId(programId)
                        }
                    }
                    isNewSession = false
                } else {
                    val message = "NEW MEDIA SESSION STARTED FOR ID: ${uiMobileChannel.id}"
                    Logging.logger.log(message)
                    mediaSessionManager.session = MediaSessionInfo(uiMobileChannel)
                    mediaSessionManager.listeners.forEach {
                        it?.onSessionStarted(uiMobileChannel, isChannelClick)
                    }
                }
                // A new session shows data with the extra state argument false, while a reused
                // session shows the data alone.
                if (isNewSession) {
                    view.showPlayerDataWithState(uiPlayerData, false)
                } else {
                    view.showPlayerData(uiPlayerData)
                }
            } else {
                mediaSessionManager.resetSession()
                view.showMessage(sessionNotEstablishedMessage)
            }
        }
    }

    override fun onScreenSwipe(distancePixelsY: Float, touchOriginScreenRegion: String?) {
        // Swipes only act during playback, and any region other than the two thirds, null
        // included, is ignored.
        if (view.isPlaying) {
            when (touchOriginScreenRegion) {
                "LEFT_THIRD" -> parentPresenter.setPlaybackSpeed(distancePixelsY)
                "RIGHT_THIRD" -> parentPresenter.setVolume(distancePixelsY)
            }
        }
    }

    override fun onChannelPositionChanged(channelPosition: Int) {
        selectedIndex = channelPosition
        if (channels.isNotEmpty()) {
            // Changing position relocks parental content only when the list is non-empty.
            parentalLockedManager.unlocked = false
        }
    }

    /**
     * A disabled lock returns false whatever the flags say. When the lock is on, the channel flag
     * is checked first and then the stored show item's flag. Both paths switch the view's
     * fullscreen to isLandscape and clear the parent's fullscreen before returning true.
     */
    private fun isParentallyLocked(uiMobileChannel: UiMobileChannel, isLandscape: Boolean): Boolean {
        val uiShowItem = uiMobileChannel.uiShowItem
        if (parentalLockedManager.isParentalLockEnabled()) {
            if (uiMobileChannel.underParentalControl) {
                view.setFullscreen(isLandscape)
                parentPresenter.setFullscreen(false)
                return true
            }
            if (uiShowItem != null) {
                if (uiShowItem.underParentalControl) {
                    view.setFullscreen(isLandscape)
                    parentPresenter.setFullscreen(false)
                    return true
                }
            }
        }
        return false
    }

    private fun loadChannelContent(
        uiMobileChannel: UiMobileChannel,
        isLandscape: Boolean,
        showProgress: Boolean,
        isChannelClick: Boolean
    ) {
        // The channel is selected before the lock check so a locked channel still appears
        // selected. This check sees only the show item stored by an earlier load; the fresh
        // program flag reaches startMediaSession through uiPlayerData.
        view.selectChannel(uiMobileChannel)
        if (isParentallyLocked(uiMobileChannel, isLandscape)) {
            mediaSessionManager.resetSession()
            castManager.clearSession()
            return
        }
        // Fetching runs on the IO dispatcher, and session and view work moves back to the main
        // dispatcher. Any exception hides the controls instead of starting playback.
        view.getPlayerState().launch(coroutineContextProvider.ioDispatcher) {
            try {
                // The three fetches run in order because the detailed program needs the current
                // program's id; a failure in any one of them skips to the catch block.
                val channelVideoData = channelInfoProvider.getChannelVideoData(uiMobileChannel.id)
                val currentShowPlaying = channelInfoProvider.getCurrentProgram(uiMobileChannel.id)
                val programDetailed = channelInfoProvider.getProgramDetailed(currentShowPlaying.id)
                // The media type becomes RADIO when the channel type is AUDIO and LIVE_TV
                // otherwise. The parental flag is true when either the channel or the program is
                // flagged; for example, an unflagged channel showing a flagged program yields
                // true.
                val uiPlayerData = UiPlayerData(channelVideoData, uiMobileChannel.id, uiMobileChannel.name,
                        programDetailed.title, uiMobileChannel.name, programDetailed.title, programDetailed.coverImage,
                        programDetailed.startTime, programDetailed.duration,
                        programDetailed.endTime, uiMobileChannel.underParentalControl ||
                        programDetailed.underParentalControl, if (uiMobileChannel.type == "AUDIO") "RADIO" else "LIVE_TV",
                        uiMobileChannel.type, uiMobileChannel.broadcasting, currentShowPlaying.timeShiftable, isLandscape,
                        currentShowPlaying.timeShiftable, uiMobileChannel.id, uiMobileChannel.uid, programDetailed.id,
                        false, "https://client.tvservice.example", null, true, uiMobileChannel.purchaseStatus,
                        programDetailed, null, null)
                // Stores the fetched program on the fetched channel. isParentallyLocked
                // reads its underParentalControl flag, and startMediaSession reads its id for
                // notifyProgramId on a repeat request.
                withContext(coroutineContextProvider.mainDispatcher) {
                    uiMobileChannel.uiShowItem = currentShowPlaying
                    startMediaSession(isLandscape, uiPlayerData, uiMobileChannel, isChannelClick)
                    if (showProgress) {
                        // Clears the fullscreen state that playChannel set before loading.
                        parentPresenter.setFullscreen(false)
                    }
                }
            } catch (e: Exception) {
                withContext(coroutineContextProvider.mainDispatcher) {
                    view.hideControls()
                    parentPresenter.setFullscreen(false)
                }
            }
        }
    }

    override fun onFullscreenClicked() {
        parentPresenter.setLocked(true)
    }

    override fun onShare(shareData: ShareManager.ShareData) {
        parentPresenter.showDialog(shareData)
    }

    override fun onProgramClicked(isLandscape: Boolean, uiInternalMediaType: String, programID: String?, endTime: Long, isChannelClick: Boolean) {
        // The list must be non-empty, since the selected channel is read without a bounds check.
        val channel = channels[selectedIndex]
        when {
            // Live and radio items reload the selected channel. Recording types with a program id
            // clear the cast session and continue on the IO dispatcher, and any other type does
            // nothing.
            uiInternalMediaType == "LIVE_TV" || uiInternalMediaType == "RADIO" -> {
                loadChannelContent(channel, isLandscape, true, isChannelClick)
            }
            RecordingTypes.isRecordingType(uiInternalMediaType) && programID != null -> {
                castManager.clearSession()
                view.getPlayerState().launch(coroutineContextProvider.ioDispatcher,
                        block = { playNextRecordableProgram(channel, endTime, isLandscape) })
            }
        }
    }

    override fun onPlayerReloaded(isLandscape: Boolean, uiInternalMediaType: String, programID: String?) {
        // The type and program id are ignored. Passing true as the channel-click flag forces a new
        // media session rather than reusing the current one.
        loadChannelContent(channels[selectedIndex], isLandscape, true, true)
    }

    override fun bindVideoQualityRenderer(
        videoQualityRenderWrapper: UiVideoQualityRendererWrapper,
        onVideoQualityClickListener: OnVideoQualityClickListener
    ) {
        parentPresenter.showVideoQualityOptions(videoQualityRenderWrapper, onVideoQualityClickListener)
    }

    override fun bindAudioTrackRenderer(
            audioRenderWrapper: UiAudioTextRendererWrapper, onTrackClickListener: OnTrackClickListener) {
        parentPresenter.showAudioTextOptions(audioRenderWrapper, onTrackClickListener)
    }

    override fun addChannels(uiMobileChannels: ArrayList<UiMobileChannel>) {
        // Appends without resetting the selection or notifying the view.
        channels.addAll(uiMobileChannels)
    }

    /**
     * Replaces the whole list but keeps the current selection. seekTo receives the last index,
     * which is -1 for an empty list, and setVolume always receives 0.
     */
    override fun setChannelList(channelListForCategory: MutableList<UiMobileChannel>) {
        channels.clear()
        channels.addAll(channelListForCategory)
        view.seekTo(channels.lastIndex)
        view.setVolume(0)
    }

    override fun replayCurrentChannel(isLandscape: Boolean) {
        // Same reload as onPlayerReloaded, forcing a new session for the selected channel.
        loadChannelContent(channels[selectedIndex], isLandscape, true, true)
    }

    override fun resumePendingPlayback() {
        // One-shot: the flag is cleared before the view call, so a repeated call does nothing
        // until onPlayerHidden sets it again.
        if (resumePending) {
            resumePending = false
            view.setBrightness(6)
        }
    }
}
