package com.ld.phonestore.network.intercept

import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client identity headers (version name, version code, app id) to every game/store
 * request, unless the request already carries them.
 */
class GameAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val context = LibApplicationUtils.globalApplication.applicationContext
        if (request.header("clientVersion") == null) {
            builder.header("clientVersion", DeviceUtils.getVerName(context))
        }
        if (request.header("clientVersionCode") == null) {
            builder.header("clientVersionCode", DeviceUtils.getVerCode(context).toString())
        }
        if (request.header("appId") == null) {
            builder.header("appId", "YOUR_APP_ID")
        }
        return chain.proceed(builder.build())
    }
}
