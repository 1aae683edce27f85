/*
 * Contract of the change-PIN screen: the presenter takes both entered PINs, and the view offers
 * separate required and invalid errors per field, success, retry and leaving.
 */
package unnamed

/** View of the change-PIN screen. */
interface PinChangeView {
    fun showPinOneRequiredError()
    fun showPinTwoRequiredError()
    fun showPinOneInvalidError()
    fun showPinTwoInvalidError()
    fun showPinChangedDialog(dialogMessage: DialogMessage, contentDescriptionResId: Int)
    fun showRetryMessage(message: String, contentDescriptionResId: Int, buttonText: String)
    fun returnToPreviousScreen(contentType: String)
}

interface PinChangePresenter {
    fun changePin(pinOne: String, pinTwo: String)
}
