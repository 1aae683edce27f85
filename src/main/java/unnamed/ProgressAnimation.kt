package unnamed

import android.animation.ObjectAnimator
import android.widget.ProgressBar

/** Animates the bar's progress from [from] to [to] (both on the bar's 0..max scale). */
fun ProgressBar.animateProgress(from: Float, to: Float) {
    ObjectAnimator.ofInt(this, "progress", from.toInt(), to.toInt()).setDuration(500).start()
}
