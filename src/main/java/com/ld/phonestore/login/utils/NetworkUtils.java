package com.ld.phonestore.login.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network helpers. */
public class NetworkUtils {
    /** "WIFI", "MOBILE", another transport's name, or "NONE" when offline. */
    public static String getNetWorkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        return info.getTypeName() == null ? "UNKNOWN" : info.getTypeName().toUpperCase();
    }
}
