/*
 * Hosts a campus-activity web page in a pull-to-refresh WebView. It also exposes a JavaScript
 * bridge named obj, through which the page reads account and device data, opens native dialogs and
 * screens, and switches tabs of a ViewPager2 supplied by the host. The page URL comes from the url
 * argument, and addUserInfo appends uid and token query parameters to it while the user is logged
 * in. The URL is then loaded through reloadWebView and runnableLoadUrl, which skip loading while
 * the page reports an upload in progress. Login changes, pause, hide and many bridge calls all
 * re-enter this load path. Bridge methods answer only while onOwnHost holds, and the WebViewClient
 * and runnableLoadUrl keep that flag in step with the host of the original URL; identity-card
 * images picked in the advanced authorization dialog are uploaded with temporary credentials, and
 * the resulting image URL is handed back to the page by script.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.architecture.utils.appContext
import com.ld.commonlib.thread.UpLoadThreadManager
import com.ld.commonlib.utils.DeviceInfo
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.SPUtils
import com.ld.game.base.BaseFragment
import com.ld.game.utils.ApkPackageUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.ChannelUtils
import com.ld.game.utils.GameUtils
import com.ld.game.utils.JumpWebUtils
import com.ld.game.utils.StringUtils
import com.ld.game.widget.pullrefreshwebview.widget.PtrDefaultHandler
import com.ld.game.widget.pullrefreshwebview.widget.PtrFrameLayout
import com.ld.game.widget.pullrefreshwebview.widget.PtrHandler
import com.ld.phonestore.R
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.download.SqliteDBMgr
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.client.nav.InternalLinkHelper
import com.ld.phonestore.data.upload.CollegeActivityCallBack
import com.ld.phonestore.data.upload.CollegeActivityUpLoad
import com.ld.phonestore.databinding.CollegeActivityFragmentBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.CollegeActivityRequester
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.fragment.mine.emulator.upload.CollegeUpLoadStsInfo
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.fragment.VerifyRealNameFragment
import com.ld.phonestore.login.utils.GlideEngine
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.entry.CollegeActivityOssBody
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.CardJumpUtils
import com.ld.phonestore.utils.Utils
import com.ld.phonestore.widget.dialog.CollegeAdvanceAuthorizeDialog
import com.ld.phonestore.widget.dialog.CollegeBasicAuthorizeDialog
import com.ld.phonestore.widget.dialog.CollegeBasicAuthorizeFinishDialog
import com.ld.phonestore.widget.dialog.CollegeRegulateDialog
import com.ld.phonestore.widget.dialog.CollegeTaskRegulateDialog
import com.ld.sdk.account.AccountApiImpl
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LogUtils
import com.ld.phonestore.domain.intent.CollegeActivityIntent
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.delay

/**
 * desc : 校园活动
 */
