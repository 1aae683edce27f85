package unnamed

/** Told when an ad's countdown nears its end and when it finishes, and when the ad view goes. */
interface AdProgressListener {
    fun onAdStarted()
    fun onAdFinished()
    fun onAdDismissed()
}
