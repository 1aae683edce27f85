package unnamed

import tv.fenlebex.base.model.UiTVodCategory

/** The SVOD library screen: a list of VOD categories. */
interface VodCategoryView {
    fun showCategories(vodCategoryList: List<UiTVodCategory>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showError(throwable: Throwable)
}
