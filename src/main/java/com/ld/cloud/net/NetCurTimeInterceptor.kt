package com.ld.cloud.net

import com.ld.phonestore.network.intercept.GameNetCurTimeInterceptor
import okhttp3.Interceptor

/**
 * Stamps each cloud request with the client's current time ("curTime" header); the same work as
 * the store's GameNetCurTimeInterceptor, which it hands on to.
 */
class NetCurTimeInterceptor : Interceptor by GameNetCurTimeInterceptor()
