/*
 * Runs a frameless dialog for entering or changing a PIN, with a presenter deciding which of three
 * fields show, their texts, and the outcome. Clicks and keyboard actions pass the three field
 * texts to the presenter, and the presenter calls back through the view methods to change layout,
 * show errors, open an info dialog or finish. On a result the outcome goes to the parent fragment,
 * which must be a KeyValueStore, and the dialog dismisses itself. Orientation is locked to
 * portrait from onActivityCreated until onDestroy restores it.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_dialog_pin.*
import tv.fenlebex.base.utils.DisplayUtils

class PinDialogFragment : TranslatedFragment(), PinEntryContract.View {

    companion object FACTORY {
        /**
         * Argument key carrying the content type from newInstance to onActivityCreated, where it
         * is handed to the presenter.
         */
        const val KEY_CONTENT_TYPE = "mobile.fenlebex.ui.dialog.error.pin.PinDialogFragment.ContentType"

        fun newInstance(contentType: String): PinDialogFragment {
            val fragment = PinDialogFragment()

            val args = Bundle()
            args.putString(KEY_CONTENT_TYPE, contentType)
            fragment.setArguments(args)

            return fragment
        }
    }

    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppThemeFenlebex_Dialog)
    }

    /**
     * Parent fragment captured in onAttach; it receives the PIN and the event in onEvent and
     * onError.
     */
    private var listener: KeyValueStore? = null

    @Inject
    lateinit var presenter: PinEntryPresenter

    /**
     * Held so onProgress can dismiss the previous info dialog before showing a new one, keeping at
     * most one open from this fragment.
     */
    private var infoDialog: ErrorDialogFragment? = null

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A parent that is not a KeyValueStore fails here, so a wrong host is caught at attach
            // time rather than when a result is delivered.
            listener = parentFragment as KeyValueStore
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnPinDialogEventListener!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_pin, container, false)
    }

    /**
     * Stays null until onActivityCreated locks the orientation, so onDestroy restores only a value
     * that was actually saved.
     */
    private var savedOrientation: Int? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lock to portrait while the dialog is shown; the previous orientation is restored in onDestroy
        savedOrientation = requireActivity().requestedOrientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // With no argument the presenter's content type is left unset.
        arguments?.getString(KEY_CONTENT_TYPE)?.let {
            presenter.setContentType(it)
        }

        general_cancel_title.setOnClickListener { presenter.onCancel() }

        // Arguments go in the order new, repeat, current, matching the keyboard path below.
        general_unlock_title.setOnClickListener {
            val newPin = newPinEditText.text.toString()
            val verifyPin = repeatPinEditText.text.toString()
            val currentPin = currentPinEditText.text.toString()
            presenter.onPinSubmitted(newPin, verifyPin, currentPin)
        }

        (repeatPinEditText.takeIf { it.visibility == View.VISIBLE }
                ?: newPinEditText.takeIf { it.visibility == View.VISIBLE }
                ?: currentPinEditText.takeIf { it.visibility == View.VISIBLE })?.apply {
            // The listener goes on the last visible field, checked in the order repeat, new,
            // current, so Done or Next there submits like the unlock button. Visibility is read
            // once here.
            setOnEditorActionListener { _, actionId, _ ->

                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The keyboard is hidden before the presenter is called.
                    inputMethodManager.hideSoftInputFromWindow(container.windowToken, 0)
                    val newPin = newPinEditText.text.toString()
                    val verifyPin = repeatPinEditText.text.toString()
                    presenter.onPinSubmitted(newPin, verifyPin, currentPinEditText.text.toString())
                    handled = true
                }
                // Returning false for other actions leaves them to the default editor handling.
                handled
            }
        }
        (currentPinEditText.takeIf { it.visibility == View.VISIBLE }
                ?: newPinEditText.takeIf { it.visibility == View.VISIBLE }
                ?: repeatPinEditText.takeIf { it.visibility == View.VISIBLE })?.apply {

            // The first visible field, checked in the order current, new, repeat, gets the layout
            // and focus listeners.
            val target = this

            val viewTreeObserver = this.viewTreeObserver
            // One listener instance is registered on the view tree and also passed to the focus
            // listener, so both share it.
            val onGlobalLayoutListener = PinInputGlobalLayoutListener(
                    this@PinDialogFragment,
                    target)
            viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)

            this.onFocusChangeListener = PinInputFocusChangeListener(onGlobalLayoutListener)
        }
    }

    override fun updateDialogWidth() {
        // 90% of display width, rounded; for example 1080 px gives 972 px.
        val width = (DisplayUtils.getDisplayMetrics(requireActivity()).widthPixels * 0.90).roundToInt()
        // Height wraps content; nothing is set if the container view is absent.
        container?.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun hideError() {
        errorIcon.visibility = View.GONE
        // Only the icon is hidden; errorText keeps its visibility but is emptied.
        errorText.text = ""
    }

    override fun onDestroy() {
        // The portrait lock is undone before the presenter is detached.
        savedOrientation?.let { requireActivity().requestedOrientation = it }
        presenter.detachView()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigChanged()
    }

    override fun onEvent(contentType: String, pin: String) {
        // The PIN is stored under the content type before the event fires, so the listener can
        // read it while handling onEvent.
        listener?.putString(contentType, pin)
        listener?.onEvent(contentType)
        dismiss()
    }

    override fun onError(contentType: String) {
        // The error path fires the same event but stores no PIN.
        listener?.onEvent(contentType)
        dismiss()
    }

    /**
     * input0 maps to the current PIN, input1 to the new PIN and input2 to the repeat PIN; each
     * value is applied to both the field and its layout.
     */
    override fun onLayoutChanged(titleVisibility: Int, subTitleVisibility: Int, input0Visibility: Int, input1Visibility: Int, input2Visibility: Int) {

        parental_lock_locked_title.visibility = titleVisibility
        parental_lock_locked_subtitle.visibility = subTitleVisibility

        with(currentPinEditTextLayout) { visibility = input0Visibility }
        with(currentPinEditText) { visibility = input0Visibility }
        with(newPinEditText) { visibility = input1Visibility }
        with(newPinEditTextLayout) { visibility = input1Visibility }
        with(repeatPinEditText) { visibility = input2Visibility }
        with(repeatPinEditTextLayout) { visibility = input2Visibility }
    }

    override fun onDetails(title: String, subTitle: String?, input0Hint: String?, input1Hint: String, input2Hint: String?, positiveButtonText: String?, negativeButtonText: String?) {

        parental_lock_locked_title.text = title
        parental_lock_locked_subtitle.text = subTitle

        currentPinEditText.hint = input0Hint
        newPinEditText.hint = input1Hint
        repeatPinEditText.hint = input2Hint

        // A null button text keeps the text from the layout.
        positiveButtonText?.let { general_unlock_title.text = it }
        negativeButtonText?.let { general_cancel_title.text = it }
    }

    override fun onProgress(message: String, contentDescriptionResId: Int) {
        infoDialog?.dismiss()
        infoDialog = ErrorDialogFragment.newInstance(message, contentDescriptionResId, "", "TYPE_OK")
        // Shown through the parent fragment manager with no tag.
        infoDialog?.show(parentFragmentManager, null)
    }

    override fun onPlaybackState(message: String, showErrorForPin1: Boolean, showErrorForPin2: Boolean) {
        // The icon and message are made visible together, undone by hideError.
        errorIcon.visibility = View.VISIBLE
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }
}
