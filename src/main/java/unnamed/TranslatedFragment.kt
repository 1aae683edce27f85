/*
 * Base dialog fragment that themes and localizes its whole view tree when the view is created.
 * Each view with a tag is themed using the tag's string, and every view is passed to the
 * localizer. onException replaces any error dialog this fragment is showing with the one the
 * mapper returns. Subclasses clean up in onClearViews, which runs after super.onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerDialogFragment as ViewFragment
import javax.inject.Inject

abstract class TranslatedFragment : ViewFragment() {

    @Inject
    lateinit var translationManager: Localizer

    @Inject
    lateinit var themeHelper: WidgetThemer

    @Inject
    lateinit var errorDialogComposer: ErrorMapper

    private var errorDialog: ErrorDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyThemeAndTranslations(view)
    }

    open fun onClearViews() { }

    open fun onException(throwable: Throwable) {
        // The previous dialog is dismissed first, so this fragment keeps no more than one error
        // dialog open.
        errorDialog?.dismiss()
        errorDialog = errorDialogComposer.mapError(throwable)
        errorDialog?.show(parentFragmentManager, null)
    }

    private fun applyThemeAndTranslations(view: View) {

        view.tag?.apply {
            themeHelper.applyTheme(view , toString())
        }

        translationManager.localizeView(view)
        applyThemeRecursively(view)

    }

    /**
     * Walks the tree depth-first and handles the children of each group. The root itself is
     * handled by applyThemeAndTranslations.
     */
    private fun applyThemeRecursively(parent : View) {
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                child.tag?.apply {
                    themeHelper.applyTheme(child , toString())
                }
                translationManager.localizeView(child)
                applyThemeRecursively(child)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onClearViews()
    }
}
