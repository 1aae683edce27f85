package unnamed

/**
 * The login host as its ad sees it: near the ad's end its impression is logged, a finished ad
 * makes way for the next one, and a dismissed ad gives its slot back to the profile title.
 */
interface LoginNavigator : AdProgressListener {
    fun onFragmentResumed()
    fun onFragmentPaused()
    fun onRefresh()
    override fun onAdStarted() = onFragmentResumed()
    override fun onAdFinished() = onFragmentPaused()
    override fun onAdDismissed() = onRefresh()
}
