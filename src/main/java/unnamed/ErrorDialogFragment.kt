/*
 * Shows an error message in a frameless dialog built from ErrorData. newInstance packs the data
 * into the arguments bundle, and onViewCreated unpacks it and passes it, with the dialog type, to
 * the injected Reporter. The show…Dialog methods then fill the message and set up the single
 * button. Each of them uses requireView(), so they can only run once the view exists.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.peotv.peotvgo.R
import javax.inject.Inject

/**
 * Error dialog. Its type decides the button: none, OK (dismisses) or retry (dismisses and asks the
 * parent fragment, when it is a [RetryCallback], to retry).
 */
class ErrorDialogFragment : TranslatedFragment(), DialogView {

    /**
     * Set in the constructor so the frameless style is already in place when the dialog is built.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.AppThemeFenlebex_Dialog)
    }

    @Inject
    lateinit var presenter: Reporter

    /** Run once the dialog is gone, however it was dismissed. */
    var dismissHandler: (() -> Unit)? = null

    /**
     * The handler runs after the base dismissal, so it fires for button taps and cancels alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissHandler?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // newInstance stored 0 for a missing content description, so 0 is turned back into null
        // here; a missing type falls back to TYPE_NONE.
        presenter.report(
            args.getString(EXTRA_MESSAGE), args.getString(EXTRA_BUTTON_TEXT),
            args.getInt(EXTRA_CONTENT_DESC).takeIf { it != 0 }, args.getString(EXTRA_TYPE, "TYPE_NONE")
        )
    }

    override fun showNoneDialog(message: String?, buttonText: String?, contentDescriptionResId: Int?) {
        setContent(message, contentDescriptionResId)
        val button = requireView().findViewById<Button>(R.id.general_ok_title)
        // With null or empty button text the button is hidden entirely; otherwise it shows the
        // given text.
        if (buttonText.isNullOrEmpty()) button.visibility = View.GONE else button.text = buttonText
        button.setOnClickListener { dismiss() }
    }

    override fun showRetryDialog(message: String?, buttonText: String?, contentDescriptionResId: Int?) {
        setContent(message, contentDescriptionResId)
        val button = requireView().findViewById<Button>(R.id.general_ok_title)
        // Empty or null text keeps the layout's own button label.
        if (!buttonText.isNullOrEmpty()) button.text = buttonText
        // Retry reaches the parent fragment only when it implements RetryCallback, and it is
        // called before the dialog closes; with any other parent the button only dismisses.
        button.setOnClickListener {
            (parentFragment as? RetryCallback)?.onRetry()
            dismiss()
        }
    }

    override fun showOkDialog(message: String?, buttonText: String?, contentDescriptionResId: Int?) {
        setContent(message, contentDescriptionResId)
        val button = requireView().findViewById<Button>(R.id.general_ok_title)
        // Falls back to the localized general_ok_title text when no button text is given.
        button.text = if (buttonText.isNullOrEmpty()) translationManager.localize("general_ok_title") else buttonText
        button.setOnClickListener { dismiss() }
    }

    private fun setContent(message: String?, contentDescriptionResId: Int?) {
        val messageView = requireView().findViewById<TextView>(R.id.dialogMessage)
        messageView.text = message
        // Only a non-null resource id sets a content description; null leaves the layout's own.
        contentDescriptionResId?.let { messageView.contentDescription = getString(it) }
    }

    companion object {
        private const val EXTRA_MESSAGE = "fenlebex.common.ui.dialog.error.Message"
        private const val EXTRA_BUTTON_TEXT = "fenlebex.common.ui.dialog.error.ButtonText"
        private const val EXTRA_CONTENT_DESC = "fenlebex.common.ui.dialog.error.ContentDesc"
        private const val EXTRA_TYPE = "fenlebex.common.ui.dialog.error.Type"

        /**
         * Same result as newInstance(errorData).
         */
        fun create(errorData: ErrorData): ErrorDialogFragment = newInstance(errorData)

        fun newInstance(errorData: ErrorData): ErrorDialogFragment = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_MESSAGE, errorData.message)
                putString(EXTRA_BUTTON_TEXT, errorData.buttonText)
                // A Bundle int can't hold null, so a missing content description is stored as 0;
                // onViewCreated maps it back.
                putInt(EXTRA_CONTENT_DESC, errorData.contentDescriptionResId ?: 0)
                putString(EXTRA_TYPE, errorData.dialogType)
            }
        }

        /**
         * The parameter order differs from ErrorData's: the content description comes before the
         * button text.
         */
        fun newInstance(message: String?, contentDescriptionResId: Int, buttonText: String?, dialogType: String) =
            newInstance(ErrorData(message, buttonText, contentDescriptionResId, dialogType))
    }
}
