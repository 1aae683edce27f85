package unnamed

import tv.fenlebex.base.model.UiPlayerData

/** Asked to start playback of a search result. */
interface OnResumeListener {
    fun openPlayer(uiPlayerData: UiPlayerData, showAd: Boolean)
}
