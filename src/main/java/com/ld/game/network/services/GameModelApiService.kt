/*
 * Declares Retrofit endpoints for store data, joined to the base service interface. Most requests
 * are POSTs whose parameters all go into the query string. Only the big-event methods send a
 * JSON-style body. Two methods return raw Call<ResponseBody> for the caller to parse. The rest
 * return LiveData<ApiResponse<T>>, which needs a matching call adapter registered on the Retrofit
 * instance.
 */
package com.ld.game.network.services

import androidx.lifecycle.LiveData
import com.ld.game.entry.BigEventBean
import com.ld.game.entry.ClassifyListBean
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.services.BaseApiService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 商店模块相关接口
 */
interface GameModelApiService:BaseApiService {

    @POST("getTypeList")
    fun getChannelData(
        @Query("sign") sign: String,
        @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int,
        @Query("listtype") listtype: Int,
        @Query("appid") appid: String,
        @Query("appname") appname: String,
        @Query("time") time: String
    ): Call<ResponseBody>

    @POST("menu_manager")
    fun getTypeList(
        @Query("sign") sign: String,
        @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int,
        @Query("listtype") listtype: Int,
        @Query("action") action: String,
        @Query("time") time: String
    ): Call<ResponseBody>

    /**
     * Here appid and appname are typed Int, while getChannelData sends the same keys as String.
     */
    @POST("getGameList")
    fun onFunnelDownload(
        @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int,
        @Query("listtype") listtype: Int,
        @Query("appid") appid: Int,
        @Query("appname") appname: Int,
        @Query("uid") uid: String
    ): Call<ResponseBody>

    /**
     * The path already carries a fixed action query, and Retrofit appends ids after it.
     */
    @POST("app_menu_manager?action=app_game_list")
    fun getPlayGameList(
        @Query("ids") ids: String,
    ): LiveData<ApiResponse<List<GameInfoBean>>>

    /**
     * menu_manager serves several methods, and the action value picks what the server returns.
     */
    @POST("menu_manager")
    fun byMenuIdGetData(
        @Query("action") action: String,
        @Query("typeid") typeid: Int,
        @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int
    ): LiveData<ApiResponse<List<GameInfoBean>>>


    @POST("menu_manager")
    fun byPackageGetStoreData(
        @Query("action") action: String,
        @Query("packagename") packagename: String,
    ): LiveData<ApiResponse<List<GameInfoBean>>>


    @POST("menu_manager")
    fun getAllclassify(
        @Query("action") action: String,
    ): LiveData<ApiResponse<List<ClassifyListBean>>>

    @POST("search_manager")
    fun getSearchDefaultTitle(@Query("action") action:String):LiveData<ApiResponse<List<GameInfoBean>>>

    @POST("big-event/big-event")
    fun getBigEventData(@Body body: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse<List<BigEventBean>>>

    /**
     * 预约大事件接口
     */
    @POST("big-event/reserve-big-event")
    fun bespeakBigEventData(@Body body: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse<Any>>
}
