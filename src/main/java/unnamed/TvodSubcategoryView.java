/*
 * Declares the operations of a TVOD subcategory screen holding main items and inner items. It can
 * open, highlight, select, update, remove and scroll to these items, and show a title with a
 * breadcrumb number. It can also move back, home or to search, hide loading, show content or
 * details, play content, toggle favorites, and refresh, resume or destroy the screen.
 */
package unnamed;

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem;

public interface TvodSubcategoryView {

    void hideLoading();

    void onBack();

    void onHome();

    void destroy();

    void openInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void openMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void highlightInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void resume();

    void openSearch();

    void highlightMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void refresh();

    void removeInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void showDetails();

    void playContent();

    void selectInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void setTabIndex(int i);

    boolean hasItems();

    void updateInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void showContent();

    void toggleFavorite();

    void scrollToMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem, int i);

    void showTitleAt(String categoryTitle, int breadcrumb);
}
