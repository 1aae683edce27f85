package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The splash screen and its presenter: the presenter switches to the last user on start, then the
 * view moves on to the next screen in its own scope.
 */
interface SplashContract {
    fun onApplicationStart()

    interface View {
        val scope: CoroutineScope
        fun navigateToNext()
    }
}
