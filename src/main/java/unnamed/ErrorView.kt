/*
 * The faces a content message fragment can show (errors, playback errors, parental locks with or
 * without an unlock action, plain messages), and the contract that picks one from a content type,
 * button text, message and orientation.
 */
package unnamed

/** A content message fragment: the error and parental-lock faces that [ErrorDialogPresenter] picks. */
interface ErrorView {
    fun showErrorWithBack(buttonText: String?, message: String?)
    fun showParentalLockWithUnlock(buttonText: String?, message: String?)
    fun showParentalLockNoAction()
    fun showMessage(buttonText: String?, message: String?)
    fun showPlaybackErrorWithBack(buttonText: String?, message: String?)
    fun showParentalLock(buttonText: String?, message: String?)
    fun showPlaybackError(buttonText: String?, message: String?)
}

interface ErrorDialogContract {
    fun setContent(contentType: String?, buttonText: String?, message: String?, isLandscape: Boolean)
}
