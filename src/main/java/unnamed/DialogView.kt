/*
 * The three error dialog faces, each given a message, button text and an optional content
 * description resource.
 */
package unnamed

interface DialogView {
    fun showNoneDialog(message: String?, buttonText: String?, contentDescriptionResId: Int?)
    fun showRetryDialog(message: String?, buttonText: String?, contentDescriptionResId: Int?)
    fun showOkDialog(message: String?, buttonText: String?, contentDescriptionResId: Int?)
}
