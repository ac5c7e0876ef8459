/*
 * Ignores its listener entirely; start and stop only set started.
 */
package vpn.sdk.core.reconnect.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import c.a.d.service.ServiceNetworkListener;

/**
 * Stand-in for the VPN SDK's network watcher; watching the network is a device's work.
 */
public class NetworkWatcher {
    public boolean started;

    public NetworkWatcher(Context context, Bundle networkConfig, ServiceNetworkListener listener) {
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
