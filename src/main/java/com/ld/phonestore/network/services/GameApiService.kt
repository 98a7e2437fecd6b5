package com.ld.phonestore.network.services

import androidx.lifecycle.LiveData

import com.ld.game.entry.ClassifyListBean
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.entry.ApiResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * describe:原先APP游戏请求
 */
interface GameApiService : BaseApiService {

    /**
     * Several methods share the menu_manager path, so the action query value alone decides which
     * server operation runs.
     */
    @POST("menu_manager")
    fun getAllclassify(
        @Query("action") action: String
    ): LiveData<ApiResponse<List<ClassifyListBean>>>

    /**
     * @param action  useractivity
     * @param typeid  0 精品游戏    1 游戏礼包   2 新游  3 破解版  4 热门排行   5 折扣版
     * @param pagenum 全部游戏或最新游戏 传第几页  其他界面传0
     * @param pagesize 每页游戏数量 3
     *   只传一个默认为pagesize
     */
    @POST("menu_manager")
    fun byMenuIdGetData(
        @Query("action") action: String,
        @Query("typeid") typeid: Int,
        @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int
    ): LiveData<ApiResponse<List<GameInfoBean>>>

    /**
     * 根据包名请求游戏详情
     */
    @POST("menu_manager")
    fun byPackageGetStoreData(
        @Query("action") action: String,
        @Query("packagename") packagename: String
    ): LiveData<ApiResponse<List<GameInfoBean>>>

    /**
     * @param action  getDefaultTitle
     */
    @POST("search_manager")
    fun getSearchDefaultTitle(
        @Query("action") action: String
    ): LiveData<ApiResponse<List<GameInfoBean>>>


    /**
     * @param uid          当前用户UID
     * @param pagesize     默认传0（代表所有游戏数量）   每页游戏数量
     * @param listtype           排序方式
     * @param appname            0:无作用，  1：是留存率，有留存就是1  2：七日留存，如果用户七日留存处于开
     */
    @POST("getGameList")
    fun onFunnelDownload(
        @Query("pagenum") pagenum: Int, @Query("pagesize") pagesize: Int,
        @Query("listtype") listtype: Int, @Query("appid") appid: Int,
        @Query("appname") appname: Int, @Query("uid") uid: String
    ): Call<ResponseBody>


    /**
     * @param appname      默认传0无作用
     * @param listtype           排序方式
     */
    @POST("getTypeList")
    fun getChannelData(
        @Query("sign") sign: String, @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int, @Query("listtype") listtype: Int,
        @Query("appid") appid: String, @Query("appname") appname: String,
        @Query("time") time: String
    ): Call<ResponseBody>

    /**
     * @param pagesize     每页游戏数量
     * @param pagenum      第几页
     * @param listtype           排序方式
     */
    @POST("menu_manager")
    fun getTypeList(
        @Query("sign") sign: String, @Query("pagenum") pagenum: Int,
        @Query("pagesize") pagesize: Int, @Query("listtype") listtype: Int,
        @Query("action") action: String, @Query("time") time: String
    ): Call<ResponseBody>


    /**
     * The fixed action query is part of the path. Retrofit keeps it and appends ids after it,
     * giving app_menu_manager?action=app_game_list&ids=<ids>.
     */
    @POST("app_menu_manager?action=app_game_list")
    fun getPlayGameList(@Query("ids") ids : String): LiveData<ApiResponse<List<GameInfoBean>>>
}
