/*
 * On app start, switches the authenticated user off the main thread, then always navigates onward
 * on the main thread, whether the switch succeeded or threw.
 */
package unnamed

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tv.fenlebex.base.ActivityScope
import tv.fenlebex.libs.api.authenticate.AuthProvider

@ActivityScope
class SplashPresenter @Inject constructor(
        private val view: SplashContract.View,
        private val authProvider: AuthProvider
) : SplashContract {

    override fun onApplicationStart() {
        view.run {
            scope.launch(Dispatchers.IO) {
                try {
                    authProvider.switchUser()
                } catch (e: Exception) {
                    Timber.e(e)
                } finally {
                    // Navigation sits in finally and moves back to Main, so a failed switch is
                    // only logged.
                    withContext(Dispatchers.Main) {
                        navigateToNext()
                    }
                }
            }
        }
    }
}
