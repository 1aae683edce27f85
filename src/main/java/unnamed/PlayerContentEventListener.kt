/*
 * Declares the callbacks through which the player hands its outputs to the hosting screen, one per
 * concern, with no call order imposed here.
 */
package unnamed

import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper

/** A screen hosting the player that shows the player's overlays and reports in its place. */
interface PlayerContentEventListener {
    fun share(shareData: ShareManager.ShareData)
    fun showMessage(uiInternalMediaType: String, programID: String?)
    fun setVideoQuality(uiVideoQualityRendererWrapper: UiVideoQualityRendererWrapper)
    fun sendActionEvent(actionEvent: String)
    fun setAudioTrack(audioRenderWrapper: UiAudioTextRendererWrapper)
    fun setCastMedia(uiCastMediaData: UICastMediaData)
    /**
     * Unlike the channel and program ids, the content id is never null.
     */
    fun reportEvent(channelID: String?, programID: String?, contentID: String, isPlayingLiveTv: Boolean)
    fun setTitle(programId: String)
    fun trackProgress(uiInternalMediaType: String, programID: String?, endTime: Long)
}
