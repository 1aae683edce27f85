package unnamed

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/** Presenter of a poster list: told of a tapped poster. */
interface PosterPresenter {
    fun onItemClick(item: UiTVodSubcategoryInnerItem)
}
