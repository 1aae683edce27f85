package unnamed

/**
 * The login host as its fragments see it: they report their resume and pause and ask for a refresh.
 */
interface LoginNavigator {
    fun onFragmentResumed()
    fun onFragmentPaused()
    fun onRefresh()
}
