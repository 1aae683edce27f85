/*
 * Receives click, focus and long-click events for a subcategory inner item.
 */
package unnamed;

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;

public interface SubcategoryItemListener  {
	void onItemClick(final UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

	void onItemFocus(final UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);

	void onItemLongClick(final UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem);
}
