package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiProgramDetails

/** View of a program's details (ProgramDetailsFragment). */
interface ProgramDetailsView {
    fun getPlayerState(): LifecycleCoroutineScope
    fun onSaveState()
    fun stop()
    fun detach()
    fun setCompactLayout()
    fun onChannelSelected(uiMobileChannel: UiMobileChannel)
    fun hidePlayButtons()
    fun removeMessageFragment()
    fun showPlayer(playerData: UiPlayerData)
    fun close()
    /** currentChannelId, currentChannelName and currentQuality carry the app name, purchase URL and base URL. */
    fun showContentOptions(data: UiContentOptionsData, isLiveTvActionAvailable: Boolean, currentChannelId: String,
                           currentChannelName: String, currentQuality: String)
    fun showCompactDetails(uiProgramDetails: UiProgramDetails)
    fun showCoverImage(uiProgramDetails: UiProgramDetails)
    fun showDetails(programDetails: UiProgramDetails, date: String, cast: String, director: String,
                    channelIconUrl: String?, channelNumber: Int, recordingDate: String, baseUrl: String?)
    fun onContentOptionAction()
}

interface ProgramDetailsPresenter {
    fun bindChannel(item: UiMobileChannel?, baseUrl: String?, isLiveTvActionAvailable: Boolean)
    fun unsubscribe()
    fun share(shareData: ShareManager.ShareData)
    fun onPlayContentClicked()
    fun onPlaybackPaused()
    fun onPlaybackResumed()
    fun onPlaybackCompleted()
    fun onPlaybackProgress(percentage: Float, time: String?)
    fun onBackClicked()
    fun onCloseClicked()
    fun onChannelInfoClicked()
}

/** Parent of the guide and the program details: plays a channel's or a program's time-shifted stream. */
interface OnTimeShiftClickListener {
    fun onTimeShiftClick(uiMobileChannel: UiMobileChannel)
    fun onTimeShiftDataReady(uiPlayerData: UiPlayerData, showAd: Boolean)
}

/** Parent of the program details: told of the content options' events. */
interface OnContentOptionEventListener {
    fun reset()
    fun onChannelSelected(uiMobileChannel: UiMobileChannel)
}

interface OnNavigateBackListener {
    fun onNavigateBack()
}

/** Gestures on the program details: only a downward swipe acts, closing the details. */
class ProgramDetailsSwipeListener(private val fragment: ProgramDetailsFragment) : OnSwipeOrClickListener {
    override fun onSwipeDown() = fragment.close()
    override fun onProgress(distanceY: Float, touchZone: String?) {}
    override fun onSwipeRight() {}
    override fun onSwipeLeft() {}
    override fun onSwipeUp() {}
    override fun onClick() {}
}
