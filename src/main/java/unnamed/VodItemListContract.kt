/*
 * Declares the VOD tab of the search results (showing items, the empty view and a parental prompt)
 * and the presenter calls that feed it loaded items, a selection and playback of the selected
 * item.
 */
package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/** The VOD tab of the search results (VodSearchContentFragment). */
interface VodItemListView {
    fun showItems(uiTVodSubcategoryInnerItems: ArrayList<UiTVodSubcategoryInnerItem>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showParentalLockPrompt()
}

interface VodItemListContract {
    fun onItemsLoaded(uiTVodSubcategoryInnerItems: ArrayList<UiTVodSubcategoryInnerItem>)
    fun selectItem(item: UiTVodSubcategoryInnerItem)
    fun playSelectedItem()
}
