/*
 * Adds spacing pixels to the right side of each item view that has an adapter position. A view
 * with NO_POSITION gets no offset.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if(parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.right = spacing
        }
    }
}
