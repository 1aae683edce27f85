package unnamed

import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiVideoQualityRendererData
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener

/**
 * Holds the listeners of the main screen's overlays (tracks, video quality, live TV categories)
 * across their recreation; the overlays are handed this bus, which passes their clicks on.
 */
class EventBus : OnTrackClickListener, OnVideoQualityClickListener, OnLiveTVCategoryListener {
    var onTrackClickListener: OnTrackClickListener? = null
    var onVideoQualityClickListener: OnVideoQualityClickListener? = null
    var onLiveTVCategoryListener: OnLiveTVCategoryListener? = null

    override fun onTrackClicked(trackData: UiAudioTextRendererData?) {
        onTrackClickListener?.onTrackClicked(trackData)
    }

    override fun onVideoQualityClicked(videoData: UiVideoQualityRendererData?) {
        onVideoQualityClickListener?.onVideoQualityClicked(videoData)
    }

    override fun onDisableTextRendererClicked() {
        onTrackClickListener?.onDisableTextRendererClicked()
        onVideoQualityClickListener?.onDisableTextRendererClicked()
    }

    override fun onChannelCategorySelected(position: Int, item: UiChannelCategory) {
        onLiveTVCategoryListener?.onChannelCategorySelected(position, item)
    }
}
