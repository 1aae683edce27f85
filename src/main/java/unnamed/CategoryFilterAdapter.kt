/*
 * Binds channel categories into a themed recycler list: each row shows the category name, shows an
 * arrow only for non-leaf categories, and marks the selected category as activated with larger
 * text. Items are typed as Any and cast to UiChannelCategory when bound, so any other item type
 * fails with a ClassCastException. Each holder remembers its layout text size so a recycled row
 * can return to normal size after it was shown selected.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class CategoryFilterAdapter(
    val context: Context,
    val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {
    override fun getLayoutResId(viewType: Int): Int =
        R.layout.item_category_filter

    override fun createViewHolder(v: View, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(themedItems, v, context, themeHelper)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        holder as CategoryViewHolder
        val category = item as UiChannelCategory
        holder.nameView.text = category.name
        holder.subcategoryIcon.visibility = if (category.isLeaf) View.GONE else View.VISIBLE
        holder.container.setActivated(category.selected)

        // The selected size goes through setTextSize(float), which Android reads as scaled pixels
        // (24sp). The unselected branch restores the raw pixel size captured in the holder, so
        // recycled rows never keep the enlarged size.
        if (category.selected) holder.nameView.setTextSize(24f)
        else holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize)
    }

    open class CategoryViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        itemView: View,
        context: Context,
        themeHelper: WidgetThemer
    ) :
        ThemedViewHolder(itemView, themedItems, themeHelper) {

        val nameView: TextView = itemView.findViewById(R.id.name)
        /**
         * This is read once at construction, before any binding changes the size, so it holds the
         * layout's own text size in pixels.
         */
        val defaultTextSize: Float = nameView.textSize
        val subcategoryIcon: ImageView = itemView.findViewById(R.id.showSubcategory)
        val container: View = itemView.findViewById(R.id.container)
    }

    override fun getTagIds(): List<Int> =
        listOf(
            R.string.color_text_secondary_tag,
            R.string.color_separator_tag,
            R.string.icon_arrow_back_tag
        )
}
