package unnamed

/** Told of the gestures that [SwipeGestureDetector] recognises on a view: swipes, a drag, a tap. */
interface OnSwipeOrClickListener : PlaybackListener {
    fun onClick()
}
