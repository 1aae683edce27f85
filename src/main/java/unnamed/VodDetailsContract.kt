/*
 * Lists what the VOD details screen calls on its presenter: loading content by ID and ID type,
 * parental unlock, purchase, media and trailer playback, sharing, playback progress and lifecycle
 * events.
 */
package unnamed

/** What the VOD details screen asks of its presenter (VodDetailsPresenter). */
interface VodDetailsContract {
    fun loadContent(contentID: String, vodIdType: String)
    fun onDestroy()
    fun onParentalUnlocked()
    fun onPurchaseRequested()
    fun onMediaSelected(mediaId: String, isPurchased: Boolean)
    fun showPurchaseOptions()
    fun playTrailer()
    fun openContent(contentId: String)
    fun shareContent(shareData: ShareManager.ShareData)
    fun onPlaybackProgress(progress: Float, mediaId: String)
    fun onStarted()
    fun onResumed()
    fun onPaused()
    fun onStopped()
}
