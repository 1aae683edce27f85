/*
 * Lets list items be reordered only by vertical drag and reports selection, moves and the end of
 * each drag to an optional listener. Swipe and long-press drag are off, so a drag must be started
 * through ItemTouchHelper.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ReorderTouchCallback : ItemTouchHelper.Callback() {

    var listener: ItemTouchHelperAdapter? = null


    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener?.onItemClear(viewHolder)
    }


    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean{
        // Returning true makes ItemTouchHelper treat every move as done once both adapter
        // positions are reported.
        listener?.onItemMove(viewHolder.adapterPosition, target.adapterPosition, viewHolder)
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state arrives as a drag ends, and that end reaches the listener through
        // clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) return
        if (viewHolder != null) listener?.onItemSelected(viewHolder)
    }


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
}
