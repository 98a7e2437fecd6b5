/*
 * Declares the HTTP endpoints the store uses for ads, app updates, package upload and sync between
 * the phone and emulator devices, OSS upload credentials, university certification and points,
 * page layouts, QQ and WeChat mini-games, and WeChat token checks. Retrofit builds the
 * implementation from the annotations. Relative paths resolve against the base URL of the Retrofit
 * instance that creates this interface, while absolute paths and @Url arguments send the request
 * elsewhere. The declared return type decides how a request runs: LiveData and Flow results need
 * matching call adapters on that instance, and the one Call result runs only when enqueued or
 * executed.
 */
package com.ld.phonestore.network.services

import androidx.lifecycle.LiveData
import com.brinonex.ld.net.bean.NetResponse
import com.ld.game.entry.DownloadReportBody
import com.ld.game.entry.MiniGameInfo
import com.ld.game.entry.PageBean
import com.ld.game.entry.PointsCollectionBody
import com.ld.game.entry.QqMiniGamePlayLogDTO
import com.ld.phonestore.base.download.CheckInfo
import com.ld.phonestore.base.download.SaveUpLoadPkgResModel
import com.ld.phonestore.network.CheckWxTokenInfo
import com.ld.phonestore.network.entry.ADBean
import com.ld.phonestore.network.entry.ADBean2
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.AppBean
import com.ld.phonestore.network.entry.AppUpdateBean2
import com.ld.phonestore.network.entry.CheckAppInfoBody
import com.ld.phonestore.network.entry.CollegeActivityOssBody
import com.ld.phonestore.network.entry.CreateSyncRecordDTO
import com.ld.phonestore.network.entry.EmulatorInfoListModel
import com.ld.phonestore.network.entry.FindInfoBean
import com.ld.phonestore.network.entry.LimitedActivityBean
import com.ld.phonestore.network.entry.LimitedActivityBody
import com.ld.phonestore.network.entry.MnqSyncAndRecord
import com.ld.phonestore.network.entry.OssBody
import com.ld.phonestore.network.entry.OssCloudBody
import com.ld.phonestore.network.entry.QuerySyncRecordStatusReq
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody
import com.ld.phonestore.network.entry.StsBean
import com.ld.phonestore.network.entry.StsCloudBean
import com.ld.phonestore.network.entry.SyncAppReq
import com.ld.phonestore.network.entry.SyncBean
import com.ld.phonestore.network.entry.SyncCallBackReq
import com.ld.phonestore.network.entry.UpdateSyncRecordReq
import com.ld.phonestore.network.entry.WechatBody
import com.ld.phonestore.network.entry.WechatGameInfo
import com.ld.phonestore.network.entry.WxTokenInfo
import com.ld.phonestore.ui.model.EmulatorSyncInfo
import com.ld.phonestore.ui.model.UpLoadAppInfoModel
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

@JvmSuppressWildcards
interface LdqService : BaseApiService {

    /**游戏启动页开机屏广告*/
    @GET("ad/boot-screen")
    fun getSplashAD(): LiveData<ApiResponse<ADBean>>

    /**获取所有广告*/
    @GET("ad/info")
    fun getAllAD(): LiveData<ApiResponse<ADBean2>>

    /** 获取应用更新信息*/
    @POST("common/app-version-update")
    fun getAppUpdateData2(@HeaderMap map: Map<String, String>): LiveData<ApiResponse<AppUpdateBean2>>

    /**获取新的同步消息*/
    @POST("mnq-package/sync/new-message")
    fun getSyncMsg(@HeaderMap map: Map<String, String>): Call<ApiResponse<SyncBean>>

    /**设备同步 回调*/
    @POST("mnq-package/sync/sync-call-back")
    fun downloadReport(
        @HeaderMap headers: Map<String, String>,
        @Body body: DownloadReportBody
    ): LiveData<ApiResponse<Int>>

    /**查询设备同步状态 和 该设备的添加账户*/
    @POST("package/sync/getMnqAndSyncRecords")
    fun getMnqAndSyncRecords(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: QuerySyncRecordStatusReq
    ): LiveData<ApiResponse<List<MnqSyncAndRecord>>>

    /**添加记录*/
    @POST("package/sync/createUploadRecord")
    fun saveUpLoadPackageInfo(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: Array<SaveUpLoadPkgBody>
    ): LiveData<ApiResponse<List<SaveUpLoadPkgResModel>>>

    /**上传包检测接口*/
    @POST("package/sync/checkAppInfos")
    fun getCheckPackageMsg(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: Array<CheckAppInfoBody>
    ): LiveData<ApiResponse<List<CheckInfo>>>

