package com.ld.cloud.net

import com.ld.cloud.sdk.base.net.logging.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each cloud request and answer (headers and body) under the "ld_yun_net" tag.
 */
class OkHttpLogInterceptor : Interceptor {
    private val delegate = HttpLoggingInterceptor { message -> LogUtils.d(message) }
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
