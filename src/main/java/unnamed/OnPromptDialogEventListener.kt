package unnamed

/**
 * Told which button of a [PromptDialogFragment] was pressed, with the dialog's type and the
 * arguments it was built with. The parent fragment of the dialog implements it.
 */
interface OnPromptDialogEventListener {
    fun onPositiveClick(dialogType: String?, vararg args: String)
    fun onNegativeClick(dialogType: String?, vararg args: String)
}

typealias DialogListener = OnPromptDialogEventListener
typealias PromptDialogListener = OnPromptDialogEventListener
