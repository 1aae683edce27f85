/*
 * Callback for choosing an audio or text track, or for turning text off.
 */
package tv.fenlebex.base.player

import tv.fenlebex.base.model.UiAudioTextRendererData

interface OnTrackClickListener {


    fun onTrackClicked(trackData: UiAudioTextRendererData?)
    fun onDisableTextRendererClicked()
}
