/*
 * Maps a content-type string to one of the view's display methods, passing along the button text
 * and message. Only the fullscreen parental lock also depends on orientation. A null or unknown
 * type falls back to showPlaybackError.
 */
package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope

@FragmentScope
class ErrorDialogPresenter @Inject constructor(private val view: ErrorView) : ErrorDialogContract {

    override fun setContent(contentType: String?, buttonText: String?, message: String?,isLandscape : Boolean) {
        when (contentType) {
            "VIDEO_ERROR_FULLSCREEN" -> view.showErrorWithBack(buttonText, message)
            "TYPE_PARENTAL_LOCK_FULLSCREEN" -> {
                // In portrait the lock is shown with no action, and the button text and message
                // are not used.
                if (isLandscape) {
                    view.showParentalLockWithUnlock(buttonText, message)
                } else {
                    view.showParentalLockNoAction()
                }
            }
            "ERROR" -> view.showMessage(buttonText, message)
            "VIDEO_ERROR" -> view.showPlaybackErrorWithBack(buttonText, message)
            "TYPE_PARENTAL_LOCK" -> view.showParentalLock(buttonText, message)
            else -> view.showPlaybackError(buttonText, message)
        }
    }
}
