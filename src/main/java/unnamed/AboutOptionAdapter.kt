/*
 * Shows about-screen options as rows with a title and a value, using a themed base adapter that
 * inflates one layout for every view type and gives each holder its themed attribute map. Binding
 * casts every item to UiAboutOption and hides the separator under the final row only.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiAboutOption
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class AboutOptionAdapter(context: Context, val themeHelper: WidgetThemer) :
    ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {
    override fun createViewHolder(v: View, viewType: Int): RecyclerView.ViewHolder {
        return AboutOptionViewHolder(themedItems, v, themeHelper)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val holder = viewHolder as AboutOptionViewHolder
        val aboutOption = item as UiAboutOption
        // With three items only position 2 is last. INVISIBLE rather than GONE keeps that row the
        // same height as the others.
        val lastItem = position == items.size - 1
        holder.optionName.text = aboutOption.title
        holder.optionValue.text = aboutOption.value
        holder.bottomLine.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
    }

    /**
     * These are the theme tags the base adapter is given: primary and secondary text colours and
     * the separator colour.
     */
    override fun getTagIds(): List<Int> {
        return listOf(
            R.string.color_text_primary_tag, R.string.color_text_secondary_tag, R.string.color_separator_tag
        )
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_about
    }

    internal open class AboutOptionViewHolder(
        list: Map<String, ListItemWidgetAttributes>, itemView: View, themeHelper: WidgetThemer
    ) : ThemedViewHolder(
        itemView, list, themeHelper
    ) {
        val optionName : TextView
        val optionValue : TextView
        val bottomLine : View

        init {
            optionName = itemView.findViewById(R.id.optionName)
            optionValue = itemView.findViewById(R.id.optionInfo)
            bottomLine = itemView.findViewById(R.id.bottomLine)
        }
    }
}
