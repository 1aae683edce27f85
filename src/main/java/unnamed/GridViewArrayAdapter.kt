/*
 * Adapter of the bottom navigation grid. The owner fills items directly; getView reuses
 * convertView when one is given and binds one item's title, icon and selected state to it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.action.UiAction

/** Grid cells of the bottom navigation: icon and title of each item; the current one is selected. */
class GridViewArrayAdapter(private val context: Context, private val themeHelper: WidgetThemer) : BaseAdapter() {

    val items: MutableList<UiAction> = ArrayList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): UiAction = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_navigation_bar, parent, false)
        val item = items[position]
        val title = view.findViewById<TextView>(R.id.navItemTitle)
        // The title's layout tag names the theme entry applied to it; without a tag no theming is
        // done.
        title.tag?.let { themeHelper.applyTheme(title, it.toString()) }
        title.text = item.title
        // A selected item shows the alternate drawable, falling back to the normal one when there
        // is none; an unselected item always shows the normal one.
        view.findViewById<ImageView>(R.id.navItemIcon).setImageDrawable(
            if (item.selected) item.imageWidgetAttributes?.altDrawable ?: item.imageWidgetAttributes?.drawable
            else item.imageWidgetAttributes?.drawable
        )
        // Set on every bind because a recycled convertView may still carry another item's selected
        // state.
        view.isSelected = item.selected
        return view
    }
}
