package com.ld.game.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ld.phonestore.base.download.DownloadMgr;

/**
 * Network state of the app's context, and the watcher that resumes downloads waiting for Wi-Fi.
 */
public class NetworkUtils {

    private static boolean sListening;

    private static ConnectivityManager manager() {
        Context context = ApplicationUtils.getApplication();
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities capabilities() {
        ConnectivityManager cm = manager();
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network != null ? cm.getNetworkCapabilities(network) : null;
    }

    public static boolean isConnected() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifi() {
        NetworkCapabilities caps = capabilities();
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /** Registers (once) a callback that starts the downloads waiting for Wi-Fi when it comes. */
    public static synchronized void setNetworkListener() {
        if (sListening) {
            return;
        }
        ConnectivityManager cm = manager();
        if (cm == null) {
            return;
        }
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    DownloadMgr.getInstance().checkWifiDownloadTask();
                }
            }
        });
        sListening = true;
    }
}
