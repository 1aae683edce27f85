package unnamed

/**
 * Contract of the PIN dialog. The view is the dialog fragment; ReportingCallbacks carries the calls
 * the presenter makes (texts, field visibilities, errors, result).
 */
interface PinEntryContract {
    interface View : ReportingCallbacks {
        fun updateDialogWidth()
        fun hideError()
        fun dismiss()
    }
}

interface PinEntryPresenter {
    fun setContentType(contentType: String)
    fun onCancel()
    fun onPinSubmitted(pin0: String, pin1: String, pin2: String)
    fun onForgotPin()
    fun onConfigChanged()
    fun detachView()
}
