package com.ld.phonestore.network.services

import androidx.lifecycle.LiveData

import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.LegendGame
import com.ld.phonestore.network.entry.SubscribeBean
import com.ld.phonestore.network.entry.SubscribeBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * describe:新API
 */

interface GameNewService : BaseApiService {

    /**
     * 获取开服数据
     */
    @GET("game/server/get")
    fun getLegendOpenGame(
        @Query("dateTime") dateTime: String
    ): LiveData<ApiResponse<List<LegendGame>>>



    /**
     * 预约游戏
     */
    @POST("game/reservation/subscribe")
    fun subscribeGame(
        @Header("appId") appId: String,
        @Body body: SubscribeBody
    ): LiveData<ApiResponse<SubscribeBean>>


    /**
     * 获取预约游戏
     */
    @GET("game/reservation/push-game-launch-V3")
    fun getSubscribeGame(
        @Header("appId") appId: String, @Query("platformId") platformId: Int
    ): LiveData<ApiResponse<List<SubscribeBean>>>
}
