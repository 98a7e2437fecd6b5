/*
 * Bridges the store app's account to the Tencent mini-game SDK and to WeChat. init and
 * startListenerLogin together hand the account to MiniSDK and preload games, then launch any
 * pending sLink or appId. startMiniAppById and startMiniAppByLink choose WeChat credentials in
 * order: the current session's third-platform tokens, then the cached wxTokenInfo, then a WeChat
 * OAuth request or a plain relaunch. Session tokens are cached, written to wx_open_sdk.txt by
 * saveToken, and refreshed hourly in a background loop that pushes each result into MiniSDK.
 * jumpWechatMiniGame opens a game in the WeChat app itself, and stores the request for
 * reportLoginForWechatMiniGame to replay if the user must log in first.
 */
package com.ld.phonestore.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.thread.ThreadManager
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.ApkPackageUtils
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.FileUtils
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.WxTokenInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.sdk.account.AccountApiImpl
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig
import com.tencent.qqmini.minigame.opensdk.wx.WXEntryActivityHelper
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.launcher.model.AccountInfo
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

import org.json.JSONObject

object MiniGameManager {

    const val TAG = "mine_game"
    /**
     * WeChat app id used to create the IWXAPI, to register for OAuth, as the appid query parameter
     * of the refresh call, and inside every OpenSdkLoginInfo built here.
     */
    private const val WX_APPID = "YOUR_WX_APP_ID"

    /**
     * Cached WeChat credentials. Only the session branch of the start methods sets it, and logout
     * clears it. saveToken persists it, while setLoginInfo and the fallback launch branch read it.
     * The refresh loop reads the file, not this field.
     */
    @JvmField
    var wxTokenInfo: WxTokenInfo? = null

    /**
     * Main-looper handler that posts the delayed pending launches in startListenerLoginInner.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by init when the account is already logged in, or by startListenerLogin. Once set, init
     * skips its own account check.
     */
    private var isLogin = false
    /**
     * Becomes true when init gets past the SDK setup, even if that setup threw. startListenerLogin
     * calls the inner wiring only after this is set.
     */
    private var isInitSuccess = false
    /**
     * Makes startListenerLogin run at most once per login. logout resets it.
     */
    private var initLogin = false

    /**
     * Pending link to open once login wiring runs. It is cleared only after the delayed launch
     * actually starts.
     */
    @JvmField
    var sLink = ""

    /**
     * Pending app id, handled the same way as sLink.
     */
    @JvmField
    var appId = ""

    /**
     * Id or link of the last startMiniAppById/ByLink call; each clears the other. restartMiniGame relaunches from these,
     * and they are not cleared here.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentAppId = ""
    private var currentLink = ""

    /**
     * The next five fields hold the arguments of a jumpWechatMiniGame call made while logged out,
     * so reportLoginForWechatMiniGame can replay it. alreadyReported stops that replay from
     * happening twice.
     */
    private var mGame: String? = ""
    private var mGameName: String? = ""
    private var mUserName: String? = ""
    private var mReportType: Int = 0
    private var alreadyReported: Boolean = false

    /**
     * 打开微信小游戏前设置，是否需要登录后自动打开微信小游戏
     */
    var needLoginReport: Boolean = false
    /**
     * Latest refresh_token returned by WeChat. When non-empty, it takes precedence over the token
     * stored in the file. It is held only in memory and logout clears it.
     */
    private var mCurrentRefreshToken: String? = null
    /**
     * Ensures at most one refresh loop runs. It is reset when the loop exits, or if scheduling the
     * loop throws.
     */
    private val refreshRunning = AtomicBoolean(false)

