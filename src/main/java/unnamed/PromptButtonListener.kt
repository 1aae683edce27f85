/*
 * Click listener for the prompt dialog buttons that reports the click to the dialog's listener
 * with its prompt type and extra arguments, then dismisses the dialog; any other index does
 * nothing.
 */
package unnamed

import android.view.View

class PromptButtonListener(private val index: Int, private val owner: Any) : View.OnClickListener {

    // index 0 is the confirm button, index 1 the cancel button
    override fun onClick(view: View) {
        when (index) {
            // owner is reached through its presenter's view, which must itself be a
            // PromptDialogFragment or the casts throw.
            0 -> (((owner as PromptDialogFragment).presenter as TranslatedPresenter).view as PromptDialogFragment).run {
                listener?.onPositiveClick(promptType, *extraArguments.toTypedArray())
                dismiss()
            }
            1 -> (((owner as PromptDialogFragment).presenter as TranslatedPresenter).view as PromptDialogFragment).run {
                listener?.onNegativeClick(promptType, *extraArguments.toTypedArray())
                dismiss()
            }
        }
    }
}
