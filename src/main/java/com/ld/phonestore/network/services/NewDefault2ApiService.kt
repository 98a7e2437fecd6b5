/*
 * Declares Retrofit endpoints for grabbing a coupon, listing a game's coupons, and listing the
 * user's usable and expired coupons, each delivered as LiveData wrapping ApiResponse.
 */
package com.ld.phonestore.network.services

import androidx.lifecycle.LiveData
import com.ld.game.entry.CouponBean
import com.ld.game.entry.CouponBody
import com.ld.game.entry.CouponBody2
import com.ld.game.entry.MyCouponBean
import com.ld.phonestore.network.entry.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Wildcard suppression keeps the generic types wildcard-free for Retrofit. The two my-coupon calls
 * share CouponBody2 and MyCouponBean and differ only in path.
 */
@JvmSuppressWildcards
interface NewDefault2ApiService : BaseApiService {

    /**抢优惠劵*/
    @POST("v3/coupon/receive-coupon")
    fun getCoupon(@Body params: CouponBody): LiveData<ApiResponse<MyCouponBean>>

    /**游戏优惠券列表*/
    @GET("coupon/ldgameCoupon")
    fun getNewCouponData(
        @Query("gameid") gameid: Int,
        @Query("reqtype") reqtype: String
    ): LiveData<ApiResponse<MutableList<CouponBean>>>

    /**获取我的可用优惠券*/
    @POST("v3/coupon/my-usable")
    fun getMyCouponData(@Body params: CouponBody2): LiveData<ApiResponse<MyCouponBean>>

    /**获取我的过期优惠券*/
    @POST("v3/coupon/my-expired")
    fun getMyCouponData2(@Body params: CouponBody2): LiveData<ApiResponse<MyCouponBean>>
}
