package unnamed

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.functions.Consumer

/** Parental control is off: the entered PIN is reported with the dialog's content type. */
class DisableParentalControlSuccessCallback(private val presenter: PinEntryPresenterImpl, private val pin: String) : Consumer<String> {
    override fun accept(t: String) {
        presenter.view.hideError()
        presenter.view.onEvent(presenter.contentType, pin)
    }
}

/** The new PIN is stored: it is reported with the dialog's content type. */
class SetPinSuccessCallback(private val presenter: PinEntryPresenterImpl, private val pin: String) : Consumer<Unit> {
    override fun accept(t: Unit) {
        presenter.view.hideError()
        presenter.view.onEvent(presenter.contentType, pin)
    }
}

class SetPinErrorCallback(private val presenter: PinEntryPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) = presenter.handleError(t)
}

/** Keeps the dialog's width fitted while the layout changes (keyboard shown or hidden). */
class PinInputGlobalLayoutListener(private val view: PinEntryContract.View, private val input: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() = view.updateDialogWidth()

    fun remove() = input.viewTreeObserver.removeOnGlobalLayoutListener(this)
}

/** Once the first PIN field loses focus, its layout listener is removed. */
class PinInputFocusChangeListener(private val layoutListener: PinInputGlobalLayoutListener) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) layoutListener.remove()
    }
}

/**
 * Field visibilities of the single-PIN and new-PIN dialogs: title, subtitle, new PIN and repeat PIN
 * (the current-PIN field stays hidden).
 */
fun setPinViewsVisibility(view: ReportingCallbacks, reset: Int, isHeaderIconVisible: Int, isSubmitBtnVisible: Int, isForgotBtnVisible: Int) =
        view.onLayoutChanged(reset, isHeaderIconVisible, View.GONE, isSubmitBtnVisible, isForgotBtnVisible)

/** Texts of the dialog; a single PIN's hint goes to the new-PIN field. */
fun setPinDialogTexts(view: ReportingCallbacks, header: String, subHeader: String?, hint: String? = null, oldHint: String? = null,
                      pin1Hint: String? = null, pin2Hint: String? = null, submitBtnText: String?) =
        view.onDetails(header, subHeader, oldHint, pin1Hint ?: hint ?: "", pin2Hint, submitBtnText, null)

/** Shows the message as the dialog's error; shouldReenter flags both PIN fields. */
fun showErrorMessage(view: ReportingCallbacks, message: String, shouldReenter: Boolean = false) =
        view.onPlaybackState(message, shouldReenter, shouldReenter)
