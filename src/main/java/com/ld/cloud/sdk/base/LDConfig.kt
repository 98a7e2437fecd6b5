/*
 * SDK configuration assembled through the nested Builder. Each setter returns the builder for
 * chaining, and build() hands the builder to the primary constructor, which reads every field into
 * the config. userId, token and obs stay writable on a built config, while the other values are
 * fixed once it is built. Builder(LDConfig) starts a new builder from an existing config, but it
 * copies only part of it.
 */
package com.ld.cloud.sdk.base

import android.app.Application
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.obs.Obs
import okhttp3.Interceptor

/**
 * desc    : 配置
 */
open class LDConfig(builder: Builder) {

    // 地址
    @get:JvmName("baseUrl")
    val baseUrl: String? = builder.baseUrl

    // 用户
    var userId = builder.userId

    // token
    var token = builder.token

    // 超时时间
    @get:JvmName("connectTimeout")
    val connectTimeout = builder.connectTimeout

    // 成功的code值
    @get:JvmName("succeedCode")
    val succeedCode = builder.succeedCode

    // token失效code值
    @get:JvmName("tokenInvalidCode")
    val tokenInvalidCode = builder.tokenInvalidCode

    // 驱动模式
    @get:JvmName("ldDriveType")
    val ldDriveType = builder.ldDriveType

    // 请求拦截器
    @get:JvmName("interceptors")
    val interceptors: List<Interceptor> = builder.interceptors

    // Sdk的回调
    @get:JvmName("ldCloudSdkCallback")
    val ldCloudSdkCallback = builder.ldCloudSdkCallback

    // FaceBook地址
    @get:JvmName("faceBookUrl")
    val faceBookUrl = builder.faceBookUrl

    // OBS 相关
    @get:JvmName("obs")
    var obs = builder.obs

    // Notification 状态栏图标
    @get:JvmName("notificationIcon")
    val notificationIcon = builder.notificationIcon

    /**
     * Ignores the application argument and yields all Builder defaults: no base URL, succeedCode
     * 200, tokenInvalidCode -3, LD_YUN_APP drive type and LDApi.DEFAULT_CONNECT_TIME_OUT.
     */
    constructor(application: Application) : this(Builder())

    /**
     * Fields are internal, so only code in this module, such as the LDConfig constructor, reads
     * them, and any value never set keeps its declared default.
     */
    class Builder {
        // 地址
        internal var baseUrl: String? = null

        // 用户
        internal var userId: String? = null

        // token
        internal var token: String? = null

        // 连接时间
        internal var connectTimeout: Int = LDApi.DEFAULT_CONNECT_TIME_OUT

        // 成功的code值
        internal var succeedCode = 200

        // token失效的code值
        internal var tokenInvalidCode = -3

        // 拦截器
        internal val interceptors: MutableList<Interceptor> = mutableListOf()

        // 设置回调
        internal var ldCloudSdkCallback: LdCloudSdkCallBack? = null

        // 模式
        internal var ldDriveType: LDDriveType = LDDriveType.LD_YUN_APP

        // FaceBook地址
        internal var faceBookUrl: String? = null

        // OBS
        internal var obs: Obs? = null

        // Notification 状态栏图标
        internal var notificationIcon: Int? = null

        constructor()

        @JvmName("setToken")
        fun setToken(token: String?) = apply { this.token = token }

        @JvmName("setUserId")
        fun setUserId(userId: String?) = apply { this.userId = userId }

        @JvmName("setBaseUrl")
        fun setBaseUrl(url: String) = apply { this.baseUrl = url }

        // Interceptors accumulate in call order and nothing removes them; adding the same one
        // twice keeps both entries.
        @JvmName("addInterceptor")
        fun addInterceptor(interceptor: Interceptor) = apply { this.interceptors.add(interceptor) }

        // Conditional form for chains: when add is false, the builder is returned unchanged.
        @JvmName("addInterceptor")
        fun addInterceptor(interceptor: Interceptor, add: Boolean) = apply {
            if (add) this.interceptors.add(interceptor)
        }

        @JvmName("setConnectTimeout")
        fun setConnectTimeout(connectTimeout: Int) =
            apply { this.connectTimeout = connectTimeout }

        @JvmName("setSucceedCode")
        fun setSucceedCode(succeedCode: Int) = apply { this.succeedCode = succeedCode }

        @JvmName("setTokenInvalidCode")
        fun setTokenInvalidCode(tokenInvalidCode: Int) =
            apply { this.tokenInvalidCode = tokenInvalidCode }

        @JvmName("setLdDriveType")
        fun setLdDriveType(ldDriveType: LDDriveType) =
            apply { this.ldDriveType = ldDriveType }

        @JvmName("setLdCloudSdkCall")
        fun setLdCloudSdkCall(ldCloudSdkCallback: LdCloudSdkCallBack) =
            apply { this.ldCloudSdkCallback = ldCloudSdkCallback }

        @JvmName("setFaceBookUrl")
        fun setFaceBookUrl(faceBookUrl: String) = apply { this.faceBookUrl = faceBookUrl }

        @JvmName("setObs")
        fun setObs(obs: Obs) = apply { this.obs = obs }

        @JvmName("setNotificationIcon")
        fun setNotificationIcon(notificationIcon: Int) = apply { this.notificationIcon = notificationIcon }

        // The config's interceptors property refers to this builder's own list, so interceptors
        // added to the builder after build() also appear in configs already built from it.
        fun build(): LDConfig {
            return LDConfig(this)
        }

        // Carries over baseUrl, connectTimeout, both codes, interceptors, drive type and callback,
        // while userId, token, faceBookUrl, obs and notificationIcon start from their defaults.
        constructor(netConfig: LDConfig) {
            baseUrl = netConfig.baseUrl
            connectTimeout = netConfig.connectTimeout
            succeedCode = netConfig.succeedCode
            tokenInvalidCode = netConfig.tokenInvalidCode
            // addAll copies the entries into this builder's own list, so later additions here do
            // not reach netConfig.
            interceptors.addAll(netConfig.interceptors)
            ldDriveType = netConfig.ldDriveType
            ldCloudSdkCallback = netConfig.ldCloudSdkCallback
        }
    }
}
