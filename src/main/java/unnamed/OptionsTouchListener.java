/*
 * Reports taps on RecyclerView rows to a listener. It uses a gesture detector that answers true
 * only for a completed single tap, and the intercept hook asks it about each touch over a row.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns single taps on the rows of a RecyclerView into {@link OnItemClickListener#onItemClick}
 * calls; scrolls and flings pass through.
 */
public class OptionsTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    /**
     * Extends the package-level listener, so either type can be passed to the constructor.
     */
    public interface OnItemClickListener extends unnamed.OnItemClickListener {
    }

    private final unnamed.OnItemClickListener onItemClickListener;
    private final GestureDetector gestureDetector;

    public OptionsTouchListener(Context context, unnamed.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && onItemClickListener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // Skips rows with no adapter position, such as a row that is being removed.
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(child, position);
            }
        }
        // Never intercepts, so scrolling and the rows' own touch handling go on.
        return false;
    }
}
