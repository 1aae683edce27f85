/*
 * Defines what a VOD subcategory screen must do: show or hide its loading, error, retry, empty and
 * content states, scroll to the top, and set its title and position. Inner and main items each
 * have their own select and deselect calls; inner items can also be opened or unlocked, and main
 * items can be locked.
 */
package unnamed;

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem;

public interface VodSubcategoryView {
    void destroy();

    void hideLoading();

    void showError();

    void showContent();

    void clearSelection();

    void showEmptyView();

    void hideEmptyView();

    void showRetry();

    void scrollToTop();

    void selectInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void deselectInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void openInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void unlockInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void selectMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void deselectMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void lockMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void setPosition(int i);

    void setTitle(String str);
}
