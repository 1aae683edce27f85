/*
 * A LinearLayoutManager whose smooth scrolls move at a speed scaled by screen density, so a scroll
 * covers the same physical distance in the same time on any density.
 */
package unnamed;

import androidx.recyclerview.widget.LinearSmoothScroller;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. Dividing 100 by the dpi gives 100 ms per inch;
                // for example, at 160 dpi each pixel takes 0.625 ms, so 800 pixels take 500 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };

        // Target position of the scroll.
        smoothScroller.setTargetPosition(position);
        // The scroller stops once the target position is on screen.
        startSmoothScroll(smoothScroller);
    }
}
