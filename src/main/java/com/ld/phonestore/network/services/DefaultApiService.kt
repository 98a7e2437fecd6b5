package com.ld.phonestore.network.services

import androidx.lifecycle.LiveData

import com.ld.game.entry.CardBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.HotDataBean
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.ArticleDataBean
import com.ld.phonestore.network.entry.CommentRsp
import com.ld.phonestore.network.entry.HomeBean
import com.ld.phonestore.network.entry.MenuDataBean
import com.ld.phonestore.network.entry.MyCommentBean
import com.ld.phonestore.network.entry.PrizeDataBean
import com.ld.phonestore.network.entry.QuestionDataBean

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * describe:基础Service
 */

interface DefaultApiService : BaseApiService {
    /**
     * 点赞
     */
    @POST("api/rest/content/article/action/thumbup")
    fun thumbup(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("aid") aid: Int
    ): LiveData<ApiResponse<Any>>

    /**
     * 取消点赞
     */
    @POST("api/rest/content/article/action/cancel-thumbup")
    fun cancelThumbup(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("aid") aid: Int
    ): LiveData<ApiResponse<Any>>


    /**
     * 收藏
     */
    @POST("api/rest/content/article/action/favorite")
    fun favorite(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("aid") aid: Int
    ): LiveData<ApiResponse<Any>>

    /**
     * 取消收藏
     */
    @POST("api/rest/content/article/action/cancel-favorite")
    fun cancelFavorite(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("aid") aid: Int
    ): LiveData<ApiResponse<Any>>

    /**
     * 提交记录
     *
     */
    @POST("api/rest/content/card/click")
    fun clickCardData(
        @Query("id") id: String,
        @Query("uid") uid: String,
        @Query("token") token: String
    ): LiveData<ApiResponse<Any>>

    /**
     * 发送消息
     */
    @POST("api/rest/kefu/question")
    fun sendQuestion(
        @Query("system") system: String,
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("picture1") picture1: String,
        @Query("content") contact: String
    ): LiveData<ApiResponse<List<QuestionDataBean>>>


    /**
     * 历史消息
     */
    @POST("api/rest/kefu/message")
    fun historicalInformation(
        @Query("system") system: String,
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): LiveData<ApiResponse<List<QuestionDataBean>>>


    /**
     * 检索问题
     */
    @POST("api/rest/kefu/thesaurus")
    fun knowledge(
        @Query("system") system: String,
        @Query("uid") uid: String,
        @Query("id") id: Int
    ): LiveData<ApiResponse<QuestionDataBean>>
    /**
     * 查询开服数据
     */
    @GET("ldzs/list")
    fun byMenuIdGetGameList(
        @Query("menuid") menuid: String,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): LiveData<ApiResponse<GameListBean>>


    /**
     * 查询游戏详情
     */
    @POST("api/rest/game/info")
    fun byGameIdGetData(
        @Query("system") system: String,
        @Query("gameid") gameid: Int
    ): LiveData<ApiResponse<GameInfoBean>>


    /**
     * 查询游戏列表
     */
    @POST("api/rest/game/list")
    fun byMenuIdGetGameList(
        @Query("system") system: String,
        @Query("typeid") typeid: Int,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<MenuDataBean>>

    /**
     * 获取弹窗数据
     *
     */
    @POST("api/rest/sys/global-data")
    fun getGlobalData(
        @Query("page") page: String,
        @Query("uid") uid: String
    ): LiveData<ApiResponse<HotDataBean>>


    /**
     * 查询精品、礼包等
     */
    @POST("api/rest/game/type-list")
    fun getHomeData(
        @Query("system") system: String
    ): LiveData<ApiResponse<HomeBean>>

    /**
     * 查询热门榜单、热门新游
     */
    @POST("api/rest/content/card/list")
    fun getCardData(
        @Query("system") system: String,
        @Query("page") page: String,
        @Query("type") type: String
    ): LiveData<ApiResponse<List<CardBean>>>

    /**
     * 查询推荐游戏
     */
    @POST("api/rest/content/card/list")
    fun getCardData(
        @Query("system") system: String,
        @Query("page") page: String,
        @Query("type") type: String,
        @Query("note") note: String
    ): LiveData<ApiResponse<List<CardBean>>>


    /**
     * 搜索页面默认请求文章
     */
    @POST("api/rest/content/article/list")
    fun getArticleData(
        @Query("type") type: String,
        @Query("uid") uid: String,
        @Query("category") category: String,
        @Query("title") title: String,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<ArticleDataBean>>

    /**
     * 查询文章详情
     */
    @POST("api/rest/content/article")
    fun getArticleDetailsData(
        @Query("id") id: Int,
        @Query("uid") uid: String
    ): LiveData<ApiResponse<ArticleDataBean.RecordsBean>>

    /**
     * 查询文章列表
     */
    @POST("api/rest/content/article/list")
    fun getArticleData(
        @Query("type") type: String,
        @Query("uid") uid: String,
        @Query("category") category: String
    ): LiveData<ApiResponse<ArticleDataBean>>


    /**
     * 查询收藏列表
     */
    @POST("api/rest/content/article/my-favorite")
    fun getFavoriteData(
        @Query("type") type: String,
        @Query("uid") uid: String,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<ArticleDataBean>>

    /**
     * 查询评论列表
     */
    @POST("api/rest/content/comment/list")
    fun getCommentData(
        @Query("type") type: String,
        @Query("aid") aid: Int,
        @Query("uid") uid: String,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<CommentRsp>>


    /**
     * 删除评论
     */
    @POST("api/rest/content/comment/del")
    fun delComment(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("cid") cid: Int
    ): LiveData<ApiResponse<Any>>

    /**
     * 获取直播抽奖阅读后通知
     */
    @POST("api/rest/activity/lottery/have-read")
    fun getGFData(
        @Query("userId") uid: String
    ): LiveData<ApiResponse<Any>>

    /**
     * 搜索游戏
     */
    @POST("api/rest/game/search")
    fun getSearchData(
        @Query("system") system: String,
        @Query("searchName") searchName: String,
        @Query("uid") uid: String
    ): LiveData<ApiResponse<List<GameInfoBean>>>

    /**
     * 查询我的抽奖列表
     */
    @POST("api/rest/activity/lottery/my-prize")
    fun getMyPrizeData(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<PrizeDataBean>>

    /**
     * 发表评论
     */

    @POST("api/rest/content/comment/save")
    fun commentArticleAndGame(
        @Query("author") author: String,
        @Query("token") token: String,
        @Query("type") type: String,
        @Query("aid") aid: Int,
        @Query("gameName") gameName: String,
        @Query("content") content: String,
        @Query("picture") picture: String,
        @Query("cid") cid: Int,
        @Query("reply") reply: String,
        @Query("level") level: Int
    ): LiveData<ApiResponse<CommentRsp.ReplyListBean>>

    /**
     * 查询我的评论列表
     */
    @POST("api/rest/content/comment/my")
    fun getMyCommentList(
        @Query("uid") uid: String,
        @Query("size") size: String,
        @Query("current") current: String
    ): LiveData<ApiResponse<MyCommentBean>>
}
