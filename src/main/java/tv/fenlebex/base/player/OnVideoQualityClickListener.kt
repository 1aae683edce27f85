/*
 * Callback for choosing a video quality; the second method passes no data.
 */
package tv.fenlebex.base.player

import tv.fenlebex.base.model.UiVideoQualityRendererData

interface OnVideoQualityClickListener {

    fun onVideoQualityClicked(videoData: UiVideoQualityRendererData?)

    fun onDisableTextRendererClicked()
}
