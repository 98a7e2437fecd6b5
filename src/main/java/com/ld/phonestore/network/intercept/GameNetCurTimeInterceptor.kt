package com.ld.phonestore.network.intercept

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stamps each request with the client's current time in milliseconds ("curTime" header), which
 * the server uses for the request's time window.
 */
class GameNetCurTimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("curTime", System.currentTimeMillis().toString())
            .build()
        return chain.proceed(request)
    }
}