    @JvmStatic
    fun init(application: MyApplication) {
        try {
            DeviceUtils.isPad(application)
            try {
                // SDK setup errors are printed and swallowed, so isInitSuccess below is still set.
                MiniSDK.init(application) {

                }
                OpenSdkLoginManager.init(
                    OpenSdkConfig.Builder().
                    setUseOauth(false).
                    setQqOpenAppId("YOUR_QQ_APP_ID")
                        .setWxOpenAppId(WX_APPID)
                        .build(application)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            isInitSuccess = true
            // If startListenerLogin ran first, isLogin is already true and the account check is
            // skipped. Otherwise init returns while logged out, and the later startListenerLogin
            // call does the wiring.
            if (!isLogin) {
                if (!AccountApiImpl.getInstance().isLogin) {
                    return
                }
                isLogin = true
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
            return
        }
        try {
            startListenerLoginInner()
        } catch (e: Throwable) {
        }
    }

    /**
     * Opens a WeChat mini game through the WeChat app. A nonzero reportType is sent as the click
     * position of a click event. login_state is reported as 1 when logged in and 2 when not.
     * gameName is used only for reporting.
     */
    @JvmStatic
    fun jumpWechatMiniGame(
        context: Context?,
        game: String?,
        userName: String?,
        reportType: Int = 0,
        gameName: String? = null
    ) {
        try {
            if (reportType != 0) {
                GrowUtils.reportEvent(
                    "wechat_game_click_count",
                    "game_name" to gameName,
                    "small_games_appid" to game,
                    "wechat_click_position" to reportType,
                    "login_state" to if (AccountApiImpl.getInstance().isLogin) 1 else 2,
                )
            }

            // The click event above is sent even when context is null.
            if (context == null) {
                return
            }
            // While logged out, the arguments are saved and alreadyReported is reset, so the jump
            // can be replayed after login.
            if (!AccountApiImpl.getInstance().isLogin) {
                //跳转到登录
                LoginManager.getInstance().jumpToLoginForWechatMiniGame(context)
                mGame = game
                mGameName = gameName
                mUserName = userName
                mReportType = reportType
                alreadyReported = false

                return
            }
            if (!ApkPackageUtils.checkAppInstalled("com.tencent.mm")) {
                ToastUtils.showToastShortGravity(context, "未安装微信")
                return
            }
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, WX_APPID)
            val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
            // Strips an "@app" suffix before use, so "gh_x@app" becomes "gh_x".
            req.userName = userName?.replace("@app", "") // 填小游戏原始id
            req.path = "?wxgamepro=CpsCBgAAoXkpQY9kikl01uFg" //拉起小程序页面的可带参路径，不填默认拉起小游戏首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
            api.sendReq(req)
            // The play report is sent right after sendReq, whatever its result.
            ApiManager.getInstance().reportPlayMiniGame(game)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Clears the cached credentials and the token file, then stops mini apps, blanks MiniSDK's
     * login info, and logs out of MiniSDK. isLogin stays set, but initLogin is reset so the next
     * startListenerLogin call runs again.
     */
    @JvmStatic
    fun logout() {
        try {
            initLogin = false
            wxTokenInfo = null
            mCurrentRefreshToken = null
            try {
                // Deleting the file also ends the refresh loop at its next hourly check, because
                // that check finds no file.
                File(MyApplication.getContext().filesDir.toString() + File.separator + "wx_open_sdk.txt").delete()
                MiniSDK.stopAllMiniApp(MyApplication.getContext(), true)
                MiniSDK.setLoginInfo(
                    MyApplication.getContext(), AccountInfo(), OpenSdkLoginInfo()
                )
                MiniSDK.logout(MyApplication.getContext())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Wraps MiniSDK.preloadMiniGame and prints any error.
     */
    @JvmStatic
    fun preloadMiniGame(application: MyApplication) {
        try {
            try {
                MiniSDK.preloadMiniGame(application)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A call starts a background loop unless one is already running. It sleeps an hour before the first refresh, so
     * nothing is refreshed immediately. The loop ends when the token file is missing or cannot be
     * parsed.
     */
    @JvmStatic
    fun refreshToken() {
        try {
            // compareAndSet lets only the first of several concurrent saveToken calls start a
            // loop.
            if (!refreshRunning.compareAndSet(false, true)) return
            ThreadManager.getInstance().executeTask {
                try {
                    // 每小时用 refresh_token 刷新一次微信登录信息
                    while (true) {
                        // The loop sleeps first, so the first refresh happens an hour after the
                        // loop starts.
                        Thread.sleep(1000L * 3600)
                        val path = MyApplication.getContext().filesDir
                            .toString() + File.separator + "wx_open_sdk.txt"
                        if (File(path).exists()) {
                            val string = FileUtils.readFile(path)
                            val wxinfo = GsonUtil.getDataInfo(string, WxTokenInfo::class.java)
                            // An unparseable file ends the loop, and the finally block then frees
                            // the flag.
                            if (wxinfo == null) {
                                return@executeTask
                            }
                            val client = OkHttpClient()
                            val request = Request.Builder().get()
                                .apply {
                                    "https://api.weixin.qq.com/sns/oauth2/refresh_token".toHttpUrlOrNull()
                                        ?.newBuilder()?.apply {
                                            addQueryParameter("appid", WX_APPID)
                                            addQueryParameter("grant_type", "refresh_token")
                                            // Example: after one successful refresh stores "r2",
                                            // later requests send "r2" instead of the file's
                                            // thirdPlatformRefreshToken.
                                            if (!mCurrentRefreshToken.isNullOrEmpty()) {
                                                addQueryParameter("refresh_token", mCurrentRefreshToken)
                                            } else {
                                                addQueryParameter(
                                                    "refresh_token",
                                                    wxinfo.thirdPlatformRefreshToken
                                                )
                                            }
                                        }
                                        ?.build()
                                        ?.let { url(it) }
                                }
                                .build()
                            try {
                                // A blocking call, made on the background task thread.
                                val response = client.newCall(request).execute()
                                val body: ResponseBody? = response.body
                                val wxLoginStr = body!!.string()
                                val wxLoginResultObj = JSONObject(wxLoginStr)
                                // WeChat error replies carry errcode and errmsg. Such a reply
                                // skips to the next iteration, which sleeps another hour and keeps
                                // the current token.
                                if (wxLoginResultObj.has("errcode") && wxLoginResultObj.has("errmsg")) {
                                    continue
                                }
                                if (wxLoginStr.isNotEmpty()) {
                                    val json = JSONObject(wxLoginStr)
                                    try {
                                        if (json.has("refresh_token")) {
                                            mCurrentRefreshToken = json.optString("refresh_token", "")
                                        }
                                    } catch (e: Exception) {

                                    }
                                    // If the conversion returns null, nothing is pushed to MiniSDK
                                    // for this round.
                                    val openSdkLoginInfo =
                                        WXEntryActivityHelper.wxJsonToOpenSdkLoginInfo(wxLoginStr)

                                    openSdkLoginInfo?.apply {
                                        // Account fields are read from the current session on
                                        // every round, so they follow any account change.
                                        MiniSDK.setLoginInfo(
                                            MyApplication.getContext(),
                                            AccountInfo(
                                                AccountApiImpl.getInstance().userId,
                                                AccountApiImpl.getInstance().curSession.nickName,
                                                AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                                            ),
                                            openSdkLoginInfo
                                        )
                                    }
                                }
                            } catch (e: Throwable) {
                                // Network, null-body and JSON failures are printed, and the loop
                                // carries on to the next hour.
                                e.printStackTrace()
                            }

                        } else {
                            return@executeTask
                        }
                    }
                } catch (e: Throwable) {
                    // Any other throwable ends the loop. The finally block frees the flag so a
                    // later saveToken can start a new one.
                    MethodExceptionHandler.handleException(e)
                } finally {
                    refreshRunning.set(false)
                }
            }
        } catch (e: Throwable) {
            // If executeTask itself throws, the finally block inside the task never runs, so the
            // flag is reset here.
            refreshRunning.set(false)
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sends a WeChat OAuth request from the current activity. The transaction is the current time
     * in milliseconds, so each request differs. If creating or sending the request throws, the
     * last mini app is relaunched instead.
     */
    private fun regToWx() {
        try {
            try {
                val api: IWXAPI = WXAPIFactory.createWXAPI(
                    AppActivityManager.getInstance().currentActivity,
                    WX_APPID
                )
                api.registerApp(WX_APPID)
                val req: SendAuth.Req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.transaction = System.currentTimeMillis().toString()
                req.state = "manual_auth"
                api.sendReq(req)
            } catch (e: Throwable) {
                restartMiniGame()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Replays the saved jump only when needLoginReport is set and that jump has not been replayed
     * yet. The replay also resends the click event if the saved reportType is nonzero, and then
     * sends the login-complete event. Both flags then flip, so a second call does nothing.
     */
    @JvmStatic
    fun reportLoginForWechatMiniGame() {
        try {
            if (needLoginReport) {
                if (alreadyReported) return
                jumpWechatMiniGame(MyApplication.getContext(), mGame, mUserName, mReportType, mGameName)
                GrowUtils.reportEvent(
                    "wechat_game_click_leidian_login_complete_event",
                    "game_name" to mGameName,
                    "small_games_appid" to mGame,
                    "wechat_click_position" to mReportType,
                )
                alreadyReported = true
                needLoginReport = false
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Relaunches the remembered id or the remembered link, whichever is non-empty. Nothing is
     * launched if the current activity is finishing or destroyed.
     */
    @JvmStatic
    fun restartMiniGame() {
        try {
            try {
                val activity = AppActivityManager.getInstance().currentActivity
                // Each start method clears the other field, so at most one of these two launches
                // fires.
                if (currentAppId.isNotEmpty() && !activity.isDestroyed && !activity.isFinishing) {
                    MiniSDK.startMiniAppById(
                        activity,
                        currentAppId
                    )
                }
                if (currentLink.isNotEmpty() && !activity.isDestroyed && !activity.isFinishing) {
                    MiniSDK.startMiniAppByLink(
                        activity,
                        currentLink
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Writes wxTokenInfo to the token file on a background thread, then always calls refreshToken,
     * even when there is nothing to write. The loop reads the file only after its first hourly
     * sleep.
     */
    @JvmStatic
    fun saveToken() {
        try {
            if (wxTokenInfo != null) {
                ThreadManager.getInstance().executeTask {
                    try {
                        val path = MyApplication.getContext().filesDir
                            .toString() + File.separator + "wx_open_sdk.txt"
                        FileUtils.writeFile(path, GsonUtil.toJson(wxTokenInfo), false)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            refreshToken()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Pushes the cached wxTokenInfo into MiniSDK with an expiry two hours from now (2*60*60*1000 =
     * 7,200,000 ms). When wxTokenInfo is null, the openid, unionid and access token passed are
     * null.
     */
    @JvmStatic
    fun setLoginInfo() {
        try {
            try {
                val share_openid = wxTokenInfo?.thirdAccountOpenId
                val share_unionid = wxTokenInfo?.thirdAccountUnionId
                val share_access_token = wxTokenInfo?.thirdAccountAccessToken
                val expire_time = System.currentTimeMillis() + 2 * 60 * 60 * 1000
                MiniSDK.setLoginInfo(
                    MyApplication.getContext(), AccountInfo(
                        AccountApiImpl.getInstance().userId,
                        AccountApiImpl.getInstance().curSession.nickName,
                        AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                    ), OpenSdkLoginInfo(
                        WX_APPID,
                        1,
                        share_openid,
                        share_unionid,
                        share_access_token,
                        expire_time
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Runs on login. If init has already finished, the wiring starts now. Otherwise it waits for
     * init, which sees isLogin as true and does the wiring itself.
     */
    @JvmStatic
    fun startListenerLogin() {
        try {
            if (initLogin) return
            initLogin = true
            isLogin = true
            if (isInitSuccess) {
                try {
                    startListenerLoginInner()
                } catch (e: Throwable) {
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Gives MiniSDK the store account with empty WeChat login info, which the start methods fill
     * in later. It then preloads games and, after 2000 ms, opens any pending link or app id. A
     * pending value survives if the activity is finishing or destroyed at that point.
     */
    private fun startListenerLoginInner() {
        try {
            MiniSDK.setLoginInfo(
                MyApplication.getContext(),
                AccountInfo(
                    AccountApiImpl.getInstance().userId,
                    AccountApiImpl.getInstance().curSession.nickName,
                    AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                ),
                OpenSdkLoginInfo()
            )
            preloadMiniGame(MyApplication.getInstance())
            if (sLink.isNotEmpty()) {
                handler.postDelayed({
                    try {
                        val activity = AppActivityManager.getInstance().currentActivity
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            // sLink is read when the delayed task runs, not when it is posted.
                            // startMiniAppByLink also records the link in currentLink.
                            MiniGameManager.startMiniAppByLink(activity, sLink)
                            sLink = ""
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, 2000L)
            }
            if (appId.isNotEmpty()) {
                handler.postDelayed({
                    try {
                        val activity = AppActivityManager.getInstance().currentActivity
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            startMiniAppById(activity, appId)
                            appId = ""
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, 2000L)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Records appId for restartMiniGame, then picks credentials. Example: a session whose refresh
     * token is non-empty takes the first branch. Otherwise a cached wxTokenInfo takes the second
     * branch. Otherwise, with WeChat installed, regToWx runs. Without WeChat, restartMiniGame
     * relaunches this same appId with no WeChat login info.
     */
    @JvmStatic
    fun startMiniAppById(context: Activity, appId: String) {
        try {
            currentAppId = appId
            currentLink = ""
            val curSession = AccountApiImpl.getInstance().curSession
            // A null or empty refresh token skips this branch.
            if (curSession.thirdPlatformRefreshToken?.isNotEmpty() == true) {
                val share_openid = curSession?.thirdAccountOpenId
                val share_unionid = curSession?.thirdAccountUnionId
                val share_access_token = curSession?.thirdAccountAccessToken
                val expire_time = System.currentTimeMillis() + 2 * 60 * 60 * 1000
                MiniSDK.setLoginInfo(
                    MyApplication.getContext(), AccountInfo(
                        AccountApiImpl.getInstance().userId,
                        AccountApiImpl.getInstance().curSession.nickName,
                        AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                    ), OpenSdkLoginInfo(
                        WX_APPID,
                        1,
                        share_openid,
                        share_unionid,
                        share_access_token,
                        expire_time
                    )
                )
                try {
                    // A launch failure here is only printed, and the credentials are still cached
                    // and saved below.
                    MiniSDK.startMiniAppById(context, appId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Caches the session credentials so later launches can use the wxTokenInfo path.
                // saveToken also starts the hourly refresh loop if none is running.
                wxTokenInfo = WxTokenInfo(
                    curSession.thirdAccountAccessToken,
                    curSession.thirdPlatformRefreshToken,
                    curSession.thirdAccountOpenId,
                    curSession.thirdAccountUnionId
                )
                saveToken()
                return
            }
            if (wxTokenInfo != null) {
                val share_openid = wxTokenInfo?.thirdAccountOpenId
                val share_unionid = wxTokenInfo?.thirdAccountUnionId
                val share_access_token = wxTokenInfo?.thirdAccountAccessToken
                val expire_time = System.currentTimeMillis() + 2 * 60 * 60 * 1000
                MiniSDK.setLoginInfo(
                    MyApplication.getContext(), AccountInfo(
                        AccountApiImpl.getInstance().userId,
                        AccountApiImpl.getInstance().curSession.nickName,
                        AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                    ), OpenSdkLoginInfo(
                        WX_APPID,
                        1,
                        share_openid,
                        share_unionid,
                        share_access_token,
                        expire_time
                    )
                )
                // Not separately wrapped, so a launch failure here goes to the outer handler.
                MiniSDK.startMiniAppById(context, appId)
            } else {
                // Checked with isInstallAppPackageName, whereas jumpWechatMiniGame uses
                // checkAppInstalled.
                if (ApkPackageUtils.isInstallAppPackageName("com.tencent.mm")) {
                    regToWx()
                }else {
                    restartMiniGame()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Works like startMiniAppById, but with a link. It records the link and clears currentAppId,
     * then uses the same three-way credential choice.
     */
    @JvmStatic
    fun startMiniAppByLink(context: Activity, link: String) {
        try {
            currentLink = link
            currentAppId = ""
            val curSession = AccountApiImpl.getInstance().curSession
            if (curSession.thirdPlatformRefreshToken?.isNotEmpty() == true) {
                val share_openid = curSession?.thirdAccountOpenId
                val share_unionid = curSession?.thirdAccountUnionId
                val share_access_token = curSession?.thirdAccountAccessToken
                val expire_time = System.currentTimeMillis() + 2 * 60 * 60 * 1000
                MiniSDK.setLoginInfo(
                    MyApplication.getContext(), AccountInfo(
                        AccountApiImpl.getInstance().userId,
                        AccountApiImpl.getInstance().curSession.nickName,
                        AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                    ), OpenSdkLoginInfo(
                        WX_APPID,
                        1,
                        share_openid,
                        share_unionid,
                        share_access_token,
                        expire_time
                    )
                )
                // Unlike the by-id path, this launch has no try of its own. A failure here skips
                // caching wxTokenInfo and saveToken, and goes to the outer handler.
                MiniSDK.startMiniAppByLink(context, link)
                // Caches and persists the session credentials, and starts the refresh loop through
                // saveToken if none is running.
                wxTokenInfo = WxTokenInfo(
                    curSession.thirdAccountAccessToken,
                    curSession.thirdPlatformRefreshToken,
                    curSession.thirdAccountOpenId,
                    curSession.thirdAccountUnionId
                )
                saveToken()
                return
            }
            if (wxTokenInfo != null) {
                val share_openid = wxTokenInfo?.thirdAccountOpenId
                val share_unionid = wxTokenInfo?.thirdAccountUnionId
                val share_access_token = wxTokenInfo?.thirdAccountAccessToken
                val expire_time = System.currentTimeMillis() + 2 * 60 * 60 * 1000
                MiniSDK.setLoginInfo(
                    MyApplication.getContext(), AccountInfo(
                        AccountApiImpl.getInstance().userId,
                        AccountApiImpl.getInstance().curSession.nickName,
                        AccountApiImpl.getInstance().curSession.loginInfo.toByteArray()
                    ), OpenSdkLoginInfo(
                        WX_APPID,
                        1,
                        share_openid,
                        share_unionid,
                        share_access_token,
                        expire_time
                    )
                )
                MiniSDK.startMiniAppByLink(context, link)
            } else {
                // With no WeChat installed, restartMiniGame relaunches this same link.
                if (ApkPackageUtils.isInstallAppPackageName("com.tencent.mm")) {
                    regToWx()
                }else {
                    restartMiniGame()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Passes isRemoveTask straight to MiniSDK. Errors go to MethodExceptionHandler.
     */
    @JvmStatic
    fun stopAllMiniApp(application: MyApplication, isRemoveTask: Boolean) {
        try {
            MiniSDK.stopAllMiniApp(application, isRemoveTask)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Stops one mini app, described by miniAppInfo. Errors go to MethodExceptionHandler.
     */
    @JvmStatic
    fun stopMiniApp(application: MyApplication, miniAppInfo: MiniAppInfo, isRemoveTask: Boolean) {
        try {
            MiniSDK.stopMiniApp(application, miniAppInfo, isRemoveTask)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
