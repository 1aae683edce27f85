package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reports a swipe of more than 100 px on the view to [bounds]' renderer: the touch-down point is
 * kept in left/top, the lift point in right/bottom, and visible marks a gesture in progress. A
 * horizontal swipe wins over a vertical one.
 */
class SwipeTouchListener(private val bounds: Bounds) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                bounds.apply { left = event.x; top = event.y; visible = true }
                // Taking the down event is what brings the lift to this listener.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!bounds.visible) return false
                bounds.apply { right = event.x; bottom = event.y; visible = false }
                val dx = bounds.right - bounds.left
                val dy = bounds.bottom - bounds.top
                val renderer = bounds.renderer ?: return false
                when {
                    abs(dx) > 100 -> if (dx > 0) renderer.onSwipeRight() else renderer.onSwipeLeft()
                    abs(dy) > 100 -> if (dy > 0) renderer.onSwipeDown() else renderer.onSwipeUp()
                    else -> return false
                }
                return true
            }
        }
        return false
    }
}
