package tv.fenlebex.api.data.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Device state the data layer checks before reaching the backend. Built once by the SDK graph with
 * the application context.
 */
class DeviceInfo(context: Context) {
    init {
        appContext = context.applicationContext
    }

    companion object {
        private var appContext: Context? = null

        /** True when the device has a connected network; false before the SDK has been built. */
        @JvmStatic
        fun isNetworkAvailable(): Boolean {
            val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
