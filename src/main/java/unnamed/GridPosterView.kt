/*
 * Calls GridPosterPresenter makes on a VOD poster grid: items, empty state, the PIN dialog, error
 * text and a typed prompt for a content id.
 */
package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/** The poster grid of one VOD category. */
interface GridPosterView {
    fun setItems(items: List<UiTVodSubcategoryInnerItem>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showParentalLockDialog()
    fun showError(errorMessage: String)
    fun showPrompt(promptDialogType: String, contentId: String)
}
