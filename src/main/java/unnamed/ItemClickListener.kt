package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem

/** Clicks on the category rows of a VOD catalogue (VodCategoryAdapter). */
interface ItemClickListener {
    /** The row itself was tapped: open its category. */
    fun onMainItemSelected(item: UiTVodSubcategoryMainItem)
    /** The unlock button of a locked row was tapped. */
    fun onMainItemFocused(item: UiTVodSubcategoryMainItem)
    /** "See all" of a row was tapped. */
    fun scrollToMainItem(item: UiTVodSubcategoryMainItem)
    /** A poster inside a row was tapped. */
    fun onInnerItemClicked(item: UiTVodSubcategoryInnerItem)
}
