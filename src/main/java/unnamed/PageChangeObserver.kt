package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/** Events of the poster pager on top of a VOD catalogue (TvodPosterPagerAdapter). */
interface PageChangeObserver {
    fun onUnlockClicked(item: UiTVodSubcategoryInnerItem)
}