    /**模拟器信息列表获取*/
    @POST("package/sync/getMnqDevices")
    fun getEmulatorInfoList(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>
    ): LiveData<ApiResponse<List<EmulatorInfoListModel>>>

    /**模拟器同步信息获取*/
    @POST("package/sync/getSyncRecords")
    fun getEmulatorSyncInfo(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: QuerySyncRecordStatusReq
    ): LiveData<ApiResponse<EmulatorSyncInfo>>

    /**上传包同步信息获取*/
    @POST("package/sync/getUploadSuccessRecords")
    fun getUpLoadAppInfoList(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>
    ): LiveData<ApiResponse<List<UpLoadAppInfoModel>>>

    /**设备同步接口*/
    @POST("package/sync/syncCallBack")
    fun syncCallBack(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: SyncCallBackReq
    ): LiveData<ApiResponse<Any>>

    /**同步接口 单个添加*/
    @POST("package/sync/syncApp")
    fun syncApp(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @Body body: SyncAppReq
    ): LiveData<ApiResponse<Any>>

    /**同步接口 多个添加*/
    @POST("package/sync/syncApp")
    fun syncAppArray(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: CreateSyncRecordDTO
    ): LiveData<ApiResponse<Any>>

    /**更新同步记录*/
    @POST("package/sync/updateSyncRecord")
    fun updateApkInfo(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @HeaderMap map: Map<String, String>,
        @Body body: UpdateSyncRecordReq
    ): LiveData<ApiResponse<Any>>

    /**删除上传安装信息*/
    @POST("package/sync/deleteUploadRecordById/{uploadId}")
    fun delUpLoadApkInfo(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @Path(value = "uploadId") uploadId: Int,
        @HeaderMap map: Map<String, String>
    ): LiveData<ApiResponse<Boolean>>

    /**请求sts凭证*/
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mnq/oss/user/sts")
    fun getSts(
        @HeaderMap map: Map<String, String>,
        @Body body: OssBody
    ): LiveData<ApiResponse<StsBean>>

    /**校园活动请求sts凭证*/
    @POST("mnq/oss/user/sts")
    fun getCollegeSts(
        @HeaderMap map: Map<String, String>,
        @Body body: CollegeActivityOssBody
    ): LiveData<ApiResponse<StsBean>>

    /**校园活动测试请求sts凭证*/
    @POST("http://192.168.0.136:9991/mnq/oss/user/sts")
    fun getTestCollegeSts(
        @HeaderMap map: Map<String, String>,
        @Body body: CollegeActivityOssBody
    ): LiveData<ApiResponse<StsBean>>

    /**云手机请求sts凭证*/
    @POST("mnq/oss/user/sts")
    fun getCloudSts(
        @HeaderMap map: Map<String, String>,
        @Body body: OssCloudBody
    ): LiveData<ApiResponse<StsCloudBean>>

    /**云手机-debug 请求sts凭证*/
    @POST("http://192.168.0.136:9991/mnq/oss/user/sts")
    fun getCloudDebugSts(
        @HeaderMap map: Map<String, String>,
        @Body body: OssCloudBody
    ): LiveData<ApiResponse<StsCloudBean>>

    /**debug 请求sts凭证*/
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("http://192.168.0.136:9991/mnq/oss/user/sts")
    fun getDebugSts(
        @HeaderMap map: Map<String, String>,
        @Body body: OssBody
    ): LiveData<ApiResponse<StsBean>>

    /**限时礼包活动*/
    @POST("ldq/limited-time-gift")
    fun getLimitedActivity(@Body body: LimitedActivityBody): LiveData<ApiResponse<LimitedActivityBean>>

    /**
     * Sends the certification code as a query parameter rather than a body, so the code appears in
     * the request URL. uid and token go in dedicated headers, and the header map is added after
     * them. Retrofit appends header-map entries rather than replacing them, so a map that also
     * holds uid or token sends that header twice. The String inside ApiResponse is passed through
     * as the server returns it, and nothing here parses it.
     */
    @POST("university/basic-certification")
    fun basicCertification(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @Query("code") code: String,
        @HeaderMap map: Map<String, String>
    ): LiveData<ApiResponse<String>>

    /**
     * Takes the same headers and code query as basicCertification but issues a GET to a different
     * path, so no request body is sent. The name arrives unparsed through the LiveData adapter as
     * ApiResponse<String>.
     */
    @GET("university/school-name")
    fun getSchoolName(
        @Header("uid") uid: String,
        @Header("token") token: String,
        @Query("code") code: String,
        @HeaderMap map: Map<String, String>
    ): LiveData<ApiResponse<String>>

