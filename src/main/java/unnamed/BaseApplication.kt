/*
 * Extends core application startup by creating a shared RenderScript instance and observing the
 * process lifecycle with a SessionTracker.
 */
package unnamed

import android.renderscript.RenderScript
import androidx.lifecycle.ProcessLifecycleOwner

import mobile.fenlebex.util.SessionTracker

abstract class BaseApplication : CoreApplication() {
    override fun onCreate() {
        super.onCreate()

        RenderScriptHolder.renderScript = RenderScript.create(applicationContext)

        ProcessLifecycleOwner.get().lifecycle.addObserver(
            SessionTracker(this))
    }
}
