/*
 * Consumes an RxJava stream of Long values but ignores each value. On every emission, changed or
 * not, it polls the owner's Wi-Fi monitor and reports WIFI_STATE_CONNECTED or
 * WIFI_STATE_DISCONNECTED to the owner's listener.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class WifiStateObserver<T> implements Consumer<Object> {
    public final ConnectivityManager2 owner;

    @Override
    public void accept(Object obj) {
        Long it = (Long) obj;
        if (this.owner.getWifiMonitor().isWifiConnected()) {
            WifiStateListener listener = this.owner.getListener();
            if (listener != null) {
                listener.onWifiStateChanged("WIFI_STATE_CONNECTED");
                return;
            }
            return;
        }
        // The listener is fetched again on this branch. If it is null, the state is dropped and
        // nothing is stored.
        WifiStateListener disconnectedListener = this.owner.getListener();
        if (disconnectedListener != null) {
            disconnectedListener.onWifiStateChanged("WIFI_STATE_DISCONNECTED");
        }
    }

    public WifiStateObserver(ConnectivityManager2 connectivityManager2) {
        this.owner = connectivityManager2;
    }
}
