package unnamed

/**
 * The main screen as its presenter drives it: the player host's calls plus the main screen's own.
 */
interface MainView : PlayerView3 {
    fun openPlayback(channelID: String?, programID: String?, contentID: String?, isPlayingLiveTv: Boolean)
    fun showRetry()
    fun setGradientShadowVisibility(visible: Boolean)
}
