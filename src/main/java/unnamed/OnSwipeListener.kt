package unnamed

/** Told of a swipe on a child fragment's view, passed up to its parent fragment. */
interface OnSwipeListener {
    fun onSwipeLeft()
    fun onSwipeRight()
    fun onSwipeUp()
    fun onSwipeDown()
}
