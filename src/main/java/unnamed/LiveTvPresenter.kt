/*
 * Calls the live TV player screen makes on its presenter: showing and playing channels by position
 * or tap, stepping to neighbouring playable channels, opening programme details, swipes, sharing,
 * track and quality selection, channel lists and the player's lifecycle.
 */
package unnamed

import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener

/** What the live-TV player screen asks of its presenter. */
interface LiveTvPresenter {
    fun showChannelAt(position: Int)
    fun playChannelAt(position: Int, isLandscape: Boolean, isChannelClick: Boolean, uiPlayerData: UiPlayerData?)
    fun onChannelClicked(uiMobileChannel: UiMobileChannel, isChannelClick: Boolean)
    fun playChannel(position: Int, isLandscape: Boolean, showProgress: Boolean, isChannelClick: Boolean, uiPlayerData: UiPlayerData?)
    fun onShowProgramDetailsClicked(channelID: String?, programID: String?, isPlayingLiveTv: Boolean)
    fun onPlayClicked(landscape: Boolean)
    /**
     * Gives the position of the previous playable channel before the given one, or null when there
     * is none.
     */
    fun findPreviousPlayableChannel(currentChannelPosition: Int): Int?
    fun findNextPlayableChannel(currentChannelPosition: Int): Int?
    fun onPlayerHidden()
    fun onPlayerDismissed()
    fun releaseSession()
    fun onBackClicked()
    /**
     * By default a system back press goes to onBackClicked, unless an implementation overrides
     * this method.
     */
    fun onBackPressed() = onBackClicked()
    /**
     * Takes the vertical swipe distance in pixels and a string naming where on the screen the
     * touch began.
     */
    fun onScreenSwipe(distancePixelsY: Float, touchOriginScreenRegion: String?)
    fun onChannelPositionChanged(channelPosition: Int)
    fun onFullscreenClicked()
    fun onShare(shareData: ShareManager.ShareData)
    fun onProgramClicked(isLandscape: Boolean, uiInternalMediaType: String, programID: String?, endTime: Long, isChannelClick: Boolean)
    fun onPlayerReloaded(isLandscape: Boolean, uiInternalMediaType: String, programID: String?)
    /**
     * Each bind call takes a renderer wrapper and the listener its clicks go to; EventBus
     * implements both listener types.
     */
    fun bindVideoQualityRenderer(videoQualityRenderWrapper: UiVideoQualityRendererWrapper, onVideoQualityClickListener: OnVideoQualityClickListener)
    fun bindAudioTrackRenderer(audioRenderWrapper: UiAudioTextRendererWrapper, onTrackClickListener: OnTrackClickListener)
    fun addChannels(uiMobileChannels: ArrayList<UiMobileChannel>)
    /**
     * Unlike addChannels, which takes an ArrayList, this takes the channels of a category as a
     * MutableList.
     */
    fun setChannelList(channelListForCategory: MutableList<UiMobileChannel>)
    fun replayCurrentChannel(isLandscape: Boolean)
    fun resumePendingPlayback()
}
