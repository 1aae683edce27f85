/*
 * Fills each text view from the DialogMessage set on the fragment before it is shown, and the OK
 * button only dismisses the dialog. An optional content description string resource from the
 * arguments is read for screen readers.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.peotv.peotvgo.R

/**
 * Info dialog showing a [DialogMessage]: title, message, code and a second message and code; views
 * whose text is absent are hidden.
 */
class MessageDialogFragment : TranslatedFragment() {

    /**
     * setStyle takes effect only when called before the dialog is created, which is why it runs in
     * the initializer.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.AppThemeFenlebex_Dialog)
    }

    /**
     * Must be set by the caller before the dialog is shown. It is not stored in the arguments.
     */
    var dialogMessage: DialogMessage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = dialogMessage
        if (message == null) {
            // Recreated without its message (the message is not kept across recreation).
            dismiss()
            return
        }
        setText(view, R.id.messageTitle, message.title)
        setText(view, R.id.messageText, message.message)
        setText(view, R.id.messageCode, message.code)
        setText(view, R.id.secondMessageText, message.secondMessage)
        setText(view, R.id.secondMessageCode, message.secondCode)
        // getInt returns 0 for a missing key, so 0 means no description. Without arguments the
        // step is skipped.
        arguments?.getInt(EXTRA_CONTENT_DESC)?.takeIf { it != 0 }?.let {
            view.findViewById<TextView>(R.id.messageText).contentDescription = getString(it)
        }
        view.findViewById<Button>(R.id.general_ok_title).setOnClickListener { dismiss() }
    }

    private fun setText(root: View, id: Int, text: String?) {
        val textView = root.findViewById<TextView>(id)
        // Null or "" hides the view. Otherwise the view keeps the visibility its layout gives it.
        if (text.isNullOrEmpty()) textView.visibility = View.GONE else textView.text = text
    }

    companion object {
        const val EXTRA_CONTENT_DESC = "fenlebex.common.ui.dialog.message.MessageDialogFragment.ContentDesc"
    }
}
