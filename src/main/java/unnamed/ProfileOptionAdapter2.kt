/*
 * Lists UiAction items as profile options in a themed recycler adapter. Each item's action type
 * picks its view type, which picks its layout. Only the text-arrow type can be bound; binding any
 * other type throws. The holder looks up the option name and the bottom separator, and getTagIds
 * lists the theme tags this adapter uses.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

open class ProfileOptionAdapter2(context: Context, val themeHelper: WidgetThemer) :
    ThemedRecyclerAdapter<UiAction, ProfileOptionAdapter2.OptionViewHolder>(context, themeHelper) {

    override fun getItemViewType(position: Int): Int {
        // ACTION_TYPE_TEXT_ARROW maps to view type 3; any other action type maps to 0, which gets
        // the plain item_profile_option layout.
        return when (items[position].actionType) {
            "ACTION_TYPE_TEXT_ARROW" -> VIEW_TYPE_TEXT_ARROW
            else -> VIEW_TYPE_NONE
        }
    }

    /**
     * viewType is ignored, since every row uses the same OptionViewHolder.
     */
    override fun createViewHolder(view: View, viewType: Int): OptionViewHolder {
        return createViewHolder(view)
    }

    override fun bindViewHolder(holder: OptionViewHolder, actionItem: UiAction, position: Int) {
        // With 4 items, position 3 is last, so its separator becomes INVISIBLE and still keeps its
        // space.
        val isLastItem = position == items.size - 1
        holder.optionName.text = actionItem.title
        // Items of view type 0 reach this branch and throw IllegalArgumentException.
        when (actionItem.actionType) {
            "ACTION_TYPE_TEXT_ARROW" -> {
                holder.bottomLine.visibility = View.VISIBLE
                holder.bottomLine.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
            }
            else -> throw IllegalArgumentException("${actionItem.actionType} not supported")
        }
    }

    override fun getTagIds(): List<Int> = listOf(
        R.string.color_text_primary_tag,
        R.string.color_text_secondary_tag,
        R.string.color_separator_tag,
        R.string.icon_arrow_right_tag
    )

    fun createViewHolder(v: View): OptionViewHolder {
        return OptionViewHolder(themedItems, v, themeHelper)
    }

    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_TEXT_ARROW -> R.layout.item_profile_option_text_arrow
            else -> R.layout.item_profile_option
        }
    }

    open class OptionViewHolder(itemThemes: Map<String, ListItemWidgetAttributes>,
                                itemView: View,
                                themeHelper: WidgetThemer)
        : ThemedViewHolder(itemView, itemThemes, themeHelper)
    {
        val optionName: TextView = itemView.findViewById(R.id.optionName)
        val bottomLine: View = itemView.findViewById(R.id.bottomLine)
    }
    companion object {
        /**
         * Type 3 selects the text-arrow layout in getLayoutResId; any other value falls back to
         * the plain layout.
         */
        val VIEW_TYPE_NONE = 0
        val VIEW_TYPE_TEXT_ARROW = 3
    }
}
