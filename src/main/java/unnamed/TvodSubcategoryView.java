package unnamed;

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem;

/**
 * View contract for a TVOD subcategory screen: main and inner items, breadcrumbs, tabs, scrolling,
 * and loading, empty, error and content states.
 */
public interface TvodSubcategoryView {

    void initSeeMoreItem();

    void showInnerItems();

    void initBreadcrumbs();

    void showLoading();

    void openInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void openMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void highlightInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void showEmpty();

    void hideEmpty();

    void highlightMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void showError();

    void removeInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void scrollToTop();

    void refreshItems();

    void selectInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void setTabIndex(int i);

    boolean hasItems();

    void updateInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void showContent();

    void hideContent();

    void scrollToMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem, int i);

    void showTitleAt(String categoryTitle, int breadcrumb);
}
