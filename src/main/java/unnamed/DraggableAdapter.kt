/*
 * An abstract RecyclerView adapter whose rows can be reordered by dragging. Touching the drag
 * handle a subclass supplies asks startDragListener to begin a drag. The ItemTouchHelperAdapter
 * callbacks then highlight the row (onItemSelected), reorder the list step by step (onItemMove)
 * and undo the highlight (onItemClear). The saved colour lives in one shared field, so each
 * onItemSelected needs its matching onItemClear before another row is selected.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class DraggableAdapter<T, VH: ThemedViewHolder>(
    context: Context,
    val themeHelper: WidgetThemer,
    val startDragListener: StartDragListener
) : ThemedRecyclerAdapter<T, VH>(context, themeHelper), ItemTouchHelperAdapter {

    /**
     * Colour saved by onItemSelected and read back by onItemClear; each selection overwrites it.
     */
    var originalBackgroundColor = 0

    /**
     * Moves the item with a chain of adjacent swaps, so the rows in between shift by one. For
     * example, moving from 2 to 5 swaps (2,3), (3,4), (4,5).
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            // Moving from 5 to 2 gives j = 3, so the loop swaps (5,4), (4,3), (3,2) and then
            // stops. When from equals to, the guard skips the loop and nothing is swapped.
            if (fromPosition >= toPosition + 1) {
                var i = fromPosition
                val j = toPosition + 1
                while (true) {
                    Collections.swap(items, i, i - 1)
                    if (i == j) {
                        break
                    }
                    i--
                }
            }
        }
        // The list is already reordered here, so the RecyclerView is told about a single move.
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Saves the background colour only if it is a ColorDrawable, otherwise transparent.
     * onItemClear restores the colour and the alpha.
     */
    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        val itemView = getItemView(viewHolder)
        itemView?.run {
            originalBackgroundColor = Color.TRANSPARENT
            val background = background
            if (background is ColorDrawable) {
                originalBackgroundColor = background.color
            }
            setBackgroundColor(themeHelper.getThemeColor("color-background-primary"))
            alpha = 0.8f
        }
    }

    /**
     * A background that was not a ColorDrawable is not put back; the row keeps a plain transparent
     * colour.
     */
    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
        val itemView = getItemView(viewHolder)
        itemView?.run {
            setBackgroundColor(originalBackgroundColor)
            alpha = 1.0f
        }
    }

    /**
     * Binding only installs the drag listener; itemData and position are ignored, and each bind
     * replaces the handle's previous listener.
     */
    override fun bindViewHolder(itemViewHolder: VH, itemData: T, position: Int) {
        getDragHandleView(itemViewHolder).setOnTouchListener(DragTouchListener(itemViewHolder))
    }

    /**
     * A null result skips both the highlight and its restore.
     */
    abstract fun getItemView(viewHolder : RecyclerView.ViewHolder) : View?

    abstract fun getDragHandleView(viewHolder : RecyclerView.ViewHolder) : View

    /**
     * Starts a drag on ACTION_DOWN and returns true for every event, so the handle consumes the
     * whole gesture.
     */
    inner class DragTouchListener constructor(val itemViewHolder : VH) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.startDrag(itemViewHolder)
            }
            return true
        }
    }

}
