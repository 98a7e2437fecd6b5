/*
 * Adds the app version name, the version code and an app identifier as headers to every request,
 * then passes the rebuilt request down the OkHttp chain.
 */
package com.ld.phonestore.network.hosts

import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // addHeader appends rather than replaces, so a request that already carries clientVersion
        // leaves with two values for it.
        builder.addHeader(
            "clientVersion",
            DeviceUtils.getVerName(LibApplicationUtils.globalApplication.getApplicationContext())
        )
        builder.addHeader(
            "clientVersionCode",
            DeviceUtils.getVerCode(LibApplicationUtils.globalApplication.getApplicationContext())
                .toString() + ""
        )
        builder.addHeader("appId", "YOUR_APP_ID")
        val chainRequest: Request = builder.build()
        // Only the rebuilt copy proceeds; the incoming request object stays unchanged.
        return chain.proceed(chainRequest)
    }
}
