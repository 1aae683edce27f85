// Stand-in for the vendor SDK's connectivity receiver (no registry serves it; the app names it NetworkStateMonitor
// through an import alias in AltaVexPlayerFragment); written from that caller.
package com.altavex.smartstreaming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altavex.qubit.ep.SDKExperienceProbe;

import unnamed.ExperienceListener;

public class ConnectivityMonitor extends BroadcastReceiver {
    public static ConnectivityMonitor instance;
    public final Object lock = new Object();
    public boolean checkWifiPermission, checkNetworkPermission, wifiStatePermissionMissing, networkStatePermissionMissing;
    public boolean hasNetworkState, receiverRegistered;
    public MMConnectionInfo lastNetworkState;
    public ExperienceListener listener = SDKExperienceProbe.InstanceHolder.instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (lock) {
            updateNetworkState(context);
        }
    }

    /** Reads the active network and tells the listener when the kind of connection changed. */
    public void updateNetworkState(Context context) {
        if (checkNetworkPermission && networkStatePermissionMissing) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        MMConnectionInfo state = info == null || !info.isConnected() ? MMConnectionInfo.NotReachable
                : info.getType() == ConnectivityManager.TYPE_WIFI ? MMConnectionInfo.Wifi : MMConnectionInfo.Cellular;
        if (hasNetworkState && state == lastNetworkState) return;
        lastNetworkState = state;
        hasNetworkState = true;
        listener.onConnectionChanged(state);
    }
}
