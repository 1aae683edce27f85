package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Starts the drag of a row whose handle was touched. */
interface StartDragListener {
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}
