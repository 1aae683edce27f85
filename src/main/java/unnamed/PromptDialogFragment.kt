/*
 * A dialog fragment that shows a confirmation prompt chosen by a type string and reports button
 * clicks to its parent fragment. newInstance stores the type and the extra arguments in the
 * arguments bundle, and onAttach takes the parent fragment as the listener. onActivityCreated
 * wires the two buttons, reads the bundle, looks up the localized prompt and button labels, and
 * writes them into the layout. The texts go to the view of the injected presenter, cast back to
 * PromptDialogFragment, so the presenter must be injected and its view set before
 * onActivityCreated.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.peotv.peotvgo.R
import javax.inject.Inject

class PromptDialogFragment : TranslatedFragment(), ThemedView {

    init {
        // Applied at construction, ahead of any lifecycle callback.
        setStyle(STYLE_NO_FRAME, R.style.AppThemeFenlebex_Dialog)
    }

    @Inject
    lateinit var presenter: ThemedPresenter
    var promptType: String? = null
    var listener: OnPromptDialogEventListener? = null
    /**
     * Filled from the bundle; the operator and subscription prompts read index 1, so they need at
     * least two arguments.
     */
    val extraArguments = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent that does not implement the interface is rethrown with a clearer message.
            listener = parentFragment as OnPromptDialogEventListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("Must implement OnPromptDialogEventListener!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_prompt, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Indexes 0 and 1 tell the shared listener class which callback to fire.
        requireView().findViewById<Button>(R.id.general_ok_title).setOnClickListener(PromptButtonListener(0, this))
        requireView().findViewById<Button>(R.id.general_cancel_title).setOnClickListener(PromptButtonListener(1, this))
        arguments?.let { bundle ->
            promptType = bundle.getString("fenlebex.common.ui.dialog.prompt.ExtraPrompt")
            // A missing array leaves extraArguments empty.
            bundle.getStringArray("fenlebex.common.ui.dialog.prompt.ExtraArgs")?.let { extraArguments.addAll(it) }
        }

        // Texts are resolved through the presenter and shown on the presenter's view
        val translatedPresenter = presenter as TranslatedPresenter
        val translationManager = translatedPresenter.translationManager
        // This is a var because most types replace the OK label, while the delete-user prompt
        // keeps it.
        var positiveButtonText = translationManager.localize("general_ok_title")
        val negativeButtonText = translationManager.localize("general_cancel_title")
        val prompt: String
        // An unknown or missing type throws, so callers must pass one of these strings.
        when (promptType) {
            "TYPE_ERROR_CALL_OPERATOR" -> {
                // format fills the localized pattern from extraArguments[1]; e.g.
                // newInstance(type, a, b) puts b into the text.
                prompt = translationManager.localize("error_call_operator").format(extraArguments[1])
                positiveButtonText = translationManager.localize("dialog_continue_button")
            }
            "TYPE_REMOVE_DEVICE_CONFIRMATION" -> {
                prompt = translationManager.localize("devices_delete_message")
                positiveButtonText = translationManager.localize("general_confirm_title")
            }
            "TYPE_USER_RESET_CHANNEL_NUMBERS" -> {
                prompt = translationManager.localize("edit_profile_manage_reset_numbers")
                positiveButtonText = translationManager.localize("general_confirm_title")
            }
            "TYPE_LOGOUT_USER_CONFIRMATION" -> {
                prompt = translationManager.localize("profile_change_message")
                positiveButtonText = translationManager.localize("general_confirm_title")
            }
            "TYPE_DELETE_RECORDINGS_CONFIRMATION" -> {
                prompt = translationManager.localize("my_recordings_delete_confirmation")
                positiveButtonText = translationManager.localize("general_confirm_title")
            }
            "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION" -> {
                prompt = translationManager.localize("purchase_non_active_subscription_alert_message").format(extraArguments[1])
                positiveButtonText = translationManager.localize("dialog_continue_button")
            }
            "TYPE_DELETE_USER_CONFIRMATION" -> {
                prompt = translationManager.localize("edit_profile_dialog_delete_profile_confirmation")
            }
            "TYPE_DEAUTHENTICATE_USER_CONFIRMATION" -> {
                prompt = translationManager.localize("profile_sign_out_message")
                positiveButtonText = translationManager.localize("general_confirm_title")
            }
            "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION" -> {
                prompt = translationManager.localize("purchase_active_subscription_alert_message").format(extraArguments[1])
                positiveButtonText = translationManager.localize("dialog_continue_button")
            }
            else -> throw IllegalArgumentException("dialog type not supported")
        }
        val promptView = translatedPresenter.view as PromptDialogFragment
        promptView.requireView().findViewById<TextView>(R.id.dialogPrompt).text = prompt
        promptView.requireView().findViewById<Button>(R.id.general_ok_title).text = positiveButtonText
        promptView.requireView().findViewById<Button>(R.id.general_cancel_title).text = negativeButtonText
    }

    companion object FACTORY {
        /**
         * The varargs become ExtraArgs and are read back in the same order as extraArguments.
         */
        fun newInstance(contentType: String, vararg args: String): PromptDialogFragment {
            val promptDialogFragment = PromptDialogFragment()
            val bundle = Bundle()
            bundle.putString("fenlebex.common.ui.dialog.prompt.ExtraPrompt", contentType)
            bundle.putStringArray("fenlebex.common.ui.dialog.prompt.ExtraArgs", args)
            promptDialogFragment.arguments = bundle
            return promptDialogFragment
        }
    }
}
