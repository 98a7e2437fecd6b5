package com.ld.cloud.sdk.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Network checks. */
object LDNetworkUtils {
    /** True when the active network is the mobile (cellular) one. */
    @JvmStatic
    fun isMobileData(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
