package unnamed

/** Tells the attached player screen of progress every second until the manager pauses or drops it. */
class ProgressUpdateRunnable(private val manager: ProgressBarManager) : Runnable {
    override fun run() {
        if (manager.updatesPaused || manager.progressUpdateRunnable !== this) return
        manager.progressBarEventListener?.onProgressUpdated()
        manager.handler.postDelayed(this, 1000L)
    }
}
