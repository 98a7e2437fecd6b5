package com.ld.phonestore.network.services

import androidx.lifecycle.LiveData
import com.ld.game.entry.AppAdBean
import com.ld.game.entry.ArticleNewDataBean
import com.ld.game.entry.CategoryGameBean
import com.ld.game.entry.GameCategoryBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.entry.RecommendDataBean
import com.ld.game.entry.WebGameInfo
import com.ld.phonestore.network.entry.ActivityNewBean
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.ArticleNewBean
import com.ld.phonestore.network.entry.LegendInfoBean
import com.ld.phonestore.network.entry.LikeBean
import com.ld.phonestore.network.entry.PostCommendBean
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.entry.PostListBean
import com.ld.phonestore.network.entry.RedPointBean
import com.ld.phonestore.network.entry.SubjectDetailBean
import com.ld.phonestore.network.entry.ReplyMeBean
import com.ld.phonestore.network.entry.NewMyCommentBean
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.entry.PublishCMBean
import com.ld.phonestore.network.entry.PushCommentBean
import com.ld.phonestore.network.entry.PushLikeBean
import com.ld.phonestore.network.entry.WebGameRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The new content/community service (host: HostConfig.getDefaultNewServiceHost()). Articles,
 * comments, likes, forum plates and posts, categories, ads, share links and task reports.
 */
interface NewDefaultApiService : BaseApiService {

    // ---- articles and comments ----
    @GET("content/article/detail")
    fun getArticleDetail(@Query("id") id: String): LiveData<ApiResponse<ArticleNewBean.DataDTO>>

