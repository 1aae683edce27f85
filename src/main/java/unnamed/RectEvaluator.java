/*
 * Interpolates an Android Rect for property animations by moving each of its four edges linearly
 * from the start rect toward the end rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values are cast to Rect, so passing any other type raises ClassCastException.
        int startLeft = ((Rect) startValue).left;
        int startTop = ((Rect) startValue).top;
        int startRight = ((Rect) startValue).right;
        int startBottom = ((Rect) startValue).bottom;

        int endLeft = ((Rect) endValue).left;
        int endTop = ((Rect) endValue).top;
        int endRight = ((Rect) endValue).right;
        int endBottom = ((Rect) endValue).bottom;

        // For example, left 0 to 100 at fraction 0.25 gives 0 + (int) 25.0 = 25. The cast
        // truncates toward zero, so a change of -10 at 0.55 gives -5, not -6.
        int diffLeft = startLeft + (int) ((endLeft - startLeft) * fraction);
        int diffTop = startTop + (int) ((endTop - startTop) * fraction);
        int diffRight = startRight + (int) ((endRight - startRight) * fraction);
        int diffBottom = startBottom + (int) ((endBottom - startBottom) * fraction);

        // A new Rect is built on every call, so neither input rect is changed.
        return new Rect(diffLeft, diffTop, diffRight, diffBottom);
    }
}
