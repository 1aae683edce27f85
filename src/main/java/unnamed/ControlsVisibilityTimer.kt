/*
 * Turns user activity into one delayed callback, run on the Android main thread, that asks the
 * listener whether playback is ready. onUserActivity goes through refreshActivity and
 * scheduleHide, which picks 3000 ms for the partial state and 5000 ms for any other.
 * scheduleHideAfter disposes any pending timer before starting a new one, so at most one is live.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ControlsVisibilityTimer {

    companion object {
        const val PLAYER_CONTROLS_AUTOHIDE_TIME = 5000L
        const val PLAYER_CONTROLS_PARTIAL_AUTOHIDE_TIME = 3000L
        const val PLAYER_CONTROLS_REFRESH_TRESHOLD = 150
    }

    var hideTimer: Disposable? = null
    private var lastActivityTime = System.currentTimeMillis()
    var controlsListener: PlaybackReadyCheck? = null
    private var visibilityState = "UI_CONTROLS_HIDDEN"
    /** Whether the media played allows switching to fullscreen. */
    var fullScreenSwitchEnabled = true

    fun onUserActivity() {
        refreshActivity()
        controlsListener?.isPlaybackReady()
    }

    fun refreshActivity() {
        // Activity within 150 ms of the previous event keeps the current timer, yet the timestamp
        // still moves: after a rescheduling event at 0 ms, events at 100 and 200 ms never restart
        // it.
        if(System.currentTimeMillis() - lastActivityTime > PLAYER_CONTROLS_REFRESH_TRESHOLD) scheduleHide()
        lastActivityTime = System.currentTimeMillis()
    }

    fun reset() {
        hideTimer?.dispose()
        visibilityState = "UI_CONTROLS_HIDDEN"
    }



    fun scheduleHide() {
        if(visibilityState != "UI_CONTROLS_PARTIAL") scheduleHideAfter(PLAYER_CONTROLS_AUTOHIDE_TIME)
        else scheduleHideAfter(PLAYER_CONTROLS_PARTIAL_AUTOHIDE_TIME)
    }

    fun getVisibilityState(): String = visibilityState

    @Synchronized
    fun setVisibilityState(playerControlsVisibilityState: String) { visibilityState = playerControlsVisibilityState }


    private object ErrorLogger: Consumer<Throwable> {
        override fun accept(t: Throwable) { Timber.e(t) }
    }

    fun scheduleHideAfter(timeMS: Long) {
        hideTimer?.dispose()
        hideTimer = Observable.timer(timeMS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ controlsListener?.isPlaybackReady() }, ErrorLogger)
    }
}
