package unnamed

import android.view.View

/** The back (0) and play (1) buttons of the VOD details screen. */
class VodDetailsClickListener(private val index: Int, private val fragment: VodDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (index == 0) fragment.presenter.onBackPressed() else fragment.presenter.onPurchaseRequested()
    }
}

/** Gestures on the details' scroll view: a swipe down at the top closes the screen. */
class VodDetailsSwipeListener(private val fragment: VodDetailsFragment) : OnSwipeOrClickListener {
    override fun onProgress(distanceY: Float, touchZone: String?) = fragment.presenter.onPlaybackProgress(distanceY, touchZone ?: "")
    override fun onSwipeRight() = fragment.presenter.onStarted()
    override fun onSwipeLeft() = fragment.presenter.onPaused()
    override fun onSwipeDown() = fragment.presenter.onResumed()
    override fun onSwipeUp() = fragment.presenter.onStopped()
    // A tap on the details text is no gesture for this screen.
    override fun onClick() = Unit
}
