/*
 * Declares what the TVOD category screen is told: banner items and the selected banner, category
 * lists under a title, scrolling, an empty view, the parental lock prompt and its unlock, and
 * messages.
 */
package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem

/** View side of the TVOD category screen, called by VodSubcategoryPresenter. */
interface TVodCategoryView {
    fun showBannerItems(items: List<UiTVodSubcategoryInnerItem>)
    fun showBannerItem(item: UiTVodSubcategoryInnerItem)
    fun selectBannerItem(position: Int, item: UiTVodSubcategoryInnerItem)
    fun showCategories(items: List<UiTVodSubcategoryMainItem>, title: String)
    fun showTitle(title: String)
    fun scrollToPosition(position: Int)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showParentalLockPrompt()
    fun onParentalUnlocked()
    fun showMessage(message: String)
}
