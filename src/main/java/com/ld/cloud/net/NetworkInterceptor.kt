package com.ld.cloud.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ld.phonestore.base.MyApplication
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a cloud request at once with an IOException when the device has no connected network,
 * instead of waiting for the connect time-out.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) {
            throw IOException("network unavailable")
        }
        return chain.proceed(chain.request())
    }

    private fun isConnected(): Boolean {
        return try {
            val context = MyApplication.getContext() ?: return true
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Throwable) {
            true
        }
    }
}
