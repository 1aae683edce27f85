/*
 * Toggles playback on the current cast session when a broadcast arrives. If the remote client is
 * playing, it calls showNotification(false) and pauses. Otherwise it calls showNotification(true)
 * and plays.
 */
package fenlebex.mediacast

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import unnamed.CastMediaController
import dagger.android.DaggerBroadcastReceiver as InjectingReceiver

class CastNotificationBroadcastReceiver : InjectingReceiver() {

    @Inject
    lateinit var castManager: CastMediaController

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection happens in this call, before castManager is read.
        super.onReceive(context, intent)
        if (!::castManager.isInitialized) {
            return
        }
        castManager.let {
            val castSession = it.castSession
            // Without a session or a remote client there is nothing to control.
            if(castSession == null || castSession.remoteMediaClient == null){
                return
            }
            if (castSession.remoteMediaClient.isPlaying) {
                castManager.showNotification(false)
                castManager.castSession?.remoteMediaClient?.pause()
            } else {
                castManager.showNotification(true)
                castManager.castSession?.remoteMediaClient?.play()
            }
        }
    }
}
