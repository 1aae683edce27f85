package unnamed

import android.view.View
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem

/** Unlock button of a locked category row. */
class UnlockClickListener(private val holder: VodCategoryAdapter.ViewHolder, private val item: UiTVodSubcategoryMainItem) : View.OnClickListener {
    override fun onClick(v: View) = holder.tVodInnerItemOnClickListener.onMainItemFocused(item)
}

/** "See all" of a category row. */
class SeeAllClickListener(private val holder: VodCategoryAdapter.ViewHolder, private val item: UiTVodSubcategoryMainItem) : View.OnClickListener {
    override fun onClick(v: View) = holder.tVodInnerItemOnClickListener.scrollToMainItem(item)
}

/** A row without posters opens its category. */
class CategoryClickListener(private val holder: VodCategoryAdapter.ViewHolder, private val item: UiTVodSubcategoryMainItem) : View.OnClickListener {
    override fun onClick(v: View) = holder.tVodInnerItemOnClickListener.onMainItemSelected(item)
}

/** Taps on the posters of one row, by adapter position. */
class SectionItemsListener(private val holder: VodCategoryAdapter.ViewHolder, private val items: List<UiTVodSubcategoryInnerItem>) : OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        items.getOrNull(position)?.let { holder.tVodInnerItemOnClickListener.onInnerItemClicked(it) }
    }
}
