/*
 * Reports whether the device has a connected active network, read from the ConnectivityManager of
 * the app context; callers need the ACCESS_NETWORK_STATE permission.
 */
package com.ld.architecture.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

object NetworkUtils {

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun getActiveNetworkInfo(): NetworkInfo? {
        val cmd =  getAppContext().
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cmd.activeNetworkInfo
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isConnected(): Boolean {
        val  info = getActiveNetworkInfo()
        // With no active network, the result is false.
        return info != null && info.isConnected
    }
}
