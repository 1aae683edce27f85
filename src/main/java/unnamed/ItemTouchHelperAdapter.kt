package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The adapter side of a drag: the row moved, picked up and dropped. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder)
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)
    fun onItemClear(viewHolder: RecyclerView.ViewHolder)
}
