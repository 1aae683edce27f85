/*
 * One listener class serves all player control buttons and acts on the code it was built with. The
 * codes rotate the screen, go back, seek 10 s either way, retry playback or restore a recording.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View

/** The player's control buttons; the code names the button (see BasePlayerFragment2.onViewCreated). */
class ButtonClickListener(private val code: Int, private val fragment: BasePlayerFragment2) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            // Code 0 is a toggle: from sensor landscape it goes to portrait, and from any other
            // orientation to landscape.
            0 -> if (fragment.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                fragment.setSensorPortrait() else fragment.setSensorLandscape()
            1, 2, 3 -> fragment.requireActivity().onBackPressed()
            4 -> fragment.seekRelative(-SEEK_STEP_MS)
            5 -> fragment.seekRelative(SEEK_STEP_MS)
            6 -> fragment.presenter.onRetryPlayback()
            7 -> {
                fragment.hideResumeRecording()
                fragment.presenter.restoreRecording()
            }
        }
    }

    companion object {
        /** One press of rewind or forward moves 10 s. */
        const val SEEK_STEP_MS = 10000
    }
}
