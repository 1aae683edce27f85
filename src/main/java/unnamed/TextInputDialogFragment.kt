/*
 * Shows a frameless dialog that asks for a line of text and passes the outcome to its parent
 * fragment, which must implement PlaybackMessageListener. When it is attached, the parent is
 * captured as the listener. Once the view exists, the content-type argument picks the localized
 * title, hint and button text, and the buttons and keyboard action are wired up. Cancel notifies
 * the listener and closes the dialog, while Continue and the keyboard's Done action both ask the
 * presenter to submit. The presenter is cast to SearchInputPresenter at each use, so any other
 * presenter type fails at that point.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peotv.peotvgo.R
import javax.inject.Inject

/**
 * Dialog which shows a text input.
 */
class TextInputDialogFragment : TranslatedFragment(), SearchView2 {

    @Inject
    lateinit var presenter: SearchPresenterApi

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    var listener: PlaybackMessageListener? = null

    companion object {}

    init {
        // The style is set in the initializer so it is already in place when the dialog window is
        // built.
        setStyle(STYLE_NO_FRAME, R.style.AppThemeFenlebex_Dialog)
    }

    fun hideKeyboard() {
        // The dialog is dismissed before the keyboard is hidden; requireView() throws if the
        // fragment no longer has a view by then.
        dismiss()
        requireView().findViewById<ConstraintLayout>(R.id.container).also { container ->
            inputMethodManager.hideSoftInputFromWindow(container.windowToken, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A parent of the wrong type is rethrown as a ClassCastException with a clearer
            // message, so attaching fails immediately.
            listener = parentFragment as PlaybackMessageListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnTextInputDialogResultListener!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_dialog_text_input, container, false)

    override fun onResume() {
        // The keyboard is toggled again on every resume, before the superclass call.
        inputMethodManager.toggleSoftInput(0, 0)
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If there is no argument, this block is skipped; an unrecognized content type throws
        // instead.
        arguments?.getString("EXTRA_CONTENT_TYPE")?.let { contentType ->
            when (contentType) {
                "TYPE_ENTER_NEW_PROFILE_NAME" -> with(presenter as SearchInputPresenter) {
                    // The strings are localized through the presenter's translationManager, and
                    // the presenter's view is cast back to this dialog to set them.
                    val title = translationManager.localize("profiles_enter_new_profile_name")
                    val hint = translationManager.localize("profiles_profile_name")
                    val continueButtonTitle = translationManager.localize("dialog_continue_button")

                    with(view as TextInputDialogFragment) {
                        requireView().findViewById<TextView>(R.id.dialog_description).text = title
                        requireView().findViewById<EditText>(R.id.inputText).hint = hint
                        requireView().findViewById<Button>(R.id.general_continue_title).text = continueButtonTitle
                    }
                }
                else -> throw IllegalArgumentException("content type not supported")
            }
        }

        requireView().findViewById<Button>(R.id.general_cancel_title).setOnClickListener {
            with(presenter as SearchInputPresenter) {
                with(view as TextInputDialogFragment) {
                    // The listener is told first, then the dialog closes and the keyboard is
                    // hidden.
                    listener?.onClose()
                    hideKeyboard()
                }
            }
        }

        requireView().findViewById<Button>(R.id.general_continue_title).setOnClickListener {
            // The Continue button and IME Done below share this submit path.
            with(presenter) {
                (this as SearchInputPresenter).submitSearch()
            }
        }

        requireView().findViewById<EditText>(R.id.inputText).setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    with(presenter) {
                        (this as SearchInputPresenter).submitSearch()
                    }
                    // Returning true marks Done as handled; any other action returns false, so the
                    // system's default handling still runs.
                    true
                }
                else -> false
            }
        }

        // SHOW_FORCED asks for the keyboard to open even if the input has not been tapped.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // This runs after the content-type branch, so this hint is only used when none was set there.
        requireView().findViewById<EditText>(R.id.inputText)?.also { editText ->
            if (editText.hint.isNullOrEmpty()) {
                editText.hint = translationManager.localize("profiles_enter_new_profile_name")
            }
        }
    }
}
