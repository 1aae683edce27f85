package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import mobile.fenlebex.ui.player.view.SeekBarHint

/**
 * Holds the player's progress bar and its seek state. The fragment attaches the bar, its thumbnail
 * holder and itself on start; presenters reset the seek state when the media changes.
 */
class ProgressBarManager {
    lateinit var progressBarHint: SeekBarHint
    lateinit var thumbnailPreviewHolder: ThumbnailPreviewHolder
    var progressBarEventListener: BasePlayerFragment2? = null
    var mediaChanged = false
    var isTouching = false
    var pendingSeek = false
    var seekEnabled = true
    var seekPosition = 0L
    /** Whether the bar was last made visible. */
    var shouldShowSeekbar = true
        private set
    /** The bar's progress, null before a bar is attached. */
    val currentTime: Int?
        get() = if (::progressBarHint.isInitialized) progressBarHint.progress else null

    val handler = Handler(Looper.getMainLooper())
    /** The running periodic progress update, null when none runs. */
    var progressUpdateRunnable: ProgressUpdateRunnable? = null
    var updatesPaused = false
    private val hideRunnable = Runnable { setVisible(false) }

    /** The bar shows again and its periodic progress updates run, as after a seek, until paused or reset. */
    fun start() {
        handler.removeCallbacks(hideRunnable)
        setVisible(shouldShowSeekbar)
        if (progressUpdateRunnable == null) {
            updatesPaused = false
            progressUpdateRunnable = ProgressUpdateRunnable(this).also { handler.postDelayed(it, 1000L) }
        }
    }

    fun reset() {
        handler.removeCallbacks(hideRunnable)
        progressUpdateRunnable?.let { handler.removeCallbacks(it) }
        progressUpdateRunnable = null
        updatesPaused = true
        isTouching = false
        pendingSeek = false
        seekEnabled = true
        seekPosition = 0L
        mediaChanged = false
    }

    fun setVisible(visible: Boolean) {
        shouldShowSeekbar = visible
        if (::progressBarHint.isInitialized) progressBarHint.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSeekVisible(visible: Boolean) {
        if (::progressBarHint.isInitialized) progressBarHint.setHighlighted(visible)
    }

    fun hideDelayed(delayMillis: Long) {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, delayMillis)
    }
}
