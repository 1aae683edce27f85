package unnamed

/**
 * A main screen whose presenter MainActivity asks to handle Back; it is also told when a running
 * request starts, ends, progresses or should be retried.
 */
interface BackPressHandler {
    fun showProgress()
    fun hideProgress()
    fun updateProgress()
    fun retry()
}
