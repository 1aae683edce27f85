/*
 * Puts half of each spacing on every side of each positioned item, so neighbours sit a full
 * spacing apart and edge items sit half a spacing from the edge.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(horizontalSpacing: Int, verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Integer division drops odd remainders: a spacing of 7 gives 3 per side and a 6 px gap
     * between neighbours.
     */
    private val horizontalHalfSpacing = horizontalSpacing / 2
    private val verticalHalfSpacing = verticalSpacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views without an adapter position, such as ones being removed, keep the rect as it was
        // passed in.
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.apply {
                left = horizontalHalfSpacing
                right = horizontalHalfSpacing
                top = verticalHalfSpacing
                bottom = verticalHalfSpacing
            }
        }
    }
}
