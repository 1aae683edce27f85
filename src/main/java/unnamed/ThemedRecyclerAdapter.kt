package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

/**
 * Base list adapter: holds the items, inflates the layout of each view type and builds the theme
 * attributes of the tags its subclass names once, for every holder.
 */
abstract class ThemedRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    private val widgetThemer: WidgetThemer
) : RecyclerView.Adapter<VH>() {

    val items: MutableList<T> = ArrayList()

    /** Theme attributes keyed by the text of each tag of [getTagIds]. */
    val themedItems: MutableMap<String, ListItemWidgetAttributes> by lazy { widgetThemer.buildListItemAttributes(getTagIds()) }

    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun createViewHolder(view: View, viewType: Int): VH

    abstract fun bindViewHolder(holder: VH, item: T, position: Int)

    /** String resource ids of the theme tags the rows use. */
    abstract fun getTagIds(): List<Int>

    fun setItems(itemList: List<T>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view: View = LayoutInflater.from(parent.context).inflate(getLayoutResId(viewType), parent, false)
        return createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = bindViewHolder(holder, items[position], position)

    override fun getItemCount(): Int = items.size
}
