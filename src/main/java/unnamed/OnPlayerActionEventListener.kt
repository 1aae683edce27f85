package unnamed

/**
 * The player's host as the player fragment reports to it: a share asked for and the content that
 * started playing.
 */
interface OnPlayerActionEventListener {
    fun handleEvent(shareData: ShareManager.ShareData)
    fun openPlayback(channelID: String?, programID: String?, contentID: String?, isPlayingLiveTv: Boolean)
}