    //获取所有上传包的包名
    @POST("mnq-package/sync/upload-success-records")
    fun getAlreadyUploadApp(@HeaderMap headers: Map<String, String>): LiveData<ApiResponse<List<AppBean>>>

    //检测用户是否绑定教育认证
    @POST("university/check-basic-certification")
    fun getCertificationInfo(@HeaderMap headers: Map<String, String>): LiveData<ApiResponse<Boolean>>

    //学习馆首页数据
    @GET("university/index-data")
    fun getFindInfo(@HeaderMap map: Map<String, String>): LiveData<ApiResponse<FindInfoBean>>

    //积分兑换
    @POST("university/redeem-points")
    fun pointsCollection(
        @HeaderMap map: Map<String, String>,
        @Body body: PointsCollectionBody
    ): LiveData<ApiResponse<Any>>

    //上传包功能是否显示 判断
    @GET("package/sync/checkStatus")
    fun getUpLoadPackageEnable(@HeaderMap map: Map<String, String>): LiveData<ApiResponse<Boolean>>

    /**页面布局 外层*/
    @POST("common/app-view/get-page")
    fun getAppPage(@Body params: Map<String, Any>): Flow<NetResponse<MutableList<PageBean>>>


    /**页面布局 内层*/
    @POST("common/app-view/get-page-module")
    fun getPageModule(@Body params: Map<String, Any>): Flow<NetResponse<PageBean>>

    /**小游戏-获取小游戏首页所需信息*/
    @GET("mini-game/qq/index")
    fun getMiniGameIndex(
        @HeaderMap headers: Map<String, String>,
        @Header("token") token: String,
        @Header("uid") uid: String
    ): LiveData<ApiResponse<MiniGameInfo>>

    /**小游戏-获取最近玩过的游戏*/
    @GET("mini-game/qq/recent-play-game-list")
    fun getRecentPlayGameList(
        @HeaderMap headers: Map<String, String>,
        @Header("token") token: String,
        @Header("uid") uid: String
    ): LiveData<ApiResponse<MutableList<MiniGameInfo.RecentPlayGameListDTO>>>

    /**小游戏-通过游戏标签获取游戏*/
    @GET("mini-game/qq/game-by-tag")
    fun getMiniGameByTag(
        @HeaderMap headers: Map<String, String>,
        @Query("tag") tag: Int,  //tag为对应的tags的id
        @Query("asc") asc: Boolean, // 排序方式，true：升序  false：降序
        @Query("current") current: Int, //当前页码
        @Query("orderField") orderField: Array<String>, //排序字段
        @Query("size") size: Int // 每页条数
    ): LiveData<ApiResponse<MiniGameInfo.MiniGameCategoryInfo>>




    /**微信小游戏首页信息*/
    @GET("wx/game/index")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getWechatMiniGame(): LiveData<ApiResponse<WechatGameInfo>>

    /**获取最近玩过的小游戏*/
    @GET("wx/game/recent-play-game-list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getPlayMiniGame(): LiveData<ApiResponse<MutableList<WechatGameInfo.HotGamesDTO>>>

    /**获取分类下的小游戏*/
    @GET("wx/game/types")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getCategoryMiniGame(
        @Query("appType") appType: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): LiveData<ApiResponse<MutableList<WechatGameInfo.HotGamesDTO>>>

    /**微信小游戏上报*/
    @POST("wx/game/play-log-reported")
    fun reportPlayMiniGame(
        @Body params: WechatBody
    ): LiveData<ApiResponse<String>>

    /**QQ小游戏上报*/
    @POST("mini-game/qq/play-log-reported")
    fun reportPlayLog(
        @HeaderMap headers: Map<String, String>,
        @Header("token") token: String,
        @Header("uid") uid: String,
        @Body body: QqMiniGamePlayLogDTO
    ): LiveData<ApiResponse<Any>>

    /**校验微信 access_token 是否有效*/
    @GET
    fun checkWxToken(
        @Url url: String = "https://api.weixin.qq.com/sns/auth",
        @Query("access_token") access_token: String,
        @Query("openid") openid: String
    ): LiveData<CheckWxTokenInfo>

    /**刷新微信 access_token*/
    @GET
    fun requestRefreshWxToken(
        @Url url: String = "https://api.weixin.qq.com/sns/oauth2/refresh_token",
        @Query("appid") appid: String,
        @Query("grant_type") grant_type: String = "refresh_token",
        @Query("refresh_token") refresh_token: String
    ): LiveData<WxTokenInfo>
}
