/*
 * Saves the system screen brightness when the observed lifecycle starts and writes that value back
 * when it stops, so brightness changes made in between are undone. The value passes between the
 * two callbacks only through the default shared preferences. ON_START must therefore run before
 * ON_STOP for any restore to happen. Each start overwrites the saved value, and the entry stays in
 * preferences after it is restored.
 */
package mobile.fenlebex.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BaseApplication

class SessionTracker(private val app: BaseApplication) : LifecycleObserver {

    companion object {
        const val SHARED_PREFERENCES_KEY_ORIGINAL_SYSTEM_BRIGHTNESS = "SHARED_PREFERENCES_KEY_ORIGINAL_SYSTEM_BRIGHTNESS"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onLifecycleStart() {
        // If the brightness setting cannot be read, the default 0 is saved, and that 0 is later
        // written back.
        Settings.System.getInt(
            app.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            0
        ).apply {
            PreferenceManager.getDefaultSharedPreferences(app).edit {
                putInt(SHARED_PREFERENCES_KEY_ORIGINAL_SYSTEM_BRIGHTNESS, this@apply)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onLifecycleStop() {
        PreferenceManager.getDefaultSharedPreferences(app).also {
            // A missing key reads as -1, so nothing is restored before the first start has saved a
            // value.
            val originalBrightness = it.getInt(SHARED_PREFERENCES_KEY_ORIGINAL_SYSTEM_BRIGHTNESS, -1)
            if (originalBrightness > -1) {
                // From API 23, WRITE_SETTINGS is granted through Settings.System.canWrite rather
                // than a normal runtime grant, so older versions fall back to the ordinary
                // permission check.
                val canWrite = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.System.canWrite(app)
                } else {
                    ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
                }
                // Without write access the restore is skipped silently and brightness stays as it
                // is.
                if (canWrite) {
                    Settings.System.putInt(
                        app.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        originalBrightness
                    )
                }
            }
        }
    }
}
