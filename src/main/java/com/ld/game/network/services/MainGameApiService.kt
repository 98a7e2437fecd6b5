/*
 * Declares Retrofit endpoints for the main store screens: game lists and details, search,
 * recommendations, coupons, forum comments and articles, sharing and cards. Most calls return
 * LiveData<ApiResponse<T>> through a call adapter registered on the Retrofit instance.
 * getChannelData and getTypeList instead return raw Call<ResponseBody> and repeat the declarations
 * in GameModelApiService. Some methods put values in HTTP headers (type, platform) rather than the
 * query, and getCardData uses an absolute URL.
 */
package com.ld.game.network.services

import androidx.lifecycle.LiveData
import com.ld.game.entry.ArticleNewDataBean
import com.ld.game.entry.CardBean
import com.ld.game.entry.CategoryGameBean
import com.ld.game.entry.CouponBean
import com.ld.game.entry.ForumBean
import com.ld.game.entry.GameBenefitBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.HotDataBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.entry.RecentUpdateBean
import com.ld.game.entry.RecommendDataBean
import com.ld.game.entry.SearchInfo
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.services.BaseApiService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 商店模块相关接口
 */
interface MainGameApiService : BaseApiService {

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
     * A GET with userId and the delete flag as query values. It returns a bare Int inside
     * ApiResponse.
     */
    @GET("forum/zs/message")
    fun getCommendNumberPoint(
        @Query("userId") userId: String,
        @Query("delete") delete: Boolean
    ): LiveData<ApiResponse<Int>>

    /**
     * 获取新版游戏列表
     */
    @GET("ldzs/list")
    fun byMenuIdGetGameNewList(
        @Query("menuid") typeid: String,
        @Query("from") size: Int,
        @Query("to") current: Int
    ): LiveData<ApiResponse<GameListBean>>

    /**
     * A POST with no body. page and uid go only in the query string.
     */
    @POST("api/rest/sys/global-data")
    fun getGlobalData(
        @Query("page") page: String,
        @Query("uid") uid: String
    ): LiveData<ApiResponse<HotDataBean>>

    /**
     * type is sent as an HTTP header, while the paging and relation values go in the query.
     */
    @GET("forum/comment")
    fun getNewDiscussData(
        @Header("type") type: String,
        @Query("current") current: Int,
        @Query("relateId") relateId: String,
        @Query("searchCount") searchCount: Boolean,
        @Query("size") size: Int,
        @Query("userId") userId: String
    ): LiveData<ApiResponse<NewDiscussBean.DataDTO>>

    /**
     * The from and to values bound the requested slice. platform travels as a header.
     */
    @GET("ldstore/zsMore")
    fun getMoreGame(
        @Header("platform") platform: String,
        @Query("attr") attr: String,
        @Query("isOld") isOld: Boolean,
        @Query("menuId") menuId: Int,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("page") page: String): LiveData<ApiResponse<RecommendDataBean.DataDTO>>

    @GET("ldzs/recentUpdate/info")
    fun getRecentUpdateData(): LiveData<ApiResponse<List<RecentUpdateBean>>>

    @GET("coupon/ldgameCoupon")
    fun getNewCouponData(
        @Query("gameid") gameid: Int,
        @Query("reqtype") reqtype: String
    ): LiveData<ApiResponse<List<CouponBean>>>

    /**
     * type and type1 share the key "type", so the request carries it twice, for example
     * type=a&type=b, and the server decides how to read repeats.
     */
    @GET("forum/zs/forumPlate/listByType")
    fun getPlateInformationData(
        @Query("plateId") plateId: String,
        @Query("type") type: String,
        @Query("type") type1: String
    ): LiveData<ApiResponse<List<ForumBean>>>

    /**
     * 根据游戏id获取游戏详情新接口
     */
    @GET("ldzs/info")
    fun byNewGameIdGetData(
        @Query("gameid") gameid: Int,
        @Query("type") type: String,
        @Query("userId") userId: String
    ): LiveData<ApiResponse<List<GameInfoBean>>>

    @GET("ldstore/game/search")
    fun searchGameNew(
        @Query("isEnter") isEnter: String,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("searchname") searchname: String
    ): LiveData<ApiResponse<SearchInfo>>

    @GET("ldstore/page")
    fun getNewRecommendData(
        @Header("platform") platform: String,
        @Query("page") page: String
    ): LiveData<ApiResponse<List<RecommendDataBean.DataDTO>>>

    /**
     * Same path as byMenuIdGetGameNewList, but it adds action and isip and parses the result as
     * CategoryGameBean.
     */
    @GET("ldzs/list")
    fun getCategoryGameData(
        @Query("action") action: String,
        @Query("from") from: Int,
        @Query("menuid") menuid: Int,
        @Query("to") to: Int,
        @Query("isip") isip: Int
    ): LiveData<ApiResponse<CategoryGameBean>>

    @POST("search_manager")
    fun getSearchDefaultTitle(@Query("action") action: String): LiveData<ApiResponse<List<GameInfoBean>>>

    @POST("menu_manager")
    fun byPackageGetStoreData(
        @Query("action") action: String,
        @Query("packagename") packagename: String,
    ): LiveData<ApiResponse<List<GameInfoBean>>>

    @GET("forum/zs/articleListByForumId")
    fun getBenefitData(
        @Query("forumId") forumId: String,
        @Query("relateIds") relateIds: String
    ): LiveData<ApiResponse<List<GameBenefitBean>>>

    /**
     * The zs argument fills the platform header. id is sent as forumId and page as current.
     */
    @GET("forum/zs")
    fun getNewArticleList(
        @Header("platform") zs: String,
        @Query("forumId") id: String,
        @Query("relateId") relateId: String,
        @Query("current") page: Int,
        @Query("size") size: Int,
        @Query("userId") userId: String
    ): LiveData<ApiResponse<ArticleNewDataBean.DataDTO>>

    /**
     * Retrofit replaces {id} with the URL-encoded id. whereShareType is sent as the type query
     * value.
     */
    @GET("forum/zs/share/{id}")
    fun getShareUrl(
        @Path(value = "id") id: String,
        @Query("type") whereShareType: String
    ): LiveData<ApiResponse<String>>

    /**
     * An absolute URL makes Retrofit ignore the configured base URL for this call only.
     */
    @POST("https://store.example/api/rest/content/card/list")
    fun getCardData(
        @Query("system") system: String,
        @Query("page") page: String,
        @Query("type") type: String
    ): LiveData<ApiResponse<List<CardBean>>>
}
