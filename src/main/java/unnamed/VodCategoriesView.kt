/*
 * Declares the display calls of a VOD category screen: main and inner item lists, one item's
 * details, scrolling to an item, a title, a PIN dialog and the empty view.
 */
package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem

interface VodCategoriesView {
    fun showMainItems(items: List<UiTVodSubcategoryMainItem>)
    fun showInnerItems(items: List<UiTVodSubcategoryInnerItem>)
    fun showItemDetails(item: UiTVodSubcategoryInnerItem)
    fun scrollToItem(position: Int, item: UiTVodSubcategoryInnerItem)
    fun showTitle(title: String)
    fun showPinDialog()
    fun setEmptyViewVisible(isVisible: Boolean)
}
