/*
 * Splash screen that starts AppExitService when this process is in the foreground and no running
 * process carries that service's class name, then calls presenter.onApplicationStart.
 * navigateToNext, the SplashView callback, opens LoginActivity and finishes this activity, so Back
 * does not return to the splash screen.
 */
package mobile.fenlebex.ui.splash

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle

import com.peotv.peotvgo.R

import javax.inject.Inject

import mobile.fenlebex.service.AppExitService
import mobile.fenlebex.ui.login.LoginActivity

import unnamed.BaseActivity
import unnamed.SplashPresenter
import unnamed.SplashView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

class SplashActivity : BaseActivity(), SplashView {

    override val scope: CoroutineScope get() = lifecycleScope

    @Inject
    lateinit var presenter: SplashPresenter

    public override fun navigateToNext() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()
        // Start AppExitService while in the foreground, unless its process is already running
        try {
            // getMyMemoryState fills in this info for the app's own process; only
            // IMPORTANCE_FOREGROUND counts as foreground.
            val myProcess = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(myProcess)
            val isInForeground = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (isInForeground) {
                val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                var isServiceRunning = false
                // Each running process name is compared with the service's fully qualified class
                // name, and the loop stops at the first match.
                for (service in manager.runningAppProcesses) {
                    if (service.processName == AppExitService::class.java.name) {
                        isServiceRunning = true
                        break
                    }
                }
                if (!isServiceRunning) {
                    startService(Intent(this, AppExitService::class.java))
                }
            }
        } catch (ignored: Exception) {
        }

        // Runs after the service check whatever its outcome, including when that check threw and
        // the exception was swallowed.
        presenter.onApplicationStart()
    }
}