    @GET("content/article/list")
    fun getArticleList(
        @Query("type") type: String?,
        @Query("uid") uid: String?,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<ArticleNewDataBean.DataDTO>>

    @GET("content/activity/list")
    fun getActivityList(): LiveData<ApiResponse<List<ActivityNewBean.DataDTO>>>

    @GET("content/article/my-action")
    fun getMyActionArticles(
        @Query("actionType") actionType: String,
        @Query("uid") uid: String,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<ArticleNewDataBean.DataDTO>>

    @GET("content/comment/list")
    fun getCommentList(
        @Query("type") type: String?,
        @Query("relateId") relateId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): LiveData<ApiResponse<NewDiscussBean.DataDTO>>

    @POST("content/comment/publish")
    fun publishComment(@Query("type") type: String?, @Body body: PushCommentBean): LiveData<ApiResponse<PublishCMBean.DataDTO>>

    @POST("content/comment/delete")
    fun deleteComment(@Query("type") type: String?, @Query("id") id: String): LiveData<ApiResponse<String>>

    @GET("content/comment/my")
    fun getMyComments(@Query("uid") uid: String): LiveData<ApiResponse<NewMyCommentBean>>

    @POST("content/action/like")
    fun like(@Body body: PushLikeBean): LiveData<ApiResponse<String>>

    @GET("content/comment/sub-list")
    fun getGameCommentReplies(
        @Query("id") id: String,
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("desc") desc: Boolean
    ): LiveData<ApiResponse<com.ld.game.entry.GameCommendSubBean>>

    @POST("content/comment/like")
    fun likeGameComment(@Query("relateId") relateId: String, @Query("status") status: Int): LiveData<ApiResponse<String>>

    @POST("content/comment/red-point")
    fun commentRedPoint(@Query("uid") uid: String, @Query("delete") delete: Boolean): LiveData<ApiResponse<Int>>

    // ---- forum ----
    @GET("community/plate/list")
    fun getPlateList(@Query("versionCode") versionCode: Int, @Query("type") type: Int): LiveData<ApiResponse<List<PlateBean>>>

    @POST("community/post/publish")
    fun publishPost(
        @Query("mainPlateId") mainPlateId: Int,
        @Query("plateId") plateId: Int,
        @Query("uid") uid: String?,
        @Query("title") title: String?,
        @Query("content") content: String?,
        @Query("games") games: String?
    ): LiveData<ApiResponse<String>>

    @POST("community/post/modify")
    fun modifyPost(
        @Query("id") id: Int,
        @Query("plateId") plateId: Int,
        @Query("uid") uid: String?,
        @Query("title") title: String?,
        @Query("content") content: String?,
        @Query("games") games: String?
    ): LiveData<ApiResponse<String>>

    @POST("community/post/delete")
    fun deletePost(@Query("id") id: Int): LiveData<ApiResponse<String>>

    @POST("community/post/like")
    fun likePost(@Query("id") id: Int, @Query("give") give: Int): LiveData<ApiResponse<String>>

    @POST("community/post/report")
    fun reportPost(@Query("id") id: Int, @Query("content") content: String?): LiveData<ApiResponse<String>>

    @POST("community/comment/publish")
    fun commentPost(
        @Query("content") content: String?,
        @Query("postId") postId: Int,
        @Query("replyId") replyId: Int,
        @Query("replyUid") replyUid: String?,
        @Query("sourceId") sourceId: Int
    ): LiveData<ApiResponse<String>>

    @POST("community/comment/like")
    fun likePostComment(@Query("id") id: Int, @Query("status") status: Int): LiveData<ApiResponse<String>>

    @GET("community/home")
    fun getCommunityHome(): LiveData<ApiResponse<List<RecommendDataBean.DataDTO>>>

    @GET("community/message/red-point")
    fun getRedPoint(@Query("uid") uid: String): LiveData<ApiResponse<RedPointBean>>

    @GET("community/plate/sub-list")
    fun getSubPlates(@Query("fid") fid: Int, @Query("type") type: Int): LiveData<ApiResponse<List<PlateBean>>>

    @GET("community/plate/hot")
    fun getHotPlates(@Query("fid") fid: Int): LiveData<ApiResponse<List<PlateBean>>>

    @GET("community/plate/can-post")
    fun canSendPost(@Query("fid") fid: Int, @Query("uid") uid: String): LiveData<ApiResponse<Boolean>>

    @GET("community/post/detail")
    fun getPost(@Query("id") id: Int, @Query("uid") uid: String): LiveData<ApiResponse<PostDetailContentBean>>

    @GET("community/post/list")
    fun getPostList(
        @Query("plateId") plateId: Int,
        @Query("fid") fid: Int,
        @Query("order") order: Int,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<PostListBean>>

    @GET("community/post/top")
    fun getTopPosts(@Query("plateId") plateId: Int, @Query("fid") fid: Int, @Query("order") order: Int): LiveData<ApiResponse<List<PostDetailContentBean>>>

    @GET("community/post/search")
    fun searchPosts(
        @Query("keyword") keyword: String,
        @Query("fid") fid: Int,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<PostListBean>>

    @GET("community/comment/list")
    fun getPostComments(
        @Query("postId") postId: Int,
        @Query("sort") sort: Int,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<PostCommendBean>>

    @GET("community/comment/replies")
    fun getCommentReplies(
        @Query("postId") postId: Int,
        @Query("commentId") commentId: Int,
        @Query("desc") desc: Boolean,
        @Query("size") size: Int,
        @Query("current") current: Int
    ): LiveData<ApiResponse<PostCommendBean>>

    @GET("community/comment/detail")
    fun getComment(@Query("id") id: Int): LiveData<ApiResponse<PostCommendBean.Commend>>

    @GET("community/message/replies")
    fun getReplyMe(@Query("uid") uid: String, @Query("size") size: Int, @Query("current") current: Int): LiveData<ApiResponse<ReplyMeBean>>

    @GET("community/message/likes")
    fun getLikes(@Query("uid") uid: String, @Query("size") size: Int, @Query("current") current: Int): LiveData<ApiResponse<LikeBean>>

    @POST("community/message/read")
    fun readMessage(@Query("id") id: Int, @Query("type") type: Int): LiveData<ApiResponse<String>>

    // ---- games ----
    @GET("game/category/list")
    fun getGameCategories(): LiveData<ApiResponse<List<GameCategoryBean>>>

    @GET("game/category/games")
    fun getCategoryGames(
        @Query("menuid") menuid: Int,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): LiveData<ApiResponse<CategoryGameBean>>

    @GET("home/module/more")
    fun getModuleMore(
        @Query("attr") attr: String,
        @Query("id") id: Int,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): LiveData<ApiResponse<RecommendDataBean.DataDTO>>

    @GET("home/subject/list")
    fun getSubjectList(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): LiveData<ApiResponse<List<RecommendDataBean.DataDTO>>>

    @GET("home/subject/detail")
    fun getSubjectDetail(
        @Query("aboutId") aboutId: String,
        @Query("id") id: Int,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): LiveData<ApiResponse<List<SubjectDetailBean.DataDTO>>>

    @POST("mini-game/web/list")
    fun getWebGameList(@Body body: WebGameRequest): LiveData<ApiResponse<List<WebGameInfo>>>

    /** The modules of a page (e.g. "LEGEND_INDEX"). */
    @GET("game/legend/page")
    fun getLegendPage(@Query("page") page: String): LiveData<ApiResponse<List<RecommendDataBean.DataDTO>>>

    @GET("game/legend/info")
    fun getLegendInfo(
        @Query("fid") fid: String?,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("old") old: Boolean
    ): LiveData<ApiResponse<List<LegendInfoBean>>>

    // ---- ads, share, reports ----
    @GET("ad/app-list")
    fun getAppAdList(): LiveData<ApiResponse<List<AppAdBean>>>

    @GET("common/share-url")
    fun getShareUrl(@Query("url") url: String?, @Query("from") from: String?): LiveData<ApiResponse<String>>

    @POST("common/pic-upload-report")
    fun picUploadReport(@Query("url") url: String?): LiveData<ApiResponse<Any>>

    @POST("activity/sign-task/report")
    fun signTaskReported(@Query("taskType") taskType: String?): LiveData<ApiResponse<Any>>
}
