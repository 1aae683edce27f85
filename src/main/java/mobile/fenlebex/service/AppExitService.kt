/*
 * When the user removes the app's task, clears the cast session if one is loaded and then stops
 * itself. onBind returns null, so the service can only be started, never bound.
 */
package mobile.fenlebex.service

import android.content.Intent
import android.os.IBinder
import javax.inject.Inject
import unnamed.CastMediaController
import dagger.android.DaggerService as InjectingService

class AppExitService : InjectingService() {

    @Inject
    lateinit var castManager: CastMediaController

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (::castManager.isInitialized) {
            castManager.run {
                if (this.isLoaded) this.clearSession()
            }
        }
        this.stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
