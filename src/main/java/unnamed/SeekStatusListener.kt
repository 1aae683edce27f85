package unnamed

import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status

/** Ends the pending seek state of the cast controller once the receiver has answered the seek. */
class SeekStatusListener(private val manager: CastMediaController) : PendingResult.StatusListener {
    override fun onComplete(status: Status) {
        manager.status = "STATUS_NONE"
    }
}
