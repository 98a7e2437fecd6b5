/*
 * Process-wide holder for the application Context. sdkInitialized stores
 * context.applicationContext, and getApplicationContext throws LDException until that has been
 * done.
 */
package com.ld.cloud.sdk.base

import android.content.Context
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.util.LDLog
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * desc    : 应用需要长时间持有的实例，进行统一管理
 */
object LDSdk {

    private var applicationContext: Context? = null

    @JvmStatic
    val sdkVersion: String
        get() = "1.0.0"

    @JvmStatic
    fun getApplicationContext(): Context {
        return applicationContext ?: throw LDException("LDSdk application not init")
    }

    @JvmStatic
    @Synchronized
    fun sdkInitialized(context: Context?) {
        try {
            // A null context fails here, and MethodExceptionHandler receives the error instead of
            // the caller, so any context stored earlier stays in place.
            requireNotNull(context) { LDLog.e("Context not allow null") }
            applicationContext = context.applicationContext
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
