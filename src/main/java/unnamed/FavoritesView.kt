/*
 * Calls a presenter makes on the favourites grid: posters, empty state and the parental lock
 * dialog.
 */
package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/** The favourites poster grid (MyFavoritesFragment). */
interface FavoritesView {
    fun setItems(items: List<UiTVodSubcategoryInnerItem>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showParentalLockDialog()
}
