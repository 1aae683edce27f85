/*
 * Base RecyclerView adapter holding its own list of untyped items. updateItems replaces the whole
 * list and redraws every row. onCreateViewHolder inflates the subclass's layout for the view type,
 * and binding hands the subclass the item at that position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A plain (unthemed) list adapter: subclasses give the row layout, the holder and the binding. */
abstract class ItemAdapter(protected val adapterContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by copying on each update, so later changes to the caller's list don't reach the
     * adapter.
     */
    private val items = mutableListOf<Any>()

    abstract fun getLayoutResId(viewType: Int): Int
    abstract fun createViewHolder(v: View, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int)

    fun updateItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // Full redraw with no diffing: every row rebinds and no item change animations run.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(adapterContext).inflate(getLayoutResId(viewType), parent, false), viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder, items[position], position)

    override fun getItemCount() = items.size
}
