/*
 * Routes a report to one of three dialog methods on the injected view, chosen by the dialog type
 * string. Message, button text and description id pass through unchanged, and any other type
 * throws IllegalArgumentException.
 */
package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope

@FragmentScope
class DialogPresenterImpl @Inject constructor(private val view: DialogView) : Reporter {
    override fun report(message: String?, buttonTextExtra: String?, contentDescriptionResId: Int?, dialogType: String) {
        when(dialogType) {
            "TYPE_NONE" -> view.showNoneDialog(message, buttonTextExtra, contentDescriptionResId)
            "TYPE_RETRY" -> view.showRetryDialog(message, buttonTextExtra, contentDescriptionResId)
            "TYPE_OK" -> view.showOkDialog(message, buttonTextExtra, contentDescriptionResId)
            else -> { throw IllegalArgumentException("content type not supported") }
        }
    }
}
