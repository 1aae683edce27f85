package unnamed

import io.reactivex.disposables.Disposable

/**
 * The player's Wi-Fi-only guard: the periodic Wi-Fi check that runs while a profile plays only
 * over Wi-Fi, and the listener told of each result.
 */
class ConnectivityManager2(val wifiMonitor: NetworkStateMonitor, val logger: ErrorMessageHandler) {
    var wifiCheckDisposable: Disposable? = null
    var listener: WifiStateListener? = null
}

/** Told "WIFI_STATE_CONNECTED" or "WIFI_STATE_DISCONNECTED" on each Wi-Fi check. */
interface WifiStateListener {
    fun onWifiStateChanged(state: String)
}
