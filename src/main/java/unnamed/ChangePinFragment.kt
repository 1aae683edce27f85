/*
 * Screen where the user types a new PIN twice and submits both entries to the presenter, which
 * answers through the view callbacks by setting field errors, showing a dialog or message, or
 * popping back. Views are found through a cache that is cleared when the view is destroyed. The
 * soft keyboard is toggled on every resume and forced open once setup finishes, then hidden before
 * leaving with back or submitting with Done.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.peotv.peotvgo.R

import javax.inject.Inject

class ChangePinFragment : BaseFragment(), PinChangeView, KeyValueBase {
    companion object {
        /**
         * Passed as the flags argument to the keyboard calls, meaning no extra flags.
         */
        const val DEFAULT_FLAG = 0
    }

    @Inject lateinit var presenter: PinChangePresenter
    @Inject lateinit var inputMethodManager: InputMethodManager
    /**
     * Filled by id on first lookup and stays null until then.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_pin, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views so the next view hierarchy is looked up again
        // rather than served stale.
        viewCache?.clear()
    }

    override fun onResume() {
        // Toggles the keyboard on every resume, so it flips state each time rather than always
        // showing.
        inputMethodManager.toggleSoftInput(DEFAULT_FLAG, DEFAULT_FLAG)
        super.onResume()
    }

    override fun returnToPreviousScreen(contentType: String) {
        val manager = requireActivity().supportFragmentManager
        // Pops only the top back stack entry; the content type is not used.
        manager.popBackStack()
    }

    override fun showPinChangedDialog(dialogMessage: DialogMessage, contentDescriptionResId: Int) =
        showInfoDialog(dialogMessage, contentDescriptionResId)

    override fun showRetryMessage(message: String, contentDescriptionResId: Int, buttonText: String) =
        showMessage(message, contentDescriptionResId, buttonText)

    override fun showPinOneRequiredError() {
        (findCachedViewById(R.id.pinEntryOneET) as EditText).error = translationManager.localize("edit_profile_please_enter_pin")
    }

    override fun showPinTwoRequiredError() {
        (findCachedViewById(R.id.pinEntryTwoET) as EditText).error = translationManager.localize("edit_profile_please_enter_pin")
    }

    override fun showPinOneInvalidError() {
        (findCachedViewById(R.id.pinEntryOneET) as EditText).error = translationManager.localize("authentication_enter_four_digit_code_hint")
    }

    override fun showPinTwoInvalidError() {
        (findCachedViewById(R.id.pinEntryTwoET) as EditText).error = translationManager.localize("authentication_enter_four_digit_code_hint")
    }

    // Looks up a view of the fragment by id, keeping it until the cache is cleared
    override fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing or null entry triggers a fresh lookup, so a failed find is retried on the next
        // call.
        var view = viewCache!![id]
        if (view == null) {
            // With no view created yet or after destruction, returns null and caches nothing.
            val root = this.view ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (findCachedViewById(R.id.dialog_save_button) as Button).setOnClickListener { presenter.changePin((findCachedViewById(R.id.pinEntryOneET) as EditText).text.toString(), (findCachedViewById(R.id.pinEntryTwoET) as EditText).text.toString()) }
        (findCachedViewById(R.id.backBtn) as ImageView).setOnClickListener {
            // The container's window token is used to hide the keyboard before the activity
            // handles back.
            val viewGroup = findCachedViewById(R.id.container) as ConstraintLayout
            inputMethodManager.hideSoftInputFromWindow(viewGroup.windowToken, DEFAULT_FLAG)
            requireActivity().onBackPressed()
        }
        (findCachedViewById(R.id.pinEntryTwoET) as EditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val viewGroup = findCachedViewById(R.id.container) as ConstraintLayout
                inputMethodManager.hideSoftInputFromWindow(viewGroup.windowToken, DEFAULT_FLAG)
                // Submits exactly as the save button does, so Done and save give the same result.
                presenter.changePin((findCachedViewById(R.id.pinEntryOneET) as EditText).text.toString(), (findCachedViewById(R.id.pinEntryTwoET) as EditText).text.toString())

                // Returning true consumes the Done action; other actions pass through.
                true
            } else false
        }
        (findCachedViewById(R.id.pinEntryOneET) as EditText).hint = translationManager.localize("login_pin_hint")
        (findCachedViewById(R.id.pinEntryTwoET) as EditText).hint = translationManager.localize("login_pin_hint")
        // Forces the keyboard open once the fields are wired up.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, DEFAULT_FLAG)
    }

    override fun clearCachedViews() {
        viewCache?.clear()
    }
}
