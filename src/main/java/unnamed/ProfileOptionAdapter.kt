/*
 * Shows a list of UiAction options in a themed RecyclerView. getItemViewType turns each action's
 * actionType string into a view type number, and getLayoutResId turns that number into a row
 * layout. createViewHolder wraps the inflated row in an OptionViewHolder, and bindViewHolder fills
 * the row according to actionType. getTagIds returns the resource ids of the theme tags, and the
 * base class's themedItems map is handed to every holder.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.peotv.peotvgo.R

import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionTextArrow
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

open class ProfileOptionAdapter(private val _context : Context, private val _themeHelper: WidgetThemer) :  ThemedRecyclerAdapter<Any?, RecyclerView.ViewHolder>(_context, _themeHelper) {

    /**
     * A null or unlisted actionType falls through to 0. For example, ACTION_TYPE_SIGN_OUT gets 0
     * and ACTION_TYPE_TEXT gets 4, and getLayoutResId gives both of them the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Every item is cast to UiAction, so an item of any other type throws ClassCastException
        // here.
        val item =  items[position] as UiAction
        item.actionType?.also {
            when (item.actionType) {
                "ACTION_TYPE_ARROW" -> return 2
                "ACTION_TYPE_TEXT_ARROW" -> return 3
                "ACTION_TYPE_TEXT" -> return 4
                "ACTION_TYPE_SWITCH" -> return 1
            }
        }
        return 0
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(view!!)
    }

    /**
     * The casts expect createHolder to have produced an OptionViewHolder and the list to hold only
     * UiAction items.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        val vh : OptionViewHolder = holder as OptionViewHolder
        val uiAction = item as UiAction
        // With 5 items, only position 4 is last, and its bottomLine becomes INVISIBLE. That hides
        // the separator but keeps its space.
        val isLast = position == items.size - 1

        // contentDescription is a string resource id, resolved through the holder's context.
        vh.itemView.contentDescription = vh.context.getString(uiAction.contentDescription);
        vh.optionName.text = uiAction.title
        val text = uiAction.dynamicText
        // Every branch sets bottomLine from isLast. An actionType not listed here throws
        // IllegalArgumentException, and a null one gives the message "null not supported".
        when (uiAction.actionType) {
            "ACTION_TYPE_SIGN_OUT" -> {
                // Sign-out rows draw their title in the theme's inactive menu text color.
                vh.optionName.setTextColor(vh.themeHelper.getThemeColor("color-text-menu-inactive"))
                vh.bottomLine.visibility = View.GONE
                vh.bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
            "ACTION_TYPE_ARROW" -> {
                vh.bottomLine.visibility = View.VISIBLE
                vh.bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
            "ACTION_TYPE_TEXT_ARROW" -> {
                // optionInfo is set only when the item really is a UiActionTextArrow; otherwise
                // the view keeps its current text.
                if (uiAction is UiActionTextArrow) {
                    vh.optionInfo.text = (uiAction as UiActionTextArrow).text
                }
                vh.bottomLine.visibility = View.VISIBLE
                vh.bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
            "ACTION_TYPE_TEXT" -> {
                // When dynamicText is null, optionInfo is cleared, so a recycled row shows no other
                // option's text.
                vh.optionInfo.text = text ?: ""
                vh.bottomLine.visibility = View.VISIBLE
                vh.bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
            "ACTION_TYPE_SWITCH" -> {
                // The switch state is set from uiAction.selected on every bind, so a recycled
                // switch row shows this item's state.
                vh.switchView.isChecked = uiAction.selected
                vh.bottomLine.visibility = View.VISIBLE
                vh.bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
            else -> throw IllegalArgumentException(uiAction.actionType + " not supported")
        }
    }

    override fun getTagIds(): List<Int> {
        return listOf(
            R.string.color_text_primary_tag,
            R.string.color_text_secondary_tag,
            R.string.color_separator_tag,
            R.string.icon_arrow_right_tag,
            R.string.style_switch_tag
        )
    }

    /**
     * It is open so that a subclass can return a holder subtype. The holder gets the base class's
     * themedItems map plus the adapter's context and themer.
     */
    open fun createHolder(v: View): OptionViewHolder {
        return OptionViewHolder(
            themedItems,
            _context,
            v,
            _themeHelper
        )
    }

    /**
     * Types 4 and 0 share item_profile_option.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            3 -> R.layout.item_profile_option_text_arrow
            2 -> R.layout.item_profile_option_arrow
            1 -> R.layout.item_profile_option_switch
            else -> R.layout.item_profile_option
        }
    }

    open class OptionViewHolder(themedItems: MutableMap<String, ListItemWidgetAttributes>, val context: Context, itemView: View, val themeHelper: WidgetThemer) : ThemedViewHolder(itemView, themedItems, themeHelper) {

        /**
         * Each lookup is declared non-null, so every row layout this adapter inflates must contain
         * all four ids.
         */
        val optionName: TextView = itemView.findViewById(R.id.optionName)
        val bottomLine: View = itemView.findViewById(R.id.bottomLine)
        val switchView: Switch = itemView.findViewById(R.id.switchView)
        val optionInfo: TextView = itemView.findViewById(R.id.optionInfo)
    }
}
