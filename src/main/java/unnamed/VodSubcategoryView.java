package unnamed;

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem;

/**
 * Screen contract for main and inner subcategory items. Loading, error and empty states come as
 * show and hide pairs that callers are expected to balance.
 */
public interface VodSubcategoryView {
    void showLoading();

    void hideLoading();

    void showError();

    void showEmptyState();

    void onInnerItemSelected(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void onMainItemSelected(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void onInnerItemFocused(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void clearContent();

    void refreshContent();

    void onMainItemFocused(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void showContent();

    void showInnerItemDetails(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void hideError();

    void hideEmptyState();

    void playInnerItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

    void scrollToPosition(int i);

    void showMainItem(UiTVodSubcategoryMainItem uiTVodSubcategoryMainItem);

    void setTitle(String str);
}
