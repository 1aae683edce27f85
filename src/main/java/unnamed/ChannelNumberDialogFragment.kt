/*
 * A frameless dialog that collects a channel number for the channel whose id arrives in its
 * arguments, passes the typed text to the injected presenter and tells its parent fragment when a
 * number is confirmed. onAttach binds the parent listener. onActivityCreated hands the channel id
 * to the presenter and wires the confirm button, the cancel button and the keyboard Done action,
 * and each submission goes through submitChannelNumber. The ChannelNumberView overrides react to
 * the outcome: showError reveals the error views, onChannelNumberConfirmed notifies the parent and
 * closes, and onDismissRequested unsubscribes the presenter and closes.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peotv.peotvgo.R
import javax.inject.Inject

/**
 * Channel Number Dialog fragment
 */
class ChannelNumberDialogFragment : TranslatedFragment(), ChannelNumberView {

    /**
     * Must be injected before onActivityCreated runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ChannelNumberPresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Assigned in onAttach and read only in onChannelNumberConfirmed.
     */
    private lateinit var onChannelNumberDialogEventListener: ChannelNumberActions

    /**
     * The style is set once at construction, before any lifecycle callback runs.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.AppThemeFenlebex_Dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The parent fragment (the dialog is shown on its child fragment manager) must implement
            // the listener. A failed cast is rethrown with a message naming the required interface.
            onChannelNumberDialogEventListener = parentFragment as ChannelNumberActions
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnChannelNumberDialogEventListener!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_channel_number_dialog, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The keyboard is shown for the channel number field on each resume.
        view?.findViewById<EditText>(R.id.channelNumber)?.let {
            it.requestFocus()
            inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
        super.onResume()
    }

    override fun onDismissRequested() {
        // The presenter is unsubscribed before the dialog is dismissed.
        presenter.unsubscribe()
        dismiss()
    }

    /**
     * The parent is told its channel data changed before the dialog closes; unlike
     * onDismissRequested, the presenter is not unsubscribed here.
     */
    override fun onChannelNumberConfirmed() {
        onChannelNumberDialogEventListener.notifyChannelDataChanged()
        dismiss()
    }

    /**
     * These views stay visible until the next submitChannelNumber hides them.
     */
    override fun showError() {
        view?.findViewById<ImageView>(R.id.errorIcon)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.edit_profile_manage_new_channel_error_text)?.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws IllegalStateException if no arguments were set; a missing key
        // gives null, and that null is passed on to setChannelId.
        val channelId = requireArguments().getString("mobile.fenlebex.ui.profiles.user.channellists.dialog.ChannelNumberDialogFragment.CHANNEL_ID")
        presenter.setChannelId(channelId)

        requireView().findViewById<Button>(R.id.general_confirm_title).setOnClickListener {
            submitChannelNumber()
        }

        // Cancel closes the dialog without calling presenter.unsubscribe.
        requireView().findViewById<Button>(R.id.general_cancel_title).setOnClickListener {
            dismiss()
        }


        // Returning true consumes Done; any other action returns false and is left to default
        // handling.
        requireView().findViewById<EditText>(R.id.channelNumber).setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                val rootContainer = requireView().findViewById<ConstraintLayout>(R.id.rootContainer)
                // The keyboard is hidden using the root container's window token before the number
                // is submitted.
                inputMethodManager.hideSoftInputFromWindow(rootContainer.windowToken, 0)
                submitChannelNumber()
                true
            } else {
                false
            }
        }

        // Forces the keyboard open as soon as the view is ready; onResume asks for it again on the
        // focused field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun submitChannelNumber() {
        // Earlier errors are hidden first, so any error shown afterwards belongs to this attempt.
        view?.findViewById<ImageView>(R.id.errorIcon)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.edit_profile_manage_new_channel_error_text)?.visibility = View.GONE

        val channelNumber = requireView().findViewById<EditText>(R.id.channelNumber)

        // The raw text is sent as it is, with no trimming or parsing, so an empty field arrives as
        // an empty string.
        presenter.onChannelNumberEntered(channelNumber.text.toString())
    }

    companion object
}
