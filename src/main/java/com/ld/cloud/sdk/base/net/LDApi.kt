/*
 * Holds one process-wide LDConfig in the companion object and exposes its values through getters
 * that fall back to fixed defaults or an empty string while no config is set. Every getter except
 * okHttpClient reads the config on each access, so a later setConfig is seen at once. okHttpClient
 * is built lazily, once, from whatever config exists at first access, so setConfig must run before
 * that. The setters write into the shared config and do nothing while it is null.
 */
package com.ld.cloud.sdk.base.net

import com.ld.cloud.sdk.base.LDConfig
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.NotifyPushBean
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack
import com.ld.cloud.sdk.base.obs.Obs
import com.ld.phonestore.network.method.MethodExceptionHandler
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class LDApi private constructor() {

    val token: String
        get() = config?.token ?: ""

    val uid: String
        get() = config?.userId ?: ""

    val baseUrl: String
        get() = config?.baseUrl ?: ""

    val faceBookUrl: String
        get() = config?.faceBookUrl ?: ""

    val ldDriveType: LDDriveType
        get() = config?.ldDriveType ?: LDDriveType.LD_YUN_APP

    val ldCloudSdkCallBack: LdCloudSdkCallBack?
        get() = config?.ldCloudSdkCallback

    val obs: Obs?
        get() = config?.obs

    /**
     * Built on first access only; later changes to config or DEFAULT_CONNECT_TIME_OUT never reach
     * this client.
     */
    val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .apply {
                // Interceptors are added in list order, and none are added when config or its list
                // is null.
                config?.interceptors?.forEach {
                    this.addInterceptor(it)
                }
            }
        // A config connectTimeout of 10 gives a 10-second connect timeout, and a missing one gives
        // 30; the read timeout is always 120 seconds.
        val connectionSecond: Long = config?.connectTimeout?.toLong()
            ?: DEFAULT_CONNECT_TIME_OUT.toLong()
        val timeUnit: TimeUnit = TimeUnit.SECONDS
        builder.apply {
            connectTimeout(connectionSecond, timeUnit)
            readTimeout(DEFAULT_READ_TIME_OUT.toLong(), timeUnit)
        }
        builder.build()
    }

    val successCode: Int
        get() = config?.succeedCode ?: DEFAULT_SUCCESS_CODE
    val tokenInvalidCode: Int
        get() = config?.tokenInvalidCode ?: DEFAULT_TOKEN_INVALID_CODE


    val notificationIcon: Int?
        get() = config?.notificationIcon

    /**
     * Posts a NotifyPushBean under the "event_notify_push" key, and a failure is handed to
     * MethodExceptionHandler rather than rethrown.
     */
    fun notifyPush(code: Int, url: String?, msg: String?) {
        try {
            RxBus.getInstance().send("event_notify_push",
                NotifyPushBean(code, url, msg))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A null token is ignored, so the stored token stays as it was.
     */
    fun setToken(token: String?) {
        if (token == null) return
        try {
            config?.token = token
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun getDebugLogEnable(): Boolean {
        return false
    }

    fun setUid(uid: String?) {
        if (uid == null) return
        try {
            config?.userId = uid
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Writes the same config field as reSetObs, once through the instance and once through the
     * companion.
     */
    fun setNewObs(obs: Obs) {
        try {
            config?.obs = obs
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * Mutable, but it is read only when okHttpClient is first built.
         */
        var DEFAULT_CONNECT_TIME_OUT = 30
        const val DEFAULT_READ_TIME_OUT = 120
        const val DEFAULT_SUCCESS_CODE = 200
        const val DEFAULT_TOKEN_INVALID_CODE = -3

        @Volatile
        private var INSTANCE: LDApi? = null

        /**
         * Shared by every LDApi instance and exposed to Java as a static field.
         */
        @JvmField
        var config: LDConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LDApi = INSTANCE ?: LDApi().also { INSTANCE = it }

        @JvmStatic
        fun setConfig(config: LDConfig) {
            try {
                this.config = config
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        fun reSetObs(obs: Obs) {
            try {
                config?.obs = obs
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    }
}