class CollegeActivityFragment : BaseFragment<CollegeActivityFragment.CollegeActivityState, CollegeActivityFragmentBinding>() {
    /**
     * URL currently loaded; starts as the url argument and gains or loses uid/token parameters in
     * addUserInfo, startLoad and upDatePage.
     */
    private var mSourceUrl: String? = null
    /**
     * The URL as first opened, without user parameters; it is the base for rebuilding mSourceUrl
     * and the reference host for isOwnHost.
     */
    private var mOriginalUrl: String?=null
    private var viewPager2: ViewPager2?=null
    /**
     * User id last appended to mSourceUrl; the else branch of addUserInfo rebuilds the URL only
     * when the current id differs from it.
     */
    private var mSourceUserId: String = ""
    private var type:String?=""
    private var id:Int = 0
    /**
     * Set by the page's startUpLoad and cleared by cancelUpload or uploadSuccess; while true,
     * reloadWebView does nothing, so no reload interrupts the page during an upload.
     */
    private var upload = false
    private var basicAuthorizeDialog: CollegeBasicAuthorizeDialog?=null
    private var basicAuthorizeFinishDialog: CollegeBasicAuthorizeFinishDialog?=null
    private var advanceDialog: CollegeAdvanceAuthorizeDialog? = null
    private var foregroundImg = true // true 正面  false 反面
    private var changeListener: BgChangeListener? = null
    /**
     * Must be true for onReceivedTitle to copy the page title into the state.
     */
    private var adaptiveTitle = false
    /**
     * Tab index this page was created for; refresh(pos) reloads only when a different index is
     * passed.
     */
    private var position = 0
    /** Whether the page shown is on the host this page was opened with: set on the UI thread, read on the bridge's thread. */
    @Volatile
    private var onOwnHost = true
    private val clickProxy: Click by lazy { Click() }
    /**
     * Binds clickProxy into the layout's data binding so its onRefreshListener is reachable from
     * the layout.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, clickProxy)
    }

    /**
     * Reads the arguments, configures the pull-to-refresh frame and the WebView, registers the
     * bridge and both clients, and observes login changes. It then performs the first load through
     * initWebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitView() {
        catchError {
            super.onInitView()
            mSourceUrl = arguments?.getString("url") ?: URL
            // Bundle.getInt returns 0 for a missing key, so the default 1 applies only when there
            // are no arguments at all.
            position = arguments?.getInt("position") ?: 1
            mOriginalUrl=mSourceUrl
            mViewBind.rotateHeaderWebViewFrame.run {
                setLastUpdateTimeRelateObject(this@CollegeActivityFragment)
                setPtrHandler(object : PtrHandler {
                    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                        // Allows a pull only while the WebView itself is scrolled to its top.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mViewBind.webView, header)
                    }

                    override fun onRefreshBegin(frame: PtrFrameLayout) {
                        catchError {
                            // Pull-to-refresh reloads mSourceUrl as it stands, including any user
                            // parameters already added.
                            if (!mSourceUrl.isNullOrEmpty()) {
                                mViewBind.webView.post {
                                    catchError {
                                        mViewBind.webView.loadUrl(mSourceUrl)
                                    }
                                }
                            }
                        }
                    }
                })
                resistance = 1.7f
                ratioOfHeaderHeightToRefresh = 1.2f
                durationToClose = 200
                durationToCloseHeader = 1000
                isPullToRefresh = false
                setKeepHeaderWhenRefresh(true)
                // Posting autoRefresh lets the frame finish layout first; it fires onRefreshBegin,
                // so the first load also runs under the refresh header.
                postDelayed({
                    catchError {
                        this.autoRefresh()
                    }
                }, 0)
            }
            val webSettings = mViewBind.webView.settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 混合内容兼容模式
                webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            //支持javascript
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            mViewBind.webView.run {
                //设置是否可以获得焦点
                isFocusableInTouchMode = true
                setBackgroundColor(Color.TRANSPARENT) // 设置背景色
                background.alpha = 0 // 设置填充透明度 范围：0-255
                //设置获取焦点
                requestFocus()
                // Exposes AndroidToJs to page script as obj; its methods run on the bridge's
                // thread rather than the UI thread, so UI work inside them is posted to the main
                // thread.
                addJavascriptInterface(AndroidToJs(), "obj")
            }
            // 允许访问文件
            webSettings.allowFileAccess = true
            // 设置支持缩放
            webSettings.setSupportZoom(false)
            //    设置内置的缩放控件，若为false，则该wengview不可缩放
            webSettings.builtInZoomControls = false
            //    隐藏缩放控件
            webSettings.displayZoomControls = false
            webSettings.useWideViewPort = true
            //    设置允许支持多窗口
            webSettings.setSupportMultipleWindows(false)
            // 开启DOM storage API
            webSettings.setAppCacheEnabled(true)
            webSettings.setDomStorageEnabled(true)
            webSettings.setGeolocationEnabled(true)
            //        设置缓存模式
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            mViewBind.webView.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    catchError {
                        super.onProgressChanged(view, newProgress)
                        // At full progress the header closes and the frame is disabled, so after
                        // the first complete load further pulls no longer refresh.
                        if (newProgress == 100) {
                            mViewBind.rotateHeaderWebViewFrame.run {
                                refreshComplete()
                                setEnabled(false)
                            }
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    catchError {
                        // Uses the page title only if no title is set yet, adaptiveTitle is on,
                        // and the title is non-empty and contains Chinese text.
                        if (TextUtils.isEmpty(mStates.title.get()) && adaptiveTitle && !TextUtils.isEmpty(title) && Utils.haveChinese(title)) {
                            mStates.title.set(title)
                        }
                    }
                }
            })
            mViewBind.webView.setWebViewClient(CollegeActivityWebViewClient())
            // Each login state change sets the long delay before startLoad, so the follow-up
            // reload in runnableLoadUrl waits REFRESH_TIME (500 ms) instead of 10 ms for that one
            // load.
            LoginManager.getInstance().userInfoLiveData.observe(this, Observer {
                catchError {
                    delayTime = REFRESH_TIME
                    startLoad()
                }
            })
            // type starts as an empty string and id as 0, so both blocks run and initWebView
            // performs the first load here.
            type?.run {
                id?.run {
                    initWebView(this,mSourceUrl!!,type!!)
                }
            }
        }
    }

    /**
     * Clears cookies and web storage on the WebView's queue. Session and persistent cookies are
     * removed, then flushed on Lollipop and later or synced through CookieSyncManager on older
     * releases.
     */
    private fun clearCookieAsync() {
        catchError {
            mViewBind.webView.post {
                catchError {
                    CookieSyncManager.createInstance(MyApplication.getContext())
                    CookieManager.getInstance().run {
                        setAcceptCookie(true)
                        removeSessionCookie()
                        removeAllCookie()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            removeSessionCookies(null)
                            removeAllCookie()
                            flush()
                        } else {
                            removeAllCookie()
                            CookieSyncManager.getInstance().sync()
                        }
                    }
                    WebStorage.getInstance().deleteAllData()
                }
            }
        }
    }

    /**
     * Opens the phone-binding page on the main thread and tags the WebView so that onResume
     * reloads the page when the user comes back.
     */
    private fun bindPhone() {
        catchError {
            handler.post {
                catchError {
                    LoginManager.getInstance().jumpPage(activity, 22)
                    markRefreshBack()
                }

            }
        }
    }

    /**
     * Delay in ms before the follow-up reload in runnableLoadUrl; a login change sets it to
     * REFRESH_TIME, and it returns to NORMAL_REFRESH_TIME after one reload has used it.
     */
    private var delayTime:Long = NORMAL_REFRESH_TIME

    /**
     * 重置时间
     */
    private fun resetTime(){
        catchError {
            delayTime = NORMAL_REFRESH_TIME
        }
    }

    /**
     * Stores url and lets addUserInfo(false) append user parameters without loading. It then loads
     * directly through runnableLoadUrl.
     */
    private fun initWebView(id: Int, url: String, type: String) {
        catchError {
            mSourceUrl = url
            addUserInfo(false)
            runnableLoadUrl()
        }
    }

    /**
     * Loads mSourceUrl on the WebView's queue and schedules a second load with reload() delayTime
     * ms later; an empty or null URL does nothing.
     */
    private fun runnableLoadUrl() {
        catchError {
            if (!mSourceUrl.isNullOrEmpty()){
                // A page address off this page's host (upDatePage) drops the bridge before it loads: onPageStarted comes
                // only once that page is committed.
                if (!isOwnHost(mSourceUrl)) onOwnHost = false
                mViewBind.webView.post {
                    catchError {
                        mViewBind.webView.loadUrl(mSourceUrl)
                    }
                }
                // The delay is read when posting. If it was REFRESH_TIME, the reload resets it so
                // later loads use the short delay again. Example: after a login change, loadUrl
                // runs at once, reload runs 500 ms later, and delayTime is 10 afterwards.
                mViewBind.webView.postDelayed({
                    catchError {
                        mViewBind.webView.reload()
                        if (delayTime == REFRESH_TIME){
                            resetTime()
                        }
                    }
                }, delayTime)
            }
        }
    }

    /**
     * Called when the host switches tabs; it reloads unless pos is this page's own position.
     */
    fun refresh(pos: Int) {
        catchError {
            if (position != pos) {
                startLoad()
            }
        }
    }

    private fun startLoad() {
        catchError {
            if (AccountApiImpl.getInstance().isLogin()) {
                addUserInfo(true)
            }else{
                if (mSourceUrl != null && mSourceUrl!!.contains("?uid")){
                    mSourceUrl = mOriginalUrl
                }else if (mSourceUrl != null && mSourceUrl!!.contains("&token")){
                    mSourceUrl = mOriginalUrl
                }
                reloadWebView(true)
            }
        }
    }

    /**
     * 点击
     */
    inner class Click : ClickProxy() {
        /**
         * 刷新
         */
        val onRefreshListener = OnRefreshListener { refreshLayout: RefreshLayout ->
            catchError {
                // Only closes the refresh indicator; no page load happens here.
                refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * 监听器
     */
    interface BgChangeListener {
        /**
         * foreground is true after openExchangeDialog and false after closeExchangeDialog.
         */
        fun change(foreground: Boolean)
    }

    class CollegeActivityState : StateHolder() {
        /**
         * Page title shown by the layout; it is filled from the web page title only while still
         * empty.
         */
        val title = State<String>(null)
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ScreenOrientation

    /**
     * Setting false uses GONE, so the view also stops taking layout space.
     */
    var View.isVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            catchError {
                visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * 设置监听器
     */
    fun setListener(listener: BgChangeListener?) {
        catchError {
            changeListener = listener
        }
    }

    /** Each method answers only while the page shown is on the host this page was opened with (onOwnHost). */
    inner class AndroidToJs {
        /**
         * 获取设备参数
         *
         * @return
         */
        @JavascriptInterface
        fun getDeviceParams(): String {
            // Returns the JSON built by getDeviceInfo, or an empty string when the page is on
            // another host.
            if (!onOwnHost) return ""
            return getDeviceInfo()
        }

        /**
         * Hands the URL to InternalLinkHelper on the main thread; a null url is ignored.
         */
        @JavascriptInterface
        fun jump(url: String?) {
            if (!onOwnHost) return
            if (url != null) {
                catchError {
                    handler.post {
                        catchError {
                            InternalLinkHelper.getInstance().nav(activity, url)
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun closeExchangeDialog() {
            if (!onOwnHost) return
            catchError {
                // Runs on the main dispatcher. It calls the page's closeModel(), then after 10 ms
                // reports false to changeListener.
                lifecycleScope.launch(Dispatchers.Main) {
                    catchError {
                        mViewBind.webView.apply {
                            loadUrl("javascript:closeModel()")
                        }
                        delay(10)
                        changeListener?.change(false)
                    }
                }
            }
        }

        /**
         * Counterpart of closeExchangeDialog: calls openModel() and reports true to
         * changeListener.
         */
        @JavascriptInterface
        fun openExchangeDialog() {
            if (!onOwnHost) return
            catchError {
                lifecycleScope.launch(Dispatchers.Main) {
                    catchError {
                        mViewBind.webView.apply {
                            loadUrl("javascript:openModel()")
                        }
                        delay(10)
                        changeListener?.change(true)
                    }
                }
            }
        }

        @JavascriptInterface
        fun openRegulateDialog() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        // Shows the rules dialog for REGULATE_URL. activity!! throws when the
                        // fragment is detached, and catchError handles that exception.
                        CollegeRegulateDialog(activity!!, REGULATE_URL).show()
                    }
                }
            }
        }

        @JavascriptInterface
        fun openTaskRegulateDialog() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        CollegeTaskRegulateDialog(activity!!).show()
                    }
                }
            }
        }

        /**
         * Clears the upload flag so reloadWebView may load again.
         */
        @JavascriptInterface
        fun cancelUpload() {
            if (!onOwnHost) return
            catchError {
                upload = false
            }
        }

        /**
         * From now until cancelUpload or uploadSuccess, reloadWebView skips every reload.
         */
        @JavascriptInterface
        fun startUpLoad() {
            if (!onOwnHost) return
            catchError {
                upload = true
            }
        }

        @JavascriptInterface
        fun uploadSuccess() {
            if (!onOwnHost) return
            catchError {
                upload = false
            }
        }
        /**
         * 获取userInfo
         *
         * @return
         */
        @JavascriptInterface
        fun getUserInfo(): String {
            if (!onOwnHost) return ""
            // Serializes the whole current session object with Gson, or returns an empty string
            // when logged out.
            return if (AccountApiImpl.getInstance().isLogin) {
                Gson().toJson(AccountApiImpl.getInstance().curSession)
            } else {
                ""
            }
        }

        @JavascriptInterface
        fun sign(json: String): String {
            if (!onOwnHost) return ""
            // Delegates to the account SDK to build a signature header for the given JSON.
            return AccountApiImpl.getInstance().getSignHeader(json)
        }

        /**
         * Logged in: appends user parameters and reloads. Otherwise opens phone login.
         */
        @JavascriptInterface
        fun onLogin() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        if (AccountApiImpl.getInstance().isLogin) {
                            addUserInfo(true)
                        } else {
                            LoginManager.getInstance().jumpPhoneLoginPage(activity)
                        }
                    }
                }
            }
        }

        /**
         * Calls iRechargeChangeListener directly on the bridge's thread; it is not posted to the
         * main thread.
         */
        @JavascriptInterface
        fun onRecharge() {
            if (!onOwnHost) return
            catchError {
                iRechargeChangeListener?.run {
                    onChange()
                }
            }
        }

        /**
         * Every branch opens the game card for gameId through CardJumpUtils. GameUtils.gameId
         * becomes "AutoDownLoad" only when the first test fails and isDownLoad is non-empty. That
         * first test passes when downloadUrl contains "com", is installed and has no download
         * task.
         */
        @JavascriptInterface
        fun onDownload(downloadUrl: String, gameId: String, isDownLoad: String?) {
            if (!onOwnHost) return
            catchError {
                //包名
                if (!StringUtils.isEmpty(downloadUrl) && downloadUrl.contains("com")
                    && ApkPackageUtils.isInstallApp(downloadUrl) && !SqliteDBMgr.getInstance().isDownloadTask(downloadUrl)) {
                    CardJumpUtils.jump(activity, 3, gameId, "")
                } else if (isDownLoad == null || isDownLoad.isEmpty()) {
                    CardJumpUtils.jump(activity, 3, gameId, "")
                } else {
                    GameUtils.gameId = "AutoDownLoad"
                    CardJumpUtils.jump(activity, 3, gameId, "")
                }
            }
        }

        @JavascriptInterface
        fun toast(msg: String?) {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        ToastUtils.showToastLongGravity(msg)
                    }
                }
            }
        }

        /**
         * A null or empty update keeps the current URL and simply reloads it.
         */
        @JavascriptInterface
        fun upDatePage(update: String?) {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        if (update != null && update.isNotEmpty()) {
                            mSourceUrl = update
                        }
                        reloadWebView(true)
                    }
                }
            }
        }


        @JavascriptInterface
        fun isLogin(): Boolean {
            if (!onOwnHost) return false
            return AccountApiImpl.getInstance().isLogin
        }

        @JavascriptInterface
        fun isBindCard(): Boolean {
            if (!onOwnHost) return false
            // True only when a session exists and has a non-empty cardId.
            val session = AccountApiImpl.getInstance().curSession
            return session != null && !TextUtils.isEmpty(session.cardId)
        }


        /**
         * 打开dialog
         */
        @JavascriptInterface
        fun openDialog(type: Int) {
            if (!onOwnHost) return
            catchError {
                // This overload passes an empty JSON string to showDialog.
                mViewBind.webView.post {
                    catchError {
                        showDialog(type, "")
                    }
                }
            }
        }

        /**
         * 打开dialog
         */
        @JavascriptInterface
        fun openDialog(type: Int, json: String) {
            if (!onOwnHost) return
            catchError {
                mViewBind.webView.post {
                    catchError {
                        showDialog(type,json)
                    }
                }
            }
        }

        @JavascriptInterface
        fun openDialog(url: String) {
        }

        @JavascriptInterface
        fun isBindPhone(): Boolean {
            if (!onOwnHost) return false
            // Reports false when logged out, without querying the phone binding.
            return if (AccountApiImpl.getInstance().isLogin) {
                AccountApiImpl.getInstance().isBindPhone
            } else false
        }

        @JavascriptInterface
        fun toVerifyCard() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        // Already verified: reloads the page. Otherwise opens real-name
                        // verification.
                        val session = AccountApiImpl.getInstance().curSession
                        if (session != null && !TextUtils.isEmpty(session.cardId)) {
                            reloadWebView(true)
                        } else {
                            mViewBind.webView.post {
                                catchError {
                                    VerifyRealNameFragment.jumpVerifyRealNameFragment(activity)
                                }
                            }
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun toPage(url: String?, title: String?, type: Int, isLogin: Int) {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        // type 0 opens WebActivity; when isLogin is 1, only a logged-in user gets
                        // there and anyone else is sent to phone login. Any other type goes to
                        // JumpWebUtils with "2".
                        if (type == 0) {
                            if (isLogin == 1) {
                                if (AccountApiImpl.getInstance().isLogin) {
                                    activity?.run {
                                        WebActivity.jumpWebPage(this, title!!, url, false)
                                    }
                                } else {
                                    LoginManager.getInstance().jumpPhoneLoginPage(activity)
                                }
                            } else {
                                activity?.run {
                                    WebActivity.jumpWebPage(this, title!!, url, false)
                                }
                            }
                        } else {
                            JumpWebUtils.jumpWeb(appContext, "2", url)
                        }
                    }
                }
            }
        }

        /**
         * 前往校园啦父tab的发现页
         */
        @JavascriptInterface
        fun switchFindFragment() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        // Tab 0 of the ViewPager2 given to setViewPager2; does nothing when none
                        // was set.
                        viewPager2?.run {
                            setCurrentItem(0)
                        }
                    }
                }
            }
        }

        /**
         * 前往校园啦父tab的校园任务页
         */
        @JavascriptInterface
        fun switchCollegeTaskFragment() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        viewPager2?.run {
                            // Tab 1 of the same ViewPager2.
                            setCurrentItem(1)
                        }
                    }
                }
            }
        }

        /**
         * 前往校园啦父tab的救命攻略页
         */
        @JavascriptInterface
        fun switchExpireMentFragment() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        viewPager2?.run {
                            // Tab 2 of the same ViewPager2.
                            setCurrentItem(2)
                        }
                    }
                }
            }
        }

        /**
         * 前往校园啦父tab的业务市场页
         */
        @JavascriptInterface
        fun switchBusinessMarketFragment() {
            if (!onOwnHost) return
            catchError {
                handler.post {
                    catchError {
                        viewPager2?.run {
                            // Tab 3 of the same ViewPager2.
                            setCurrentItem(3)
                        }
                    }
                }
            }
        }

        /**
         * 前往绑定手机号
         */
        @JavascriptInterface
        fun toBindPhone() {
            if (!onOwnHost) return
            catchError {
                bindPhone()
            }
        }


        @JavascriptInterface
        fun isDownload(packageName: String?): Boolean {
            if (!onOwnHost) return false
            // True when the package name is non-empty, the package is installed and it has no
            // download task in the local database.
            return (!StringUtils.isEmpty(packageName) && ApkPackageUtils.isInstallApp(packageName) && !SqliteDBMgr.getInstance().isDownloadTask(packageName))
        }


        @JavascriptInterface
        fun isInLdqDownload(packageName: String?): Boolean {
            if (!onOwnHost) return false
            // Reads a JSON array of package names from shared preferences; an empty value means
            // there is no record, giving false.
            val listJson = SPUtils.get(ApplicationUtils.getApplication(), "university_download", "download_record", "") as String
            return if (!StringUtils.isEmpty(listJson)) {
                val lists = GsonUtil.jsonToList(listJson, String::class.java)
                lists.contains(packageName)
            } else {
                false
            }
        }

        @JavascriptInterface
        fun openAdvanceDialog(foreImagePath : String, backgroundImagePath : String, errorMsg : String) {
        }

        /**
         * 处理运营提交表单成功
         */
        @JavascriptInterface
        fun receiveBasicSubmitSuccess() {
            if (!onOwnHost) return
            catchError {
                mViewBind.webView.post {
                    catchError {
                        basicAuthorizeDialog?.dismiss()
                        startLoad()
                        // Closes the basic form, reloads with current user data and shows the
                        // completion dialog; with no activity the finish dialog stays null.
                        basicAuthorizeFinishDialog = activity?.let { CollegeBasicAuthorizeFinishDialog(it) }
                        basicAuthorizeFinishDialog?.show()
                    }
                }
            }
        }

        /**
         * 处理提交高级认证完成
         */
        @JavascriptInterface
        fun submitAdvanceSuccess() {
            if (!onOwnHost) return
            catchError {
                mViewBind.webView.post {
                    catchError {
                        startLoad()
                        // The advance dialog is dismissed 100 ms after startLoad runs.
                        mViewBind.webView.postDelayed({
                            catchError {
                                advanceDialog?.dismiss()
                            }
                        }, 100)
                    }
                }
            }
        }

        @JavascriptInterface
        fun receiveSchoolName(schoolName: String) {
            if (!onOwnHost) return
            catchError {
                // Fills the school name into the basic authorization dialog, if one is open.
                basicAuthorizeDialog?.setSchoolName(schoolName)
            }
        }
    }

    /**
     * Detaches the WebView from its parent, stops it, turns off script and clears history, cache
     * and cookies. It then destroys the WebView before the base teardown.
     */
    override fun onDestroy() {
        catchError {
            val webView = mViewBind.webView
            val parent = webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            clearAllCache()
            webView.clearView()
            webView.removeAllViews()
            webView.settings.builtInZoomControls = false
            webView.visibility = View.GONE
            webView.destroy()
            super.onDestroy()
        }
    }

    /**
     * 清除webView缓存
     */
    private fun clearAllCache() {
        catchError {
            val webView = mViewBind.webView
            webView.clearHistory()
            // With false, clearCache drops only the in-memory cache and keeps disk files; cookies
            // are cleared by clearCookieAsync.
            webView.clearCache(false)
            webView.clearFormData()
            webView.clearAnimation()
            webView.clearDisappearingChildren()
            clearCookieAsync()

        }
    }

    /**
     * Steps back in the WebView history when possible and still returns the base class result, so
     * the caller sees the same value either way.
     */
    protected override fun onBackPressed(): Boolean {
        val webView = mViewBind.webView
        if (webView.canGoBack()) {
            webView.goBack()
        }
        return super.onBackPressed()
    }

    /**
     * 打开新页面增加用户参数
     */
    private fun addUserInfo(isLoad: Boolean) {
        catchError {
            if (!StringUtils.isEmpty(mSourceUrl)) {
                if (AccountApiImpl.getInstance().isLogin && (!mSourceUrl!!.contains("uid=") && !mSourceUrl!!.contains("token="))) {
                    val userId = LoginManager.getInstance().userId
                    val token = LoginManager.getInstance().token
                    mSourceUserId = userId
                    mSourceUrl = "$mSourceUrl${querySeparator(mSourceUrl)}uid=$userId&token=$token"
                } else {
                    // Otherwise, when the current user id differs from mSourceUserId, the URL is
                    // rebuilt from mOriginalUrl with the account's userToken. The same user leaves
                    // the URL unchanged. This branch also runs when logged out, with whatever
                    // userId LoginManager returns.
                    val userId = LoginManager.getInstance().userId
                    if (userId != mSourceUserId) {
                        val token = AccountApiImpl.getInstance().userToken
                        mSourceUserId = userId
                        mSourceUrl = "$mOriginalUrl${querySeparator(mOriginalUrl)}uid=$userId&token=$token"
                    }
                }
                // With isLoad false, only the URL is rewritten, because reloadWebView loads only
                // for true.
                reloadWebView(isLoad)
            }
        }
    }

    override fun onPause() {
        catchError {
            super.onPause()
            // Every pause reloads the page unless an upload is running.
            reloadWebView(true)
        }
    }

    override fun onResume() {
        catchError {
            super.onResume()
            // Tag set by markRefreshBack after phone binding opens; it is cleared so that only one
            // resume reloads.
            if ("NeedRefresh" == mViewBind.webView.tag) {
                reloadWebView(true)
                mViewBind.webView.tag = ""
            }
        }
    }

    private fun markRefreshBack() {
        catchError {
            mViewBind.webView.tag = "NeedRefresh"
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        catchError {
            super.onHiddenChanged(hidden)
            // Reloads when the page becomes hidden, not when it is shown again.
            if (hidden) {
                startLoad()
            }
        }
    }

    /**
     * 重新加载
     *
     * @param toClearCache
     */
    private fun reloadWebView(toClearCache: Boolean) {
        catchError {
            if (upload) {
                // A bare return here leaves reloadWebView itself, because catchError is inline.
                return
            }
            if (toClearCache) {
                runnableLoadUrl()
            }
        }
    }

    /**
     * Receives onRecharge calls from the page; it is set through setRechargeChangeListener.
     */
    private var iRechargeChangeListener: IRechargeChangeListener? = null
    /**
     * 设置页面切换监听器
     *
     * @param viewPager2
     */
    fun setViewPager2(viewPager2: ViewPager2) {
        catchError {
            this.viewPager2 = viewPager2
        }
    }

    fun setRechargeChangeListener(iRechargeChangeListener: IRechargeChangeListener) {
        catchError {
            this.iRechargeChangeListener = iRechargeChangeListener
        }
    }

    /**
     *  充值回调
     */
    interface IRechargeChangeListener{
        fun onChange()
    }

    /**
     * Requests the temporary upload credentials; its answer is handled in onOutput.
     */
    private val uploadRequester : UpLoadRequester by viewModels()
    private val collegeActivityRequester : CollegeActivityRequester by viewModels()
    private var imageFilePath = ""
    override fun onOutput() {
        catchError {
            super.onOutput()
            collegeActivityRequester.output(this, OutputHandler)
            uploadRequester.output(this) {
                catchError {
                    // Credential answer: stores the keys and token in CollegeUpLoadStsInfo,
                    // converts the expiration with Utils.getChinaTime, and starts uploading
                    // imageFilePath. A null payload does nothing.
                    if (it is UpLoadPageIntent.GetCollegeSts) {
                        val data = it.data
                        data?.let {
                            CollegeUpLoadStsInfo.accessKeyId = it.accessKeyId
                            CollegeUpLoadStsInfo.expiration = Utils.getChinaTime(it.expiration)
                            CollegeUpLoadStsInfo.securityToken = it.securityToken
                            CollegeUpLoadStsInfo.accessKeySecret = it.accessKeySecret
                            realStartUpLoadImage()
                        }
                    }
                }
            }
        }
    }
    /**
     * Uploaded image values for each card side; both must be non-empty before the advance dialog
     * can submit.
     */
    private var idCardFrontSide: String = ""
    private var idCardBackSide: String = ""
    /**
     * Serialized by GsonUtil into the JSON passed to submitAdvancedFn.
     */
    inner class SubImageInfo(val idCardFrontSide:String,val idCardBackSide:String) : Serializable
    /**
     * Codes 1 to 4 open a dialog. Any other code, including AUTHORIZE_HINT and
     * FINISH_BASIC_AUTHORIZE, shows nothing.
     */
    private fun showDialog(type: Int,json: String){
        catchError {
            when (type) {
                BIND_PHONE -> {
                    showBindPhoneDialog()
                }
                GO_TO_BASIC_AUTHORIZE -> {
                    showGotoBasicAuthorize()
                }
                BASIC_AUTHORIZE -> {
                    showBasicAuthorize()
                }
                ADVANCE_AUTHORIZE -> {
                    showAdvanceAuthorize(json)
                }
            }
        }
    }
    private fun showBindPhoneDialog(){
        catchError {
            activity?.let { PostStyleDialog(it) }?.run {
                sureDialog("提示","需要先绑定手机后再进行校园初级认证哦~","取消","去完成")
                setOnClickListener {
                    catchError {
                        // Only the confirm button starts phone binding; any click dismisses the
                        // dialog.
                        if (it.id == R.id.sure_tv){
                            bindPhone()
                        }
                        dialogDismiss()
                    }
                }
            }
        }
    }
    private fun showGotoBasicAuthorize(){
        catchError {
            activity?.let { PostStyleDialog(it) }?.run {
                sureDialog("提示","需要先完成校园初阶认证任务后才能在高校圈发贴/回复哦~","取消","去完成")
                setOnClickListener {
                    catchError {
                        // Dismisses first, then opens the basic authorization dialog on confirm.
                        dialogDismiss()
                        if (it.id == R.id.sure_tv){
                            showBasicAuthorize()
                        }
                    }
                }
            }
        }
    }
    private fun showBasicAuthorize(){
        catchError {
            basicAuthorizeDialog =  activity?.let { ctx ->
                CollegeBasicAuthorizeDialog(ctx, object : CollegeBasicAuthorizeDialog.IBasicAuthorizeListener{
                    override fun getCollegeSchool(inviteCode: String) {
                        catchError {
                            // Backslashes are escaped before quotes, so the backslash added for a
                            // quote is not doubled again. a'b is sent as 'a\'b' inside the
                            // single-quoted script argument.
                            val code = inviteCode.replace("\\", "\\\\").replace("'", "\\'")
                            mViewBind.webView.loadUrl("javascript:getSchoolNameFn('$code')")
                        }
                    }
                    override fun submitInfo(inviteCode: String) {
                        catchError {
                            val code = inviteCode.replace("\\", "\\\\").replace("'", "\\'")
                            mViewBind.webView.loadUrl("javascript:submitBasicFn('$code')")
                        }
                    }
                    override fun startShow() {
                    }
                })
            }
            basicAuthorizeDialog?.show()
        }
    }

    private fun showAdvanceAuthorize(json : String) {
        catchError {
            advanceDialog = activity?.let { ctx: FragmentActivity ->
                CollegeAdvanceAuthorizeDialog(ctx, json,object : CollegeAdvanceAuthorizeDialog.ISelectImageListener{
                    override fun selectNormalImage() {
                        catchError {
                            // foregroundImg records which side the next picked image belongs to;
                            // updateImage reads it.
                            foregroundImg = true
                            selectImg()
                        }
                    }
                    override fun selectReverseImage() {
                        catchError {
                            foregroundImg = false
                            selectImg()
                        }
                    }
                    override fun sumbit() {
                        catchError {
                            // Sends both side values as one JSON object to the page's
                            // submitAdvancedFn.
                            val result = GsonUtil.toJson(SubImageInfo(idCardFrontSide,idCardBackSide))
                            mViewBind.webView.loadUrl("javascript:submitAdvancedFn('$result')")
                        }
                    }
                    override fun canSubmit(): Boolean {
                        // Gates submission until both sides have a value, set through callbackData
                        // or updateImage.
                        return (idCardFrontSide.isNotEmpty() && idCardBackSide.isNotEmpty())
                    }
                    override fun callbackData(foreImagePath: String, backgroundImagePath: String) {
                        catchError {
                            idCardFrontSide = foreImagePath
                            idCardBackSide = backgroundImagePath
                        }
                    }
                })
            }
            advanceDialog?.show()
        }
    }
    
    /**
     * Opens the gallery for a single image, with no camera and no crop. The first selected item's
     * path goes to realUpLoad; cancelling does nothing.
     */
    private fun selectImg(){
        catchError {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .isEnableCrop(false)
                .showCropFrame(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .isCamera(false)
                .freeStyleCropEnabled(true)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(mediaList: MutableList<LocalMedia?>?) {
                        catchError {
                            if (mediaList != null && mediaList.size>0){
                                val imagePath = getSelectImagePath(mediaList[0])
                                realUpLoad(imagePath)
                            }
                        }
                    }
                    override fun onCancel() {}
                })
        }
    }

    /**
     * Null or empty paths are ignored.
     */
    private fun realUpLoad(url :String?){
        catchError {
            url?.run {
                if (url.isNotEmpty()){
                    requestCollegeSts(url)
                }
            }
        }
    }

    /**
     * Empty string when logged out.
     */
    private fun getUserId(): String {
        if (AccountApiImpl.getInstance().isLogin){
            return AccountApiImpl.getInstance().userId
        }
        return ""
    }
    /**
     * Keeps the path for realStartUpLoadImage and requests upload credentials with the current
     * token and user id; the answer arrives in onOutput.
     */
    private fun requestCollegeSts(url :String){
        catchError {
            imageFilePath = url
            uploadRequester.input(
                UpLoadPageIntent.GetCollegeSts(CollegeActivityOssBody(LoginManager.getInstance().token, LoginManager.getInstance().userId))
            )
        }
    }
    /**
     * Picks the first non-null of the cropped, compressed, real and original paths. A null media
     * or all-null paths give an empty string.
     */
    private fun getSelectImagePath(media: LocalMedia?):String{
        return media?.run {
            var imgPath :String
            when{
                cutPath != null -> {
                    imgPath = cutPath
                }
                compressPath != null -> {
                    imgPath = compressPath
                }
                realPath != null -> {
                    imgPath = realPath
                }
                else -> imgPath = originalPath ?: ""
            }
            imgPath
        } ?: ""
    }
    /** True when url is on the host of the page this fragment was opened with. */
    private fun isOwnHost(url: String?): Boolean {
        // False when either URL is null or has no host part. A page opened on host h accepts any
        // path on h and rejects every other host.
        val host = Uri.parse(mOriginalUrl ?: return false).host
        return host != null && host == Uri.parse(url ?: return false).host
    }

    /**
     * Concatenates the app version, device identifiers and channel values into a flat JSON object
     * string.
     */
    private fun getDeviceInfo():String{
        return "{\"versionName\":\"" + DeviceUtils.getVerName(
            MyApplication.getContext(), false
        ) +
                "\",\"versionCode\":\"" + DeviceUtils.getVerCode(MyApplication.getContext()) +
                "\",\"OAID\":\"" + DeviceUtils.getOAID() +
                "\",\"IMEI\":\"" + DeviceInfo.getImeiCode(MyApplication.getContext()) +
                "\",\"AndroidID\":\"" + DeviceInfo.getAndroidId() +
                "\",\"MAC\":\"" + DeviceInfo.getMacAddress(MyApplication.getContext()) +
                "\",\"model\":\"" + DeviceInfo.getModel() +
                "\",\"channel\":\"" + ChannelUtils.getChannelId() +
                "\",\"channelName\":\"" + ChannelUtils.getChannelName(MyApplication.getContext()) +
                "\",\"sunChannel\":\"" + ChannelUtils.getSunChannelId() + "\"}"
    }

    companion object {
        const val REGULATE_URL = "https://activity.campus.example/cqzq/djgxExchangeRule.html"
        /**
         * Dialog codes accepted by showDialog through the page's openDialog calls.
         */
        const val BIND_PHONE = 1
        const val GO_TO_BASIC_AUTHORIZE = 2
        const val BASIC_AUTHORIZE = 3
        const val ADVANCE_AUTHORIZE = 4
        const val AUTHORIZE_HINT = 5
        const val FINISH_BASIC_AUTHORIZE = 6

        /**
         * Fallback page when no url argument is given.
         */
        val URL: String = "https://www.baidu.com"

        /**
         * Delays in ms for the follow-up reload in runnableLoadUrl: the short one by default, the
         * long one once after a login change.
         */
        const val NORMAL_REFRESH_TIME = 10L
        const val REFRESH_TIME = 500L
    }

    /**
     * Main-thread handler that bridge methods use to move UI work off the bridge's thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 真实开始上传图片
     */
    private fun realStartUpLoadImage(){
        // Needs imageFilePath from requestCollegeSts and credentials in CollegeUpLoadStsInfo. It
        // resets the uploader and shows a loading dialog, ignoring any failure to show it. The
        // upload then runs on the upload thread pool.
        catchError {
            if (imageFilePath.isEmpty()){
                return@catchError
            }
            CollegeActivityUpLoad.unInit()
            try {
                LoadingUtils.showLoadingWithoutTimeOut(activity,"正在上传...")
            }catch (e : Exception){

            }
            UpLoadThreadManager.getInstance().executeTask {
                catchError {
                    // 上传结果回调
                    CollegeActivityUpLoad.startUpLoadCollegeImage(imageFilePath) { imageUrl: String?, collegeActivityCallBack: Int ->
                        when(collegeActivityCallBack){
                            // Success hides loading, then on the WebView's queue clears uploadId
                            // and passes the uploaded URL to submitImgApi. A null URL only hides
                            // loading.
                            CollegeActivityCallBack.CALL_BACK_SUCCESS -> {
                                LoadingUtils.stopLoading()
                                imageUrl?.run {
                                    mViewBind.webView.post {
                                        catchError {
                                            CollegeActivityUpLoad.uploadId = ""
                                            mViewBind.webView.loadUrl("javascript:submitImgApi('$imageUrl')")
                                        }
                                    }
                                }
                            }
                            // Failure only hides loading; the page is not told.
                            CollegeActivityCallBack.CALL_BACK_FAIL -> {
                                LoadingUtils.stopLoading()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores uploadPath as the side chosen by foregroundImg, hides that side's placeholders in the
     * advance dialog and displays the image there. An empty path only hides loading.
     */
    private fun updateImage(
        uplaodPath: String,
        fragment: CollegeActivityFragment
    ) {
        LoadingUtils.dismissLoading()
        if (uplaodPath.isNotEmpty()) {
            if (fragment.foregroundImg) {
                fragment.idCardFrontSide = uplaodPath
                fragment.advanceDialog?.setNormalImgGone()
                GlideUtils.displayImage(fragment.idCardFrontSide, fragment.advanceDialog?.normalBackgroundView)
            } else {
                fragment.idCardBackSide = uplaodPath
                fragment.advanceDialog?.setBackgroundInnerLayoutGone()
                fragment.advanceDialog?.setReverseImgGone()
                GlideUtils.displayImage(fragment.idCardBackSide, fragment.advanceDialog?.reverseBackgroundView)
            }
        }
    }
    internal inner class CollegeActivityWebViewClient : WebViewClient() {
        /**
         * Scheme links that InternalLinkHelper can handle are opened natively and are not loaded
         * in the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (InternalLinkHelper.getInstance().canNavScheme(url)) {
                InternalLinkHelper.getInstance().nav(view.context, url)
                return true
            }
            // A link off this page's host drops the bridge before it loads: onPageStarted comes only once that page is
            // committed.
            if (!isOwnHost(url)) onOwnHost = false
            return false
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // Recomputed at every page start, so returning to the own host turns the bridge back
            // on.
            onOwnHost = isOwnHost(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            LogUtils.d("WebFragment onPageFinished uri = $url")
            super.onPageFinished(view, url)
        }
    }

    /**
     * Hands an uploaded path to updateImage on the activity's UI thread; nothing happens once the
     * fragment is detached.
     */
    private class UploadImageCallback(private val owner: CollegeActivityFragment) : (String) -> Unit {
        override fun invoke(uplaodPath: String) {
            owner.activity?.runOnUiThread {
                owner.updateImage(uplaodPath, owner)
            }
        }
    }

    object OutputHandler: (CollegeActivityIntent) -> Unit {
        override fun invoke(intent: CollegeActivityIntent) {

            when (intent) {
                is CollegeActivityIntent.BasicCertification -> {
                    val info = intent.data
                }
                is CollegeActivityIntent.GetSchoolName -> {
                    val schoolName = intent.data
                }
                else -> Unit
            }
        }
    }
}

/**
 * 执行代码块，异常交给 MethodExceptionHandler 处理
 */
private inline fun catchError(block: () -> Unit) {
    // Catches Throwable, so Errors as well as Exceptions go to MethodExceptionHandler, and the
    // caller continues after the block. Because the function is inline, a plain return inside
    // block exits the enclosing function.
    try {
        block()
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }
}

/** The character that adds a query parameter to url: "&" when it already has a query, else "?". */
internal fun querySeparator(url: String?): String {
    return if (url != null && url.contains("?")) "&" else "?"
}
