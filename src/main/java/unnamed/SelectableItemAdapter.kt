/*
 * Themed RecyclerView adapter that shows selectable options as rows with a name, a check mark on
 * selected entries and a separator under every row but the last. Every view type uses the same
 * layout. Each holder gets the adapter's themedItems map and theme helper, for the tags that
 * getTagIds returns.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiSelectableItem
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class SelectableItemAdapter(
    private val context: Context,
    private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_simple_selectable_item
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return SelectableItemViewHolder(themedItems, view, context, themeHelper)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {

        // Both casts assume holders come from createViewHolder and items are UiSelectableItem;
        // anything else throws ClassCastException.
        with(holder as SelectableItemViewHolder) {

            val selectableItem = item as UiSelectableItem
            // With 3 items, position 2 is last, so its separator is hidden; INVISIBLE still keeps
            // the row's layout space.
            val isLastItem = position == items.size - 1

            nameView.text = selectableItem.name
            checkMarkView.visibility = if (selectableItem.selected) View.VISIBLE else View.INVISIBLE
            bottomLineView.visibility = if (!isLastItem) View.VISIBLE else View.INVISIBLE
        }
    }

    open class SelectableItemViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        itemView: View,
        context: Context,
        themeHelper: WidgetThemer
    ) : ThemedViewHolder(itemView, themedItems, themeHelper) {
        val nameView = itemView.findViewById<TextView>(R.id.optionName)
        val checkMarkView: ImageView = itemView.findViewById(R.id.checkMark)
        val bottomLineView: View = itemView.findViewById(R.id.bottomLine)
    }

    /**
     * One tag each for the text color, the check icon and the separator color.
     */
    override fun getTagIds(): List<Int> {
        return listOf(
            R.string.color_text_primary_tag,
            R.string.icon_check_mark_tag,
            R.string.color_separator_tag
        )
    }
}
