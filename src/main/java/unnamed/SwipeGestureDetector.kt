/*
 * Turns a view's touches into swipe, click and long-press drag callbacks for a list of listeners.
 * A down records the start point and the screen third, then schedules a 500 ms timer; once the
 * timer has fired, moves report vertical progress. On up the timer is cancelled, and unless a long
 * press happened, a move over 100 px gives a swipe and anything shorter gives a click. Every view
 * passed to setSwipeListener shares the same state fields and listener list.
 */
package unnamed

import android.os.Handler
import android.view.MotionEvent
import android.view.View

class SwipeGestureDetector {

    private var swipeInProgress: Boolean = false
    private var downX: Float = 0.toFloat()
    private var moveX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var moveY: Float = 0.toFloat()
    private var lastMoveY: Float = 0.toFloat()
    private var currentMoveY: Float = 0.toFloat()
    private var touchZone: String? = null;
    /**
     * Set by the timer and cleared on up or cancel; while true, moves are consumed as progress
     * reports.
     */
    private var longPressed: Boolean = false
    /**
     * Each callback goes to every listener in this list, whichever registered view produced the
     * touch.
     */
    var listeners: MutableList<OnSwipeOrClickListener>? = ArrayList()

    companion object {
        val SWIPE_FEATURE = "MOBILE:::SWIPE_FEATURE"
        val LEFT_SWIPE = "LEFT_SWIPE"
        val RIGHT_SWIPE = "RIGHT_SWIPE"
        val LEFT_THIRD = "LEFT_THIRD"
        val MIDDLE_THIRD = "MIDDLE_THIRD"
        val RIGHT_THIRD = "RIGHT_THIRD"
    }

    /**
     * Handler() binds to the Looper of the constructing thread, so the detector has to be created
     * on a thread that has one, such as the main thread.
     */
    private var handler: Handler? = Handler()

    private val longPressRunnable = object : Runnable {
        override fun run() {
            longPressed = true
        }
    }

    fun setSwipeListener(view: View, listener: OnSwipeOrClickListener) {
        // Keeps at most one listener per concrete class: registering another instance of the same
        // class replaces the earlier one.
        listeners?.removeAll { it.javaClass == listener.javaClass }
        listeners?.add(listener)
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                var result = false

                // Plain down, move, up and cancel are matched. Pointer events fall through and
                // return false.
                when (event.action) {
                    // Down returns false, so the later moves and the up reach this listener only
                    // if the view's own onTouchEvent consumes the down, as a clickable view does.
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        lastMoveY = event.y
                        swipeInProgress = true

                        touchZone = getTouchZone(event.x, v)
                        // A second down before up or cancel posts another timer without removing
                        // the first.
                        handler!!.postDelayed(longPressRunnable, 500)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        handler!!.removeCallbacks(longPressRunnable)
                        longPressed = false
                        swipeInProgress = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Each report is the change since the last move. lastMoveY is set on down,
                        // so the first delta of a drag is measured from the down Y.
                        if (longPressed) {
                            currentMoveY = event.y
                            // touchZone is fixed at down, so a drag that crosses into another
                            // third still reports the starting one.
                            listeners?.forEach { it.onProgress(currentMoveY - lastMoveY, touchZone) }
                            lastMoveY = currentMoveY
                            result = true
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        moveX = event.x
                        moveY = event.y

                        val deltaX = moveX - downX
                        val deltaY = moveY - downY

                        handler!!.removeCallbacks(longPressRunnable)
                        // After a long press swipeInProgress is cleared, so this release fires
                        // neither a swipe nor a click.
                        if (longPressed) {
                            swipeInProgress = false
                            longPressed = false
                        }

                        if (swipeInProgress) {
                            // Horizontal wins when both axes pass 100 px: down at (50, 50) and up
                            // at (200, 300) is a right swipe. A move of exactly 100 px on both
                            // axes counts as a click.
                            if (Math.abs(deltaX) > 100) {
                                result = true

                                if (moveX > downX) {
                                    listeners?.forEach { it.onSwipeRight() }
                                    swipeInProgress = false
                                } else {
                                    listeners?.forEach { it.onSwipeLeft() }
                                    swipeInProgress = false
                                }
                            } else if (Math.abs(deltaY) > 100) {
                                result = true

                                if (moveY > downY) {
                                    listeners?.forEach { it.onSwipeDown() }
                                    swipeInProgress = false
                                } else {
                                    listeners?.forEach { it.onSwipeUp() }
                                    swipeInProgress = false
                                }
                            } else {
                                // A click leaves result false, so the up is reported as not
                                // consumed.
                                listeners?.forEach { it.onClick() }
                            }
                        }
                    }
                }

                return result
            }
        })
    }

    // this should return back the touch zone on a screen.
    private fun getTouchZone(x: Float, v: View?): String {
        // UNKNOWN's name is returned only when the view is null.
        if (v == null)
            return MobileFeaturesHelper.UNKNOWN.name
        else {
            // Bounds use integer division of the width. For 900 px, x up to 300 is left, up to 600
            // is middle and the rest is right; for 100 px the first bound is 33, so x = 33.5 falls
            // in the middle.
            if (x <= (v.width / 3))
                return SwipeGestureDetector.LEFT_THIRD
            else if (x > (v.width / 3) && x <= ((v.width * 2) / 3)) {
                return SwipeGestureDetector.MIDDLE_THIRD
            } else {
                return SwipeGestureDetector.RIGHT_THIRD
            }
        }
    }
}
