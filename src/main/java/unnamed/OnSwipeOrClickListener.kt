package unnamed

/** Told of the gestures that [SwipeGestureDetector] recognises on a view. */
interface OnSwipeOrClickListener {
    /** A vertical drag after a long press: the distance since the last report and the touched third. */
    fun onSwipeMove(distanceY: Float, touchZone: String)
    fun onSwipeRight()
    fun onSwipeLeft()
    fun onSwipeDown()
    fun onSwipeUp()
    fun onClick()
}
