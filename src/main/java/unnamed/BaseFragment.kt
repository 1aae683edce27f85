/*
 * Gives injected fragments one shared setup: once the view exists, every view in the hierarchy is
 * themed from its tag and localized, and id lookups are cached until the view is destroyed. The
 * fragment keeps at most one open dialog in each of four slots, and each show method dismisses
 * that slot's previous dialog before showing a new one. Error, message and info dialogs go on the
 * parent fragment manager, while pin and prompt dialogs go on the child manager. After the
 * activity is created, an activity that is a StateSavingHost is told whether to save state.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.peotv.peotvgo.R
import dagger.android.support.DaggerFragment as InjectableFragment
import javax.inject.Inject

/**
 * Base fragment that themes and localizes its view hierarchy and shows the common dialogs
 */

@Suppress("MemberVisibilityCanBePrivate", "ProtectedInFinal")
abstract class BaseFragment: InjectableFragment() {

    /**
     * Set by injection on attach and read in onViewCreated for every view, so they must be ready
     * before the view is created.
     */
    @Inject
    lateinit var  themeHelper: WidgetThemer

    @Inject
    lateinit var translationManager: Localizer

    /**
     * Used by showError to turn a throwable into the dialog to show.
     */
    @Inject
    lateinit var errorDialogComposer: ErrorMapper

    /**
     * Each slot holds the last dialog of its kind, so the next show of that kind can dismiss it
     * first.
     */
    private var promptDialog: PromptDialogFragment? = null
    private var pinDialog: PinDialogFragment? = null
    private var messageDialog: MessageDialogFragment? = null
    private var errorDialog: ErrorDialogFragment? = null

    /**
     * Default answer for shouldSaveState; subclasses may override either one.
     */
    protected var keepState: Boolean = true

    /** Views looked up by id, kept until the view is destroyed. */
    private val cachedViews = HashMap<Int, View>()

    /**
     * Checks the cache first and searches the current view only on a miss. Only non-null results
     * are stored, and the method returns null while there is no view.
     */
    open fun findCachedViewById(id: Int): View? =
        cachedViews[id] ?: view?.findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun clearCachedViews() = cachedViews.clear()

    /**
     * The cached views belong to the hierarchy being destroyed, so the cache is cleared to stop a
     * recreated view from getting stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    // Shows an error dialog with the given message, button text and dialog type
    fun showMessageDialog(message: String, contentDescriptionResId: Int, buttonText: String?, errorDialogType: String) {
        // Shares the errorDialog slot with showError, so either one replaces the other.
        errorDialog?.dismiss()
        errorDialog = ErrorDialogFragment.newInstance(ErrorData(message, buttonText, contentDescriptionResId, errorDialogType))
        errorDialog?.show(parentFragmentManager, null)
    }

    // Shows info dialog
    protected fun showInfoDialog(dialogMessage: DialogMessage, contentDescriptionResId: Int) {
        messageDialog?.dismiss()
        val messageDialogFragment =
            MessageDialogFragment()
        val arguments = Bundle()
        messageDialogFragment.dialogMessage = dialogMessage
        // The content description id travels in the arguments bundle, but dialogMessage is set
        // directly as a property.
        arguments.putInt("fenlebex.common.ui.dialog.message.MessageDialogFragment.ContentDesc", contentDescriptionResId)
        messageDialogFragment.arguments = arguments
        messageDialog = messageDialogFragment
        messageDialogFragment.show(parentFragmentManager, null)
    }

    // Shows error dialog
    open fun showError(throwable: Throwable) {
        errorDialog?.dismiss()
        // The previous error dialog is dismissed first, and the mapper then chooses the dialog for
        // this throwable.
        errorDialog = errorDialogComposer.mapError(throwable)
        errorDialog?.show(parentFragmentManager, null)
    }

    // Shows an generic error message
    protected fun showMessage(message: String, contentDescriptionResId: Int, buttonText: String) {
        // Always uses the "TYPE_NONE" dialog type. showPlainMessage reaches here with empty button
        // text.
        showMessageDialog(message, contentDescriptionResId, buttonText, "TYPE_NONE")
    }

    // Shows a generic message without button text
    open fun showPlainMessage(message: String, contentDescriptionResId: Int) {
        showMessage(message, contentDescriptionResId, "")
    }

    fun showLoading(isVisible: Boolean) {
        // Looked up fresh on each call, bypassing the cache. Nothing happens if there is no view
        // or no bar with this id.
        view?.findViewById<View>(R.id.contentLoadingProgressBar)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun showPinDialog(pinDialogType: String) {
        pinDialog?.dismiss()
        // Pin and prompt dialogs use the child manager, so they are tied to this fragment rather
        // than its parent.
        pinDialog = PinDialogFragment.FACTORY.newInstance(pinDialogType)
        pinDialog?.show(childFragmentManager, null)
    }

    protected fun showPromptDialog(promptDialogType: String, vararg args: String) {
        promptDialog?.dismiss()
        promptDialog = PromptDialogFragment.newInstance(promptDialogType, *args)
        promptDialog?.show(childFragmentManager, null)
    }

    open fun getPlayerState() = lifecycleScope

    protected open fun shouldSaveState(): Boolean = keepState

    /**
     * The safe cast skips activities that are not a StateSavingHost.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as? StateSavingHost)?.setSaveStateEnabled(shouldSaveState())
    }

    /**
     * The root is themed only if it has a tag, then localized, and then its descendants get the
     * same treatment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // set theme and localize to whole view hierarchy (when created!)
        view.tag?.let { themeHelper.applyTheme(view, it.toString()) }
        translationManager.localizeView(view)
        applyThemeRecursively(view)
    }

    /**
     * Walks the tree depth-first, handling each child before its own children. A child without a
     * tag is still localized and still descended into.
     */
    private fun applyThemeRecursively(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                childView.tag?.let { themeHelper.applyTheme(childView, it.toString()) }
                translationManager.localizeView(childView)
                applyThemeRecursively(childView)
            }
        }
    }
}
