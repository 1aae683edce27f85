package unnamed

/**
 * The auth code screen as AuthPresenterImpl sees it.
 */
interface AuthView {
    fun showMessageDialog(message: String, contentDescriptionResId: Int, buttonText: String?, errorDialogType: String)
}
