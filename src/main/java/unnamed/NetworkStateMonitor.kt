/*
 * Reports connectivity in two ways: synchronous checks of the active network's transports, and
 * NetworkCallback events forwarded to the event provider as CONNECTED or DISCONNECTED.
 * networkRequest asks for cellular or Wi-Fi transport, and both it and the system manager are
 * exposed. Each callback event disposes the previous status subscription before starting a new
 * one, so statusDisposable always refers to the latest report.
 */
package unnamed

import io.reactivex.disposables.Disposable

import androidx.core.content.ContextCompat

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import javax.inject.Inject

import tv.fenlebex.api.data.dto.NetworkStatusDto
import tv.fenlebex.libs.api.event.EventProvider

class NetworkStateMonitor @Inject constructor(val context: Context,
                                              private val eventProvider: EventProvider) : ConnectivityManager.NetworkCallback() {
    /**
     * Nullable, so if the service lookup yields null every check returns false.
     */
    private val connectivityManager: ConnectivityManager? = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()
    private var statusDisposable: Disposable? = null
    val connectivityService get() = connectivityManager
    val subscription get() = statusDisposable

    /**
     * Checks Wi-Fi first, then cellular. From API 23 both checks look only at the active network;
     * below that they use the per-type NetworkInfo.
     */
    fun hasNetworkConnection(): Boolean {
        if (isWifiConnected())
            return true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager?.activeNetwork
            val capabilities = connectivityManager?.getNetworkCapabilities(network)

            if (capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            )
                return true
        } else {
            // On older APIs, cellular counts only while its NetworkInfo reports connected.
            val cellular = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (cellular != null && cellular.isConnected)
                return true
        }

        return false
    }

    fun isWifiConnected(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager?.activeNetwork
            val capabilities = connectivityManager?.getNetworkCapabilities(network)

            if (capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            )
                return true
        } else {
            val wifi = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (wifi != null && wifi.isConnected)
                return true
        }

        return false
    }

    /**
     * Dropping the previous status subscription keeps a stale report from still being in flight
     * alongside this one.
     */
    override fun onAvailable(network: Network) {
        statusDisposable?.dispose()
        statusDisposable = eventProvider.networkStatusChange(NetworkStatusDto.CONNECTED)
            .subscribeWhileDeviceActive()

        Logging.instance.log("Network connection available")
    }

    /**
     * Loss of a network is reported the same way as onUnavailable, as DISCONNECTED.
     */
    override fun onLost(network: Network) {
        statusDisposable?.dispose()
        statusDisposable = eventProvider.networkStatusChange(NetworkStatusDto.DISCONNECTED)
            .subscribeWhileDeviceActive()

        Logging.instance.log("Network connection lost")
    }

    override fun onUnavailable() {
        statusDisposable?.dispose()
        statusDisposable = eventProvider.networkStatusChange(NetworkStatusDto.DISCONNECTED)
            .subscribeWhileDeviceActive()

        Logging.instance.log("Network connection unavailable")
    }
}
