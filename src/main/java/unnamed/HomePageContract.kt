/*
 * Two sides of the home page: what its presenter calls on the screen (content items, the selected
 * item, categories, titles, empty state, the PIN dialog, messages) and the lifecycle calls and
 * user events the screen passes to the presenter.
 */
package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem

/** The home page: featured posters on top, VOD category rows below (VodSubcategoryHomeFragment). */
interface HomePageView {
    fun isVisible(): Boolean
    fun showContentItems(items: List<UiTVodSubcategoryInnerItem>)
    fun showSelectedContent(item: UiTVodSubcategoryInnerItem)
    fun showContentAt(position: Int, item: UiTVodSubcategoryInnerItem)
    fun onContentListEmpty()
    fun hideFeaturedContent()
    fun showCategories(items: List<UiTVodSubcategoryMainItem>, title: String)
    fun scrollToCategory(position: Int)
    fun showTitle(title: String)
    fun restoreRootTitle()
    fun showEmptyState(isEmpty: Boolean)
    fun hideHomePageLogo()
    fun showParentalPinDialog()
    fun hideParentalPinDialog()
    fun showMessage(message: String)
    /**
     * Takes a dialog type string and the content id it concerns, the same pair
     * GridPosterView.showPrompt receives.
     */
    fun showErrorDialog(dialogType: String, contentId: String)
}

/** What the home page asks of its presenter (VodCategoriesPresenter). */
interface VodCategoriesActions {
    /**
     * Settings the screen hands in: the base and purchase URLs, whether the home page logo is
     * showing, and a content count.
     */
    fun setUp(baseUrl: String, purchaseUrl: String, showingHomePageLogo: Boolean, contentCount: Int)
    fun onResume()
    fun onDestroy()
    fun refresh()
    fun onBackPressed()
    /**
     * Lets the screen ask the presenter whether a subcategory is currently open.
     */
    fun isSubcategoryOpen(): Boolean
    fun resumePendingAction()
    /**
     * Signals that the parental PIN was verified; resumePendingAction sits alongside it for work
     * held back earlier.
     */
    fun onParentalPinVerified()
    fun onSearchClicked()
    fun onCategoryClicked(item: UiTVodSubcategoryMainItem)
    fun onCategoryFocused(item: UiTVodSubcategoryMainItem)
    fun onSubcategoryClicked(item: UiTVodSubcategoryMainItem, position: Int)
    fun onContentPlayClicked(item: UiTVodSubcategoryInnerItem)
    fun onContentItemFocused(item: UiTVodSubcategoryInnerItem)
    fun onContentItemSelected(item: UiTVodSubcategoryInnerItem)
    fun onContentIdSelected(contentId: String)
    fun openDetails(item: UiTVodSubcategoryInnerItem)
    fun openItemCategory(item: UiTVodSubcategoryInnerItem)
    fun selectContent(position: Int)
    fun showNextContent()
    fun openSelectedContentDetails()
    fun playSelectedContent()
    fun loadSelectedContentDetails()
}
