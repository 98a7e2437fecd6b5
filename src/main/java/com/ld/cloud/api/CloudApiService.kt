/*
 * Declares the Retrofit endpoints of the cloud phone backend: device access, startup resources,
 * game search, device list and control, purchases, renewals and ldBit payments. Each method is a
 * POST marked as JSON and returns a Flow of NetResponse wrapping the typed payload. Most take a
 * map whose keys the caller builds, a few take typed DTOs or a raw body, and Void payloads mark
 * calls whose reply carries nothing beyond the wrapper.
 */
package com.ld.cloud.api

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.entity.BuyDevicesBean
import com.ld.cloud.entity.ImageResource
import com.ld.cloud.entity.NewEmployeeTrialDTO
import com.ld.cloud.entity.NotImageResource
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.entity.RenewPacketBean
import com.ld.cloud.entity.SearchGameBean
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.sdk.base.bean.DeviceControlsDTO
import com.ld.cloud.sdk.base.bean.DeviceListBean

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps Kotlin from emitting wildcard generics such as Map<String, ? extends Object> in parameter
 * types, which Retrofit rejects when it parses these methods.
 */
@JvmSuppressWildcards
interface CloudApiService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/auth/access-to-android")
    fun access(@Body body: Map<String, Any>): Flow<NetResponse<List<Int>>>

    /**
     * Sends token and uid as URL query parameters; no request body is sent.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/data-init")
    fun imageResource(
        @Query("token") token: String,
        @Query("uid") uid: String
    ): Flow<NetResponse<ImageResource>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/data-init-no-login")
    fun notLoginResources(
    ): Flow<NetResponse<NotImageResource>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/install-game/search")
    fun searchGame(@Body body: Map<String, Any>): Flow<NetResponse<SearchGameBean>>

    /**
     * Shares SearchGameBean with searchGame, so the same parsing serves search results and this
     * list.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/install-game/my-games")
    fun recentOrRecommend(@Body body: Map<String, Any>): Flow<NetResponse<SearchGameBean>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/device/my-device")
    fun requestYunPhoneList(@Body body: Map<String, Any>): Flow<NetResponse<List<YunPhone>>>

    /**
     * Device control calls take a typed DeviceControlsDTO that the converter serializes as the
     * body, rather than a map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/device/restart-device")
    fun requestRestartPhone(@Body params: DeviceControlsDTO): Flow<NetResponse<Void>>

    /** Saves the device model (brand, cpu, model) a cloud phone reported for itself. */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/device/save-device-model")
    fun saveDeviceModel(@Body body: Map<String, String>): Flow<NetResponse<Void?>>

    /**
     * Takes a prebuilt RequestBody, so the caller produces the body content itself.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/device/rename-device")
    fun requestModifyPhoneName(@Body params: RequestBody): Flow<NetResponse<Void>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/device/reset-device")
    fun requestResetPhone(@Body params: DeviceControlsDTO): Flow<NetResponse<Void>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/pay/get-buy-device-list")
    fun deviceList(@Body body: Map<String, Any>): Flow<NetResponse<List<DeviceListBean>>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/pay/buy")
    fun buyDevices(@Body body: Map<String, Any>): Flow<NetResponse<BuyDevicesBean>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/pay/new-Employee-trial")
    fun newUserGetDevice(@Body newEmployeeTrialDTO: NewEmployeeTrialDTO): Flow<NetResponse<Void>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/pay/renew-device-list")
    fun renewDeviceList(@Body body: Map<String, Any>): Flow<NetResponse<List<RenewListBean>>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cph/pay/renew")
    fun renewDevices(@Body body: Map<String, Any>): Flow<NetResponse<BuyDevicesBean>>

    /**
     * This path and the three after it begin with a slash, so Retrofit resolves them against the
     * host root and drops any path part of the base URL, while the others are appended to it.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/cph/pay/get-ldBit-num")
    fun getLdBit(@Body body: Map<String, Any>): Flow<NetResponse<Int>>

    /**
     * The payload is a bare Int rather than an order bean as in buyDevices.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/cph/pay/ldBit-buy")
    fun buyByLdBit(@Body body: Map<String, Any>): Flow<NetResponse<Int>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/cph/pay/get-price-list-by-device-type")
    fun renewDevicePacketList(@Body body: Map<String, Any>): Flow<NetResponse<MutableList<RenewPacketBean>>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/cph/pay/ldBit-renew")
    fun renewByLdBit(@Body body: Map<String, Any>): Flow<NetResponse<Int>>

}
