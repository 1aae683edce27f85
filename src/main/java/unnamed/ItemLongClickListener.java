/*
 * Long-press handler for a poster cell. It forwards the bound subcategory item to the view
 * holder's grid poster click listener through onItemLongClick.
 */
package unnamed;

import android.view.View;

import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final PosterGridAdapter.PosterViewHolder itemCallbacks;
    public final UiTVodSubcategoryInnerItem item;

    public ItemLongClickListener(PosterGridAdapter.PosterViewHolder posterViewHolder, UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem) {
        this.itemCallbacks = posterViewHolder;
        this.item = uiTVodSubcategoryInnerItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.itemCallbacks.getOnGridPosterClickListener().onItemLongClick(this.item);
        // Returning true tells Android the long click is consumed, so the press ends here.
        return true;
    }
}
