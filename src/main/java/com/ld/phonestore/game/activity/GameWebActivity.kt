/*
 * Shows a web game full screen in a WebView loaded from the URL passed in the intent, and exposes
 * a script bridge whose onDownload either launches an installed app or opens the game's details
 * screen. onCreate reads the type extra and stamps startTime before the base onCreate; onInitData
 * then reads the URL and calls initView, which configures the WebView and posts the load. Page
 * callbacks keep the onOwnHost flag current, and the bridge acts only while it is true. Back goes
 * through a close dialog; onDestroy broadcasts the elapsed time, then tears the WebView down.
 */
package com.ld.phonestore.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.LogUtils
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.utils.ApkPackageUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.PackageUtils
import com.ld.game.utils.StringUtils
import com.ld.gamemodel.R
import com.ld.phonestore.base.download.SqliteDBMgr
import com.ld.phonestore.dialog.WebGameCloseDialog
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class GameWebActivity : GameModelBaseActivity<GameWebActivity.ContainerState>() {

    /**
     * Replaced in onInitData by the COMMON_URL extra, so it is null when that extra is absent;
     * nothing is then loaded and isOwnHost answers false for every URL.
     */
    private var originUrl:String? = ""
    private lateinit var webView: WebView
    /**
     * Set from the TYPE extra in onCreate, 1 when the extra is missing.
     */
    private var type = 1
    /**
     * Reset in onCreate; sendBroadCast subtracts it from the current time, so the reported cost
     * spans onCreate to onDestroy.
     */
    private var startTime = System.currentTimeMillis()
    /** Whether the page shown is on the host of originUrl: set on the UI thread, read on the bridge's thread. */
    @Volatile
    private var onOwnHost = true
    private fun clearCookieAsync() {
        try {
            // Posting through webView needs initView to have assigned it first; otherwise the
            // lateinit access throws and the outer catch reports it.
            webView.post(Runnable {
                try {
                    CookieSyncManager.createInstance(ApplicationUtils.getApplication().applicationContext)
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // The older removeSessionCookie/removeAllCookie calls and the newer
                    // removeSessionCookies(null) are both made, and flush then writes the emptied
                    // cookie store to storage.
                    cookieManager.removeSessionCookie()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookies(null)
                    cookieManager.removeAllCookie()
                    cookieManager.flush()
                    WebStorage.getInstance().deleteAllData()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        try {
            val progressBar = findViewById<ProgressBar>(R.id.progress)
            webView = findViewById<WebView>(R.id.webView)
            val webSettings = webView.settings
            //设置5.0能访问http协议
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webView.isFocusableInTouchMode = true
            webView.requestFocus()

            // Page script reaches the bridge as window.obj; its methods run off the UI thread,
            // which is why onOwnHost is volatile.
            webView.addJavascriptInterface(
                AndroidToJs(),
                "obj"
            )
            webSettings.setSupportZoom(false)
            webSettings.setBuiltInZoomControls(false)
            webSettings.setDisplayZoomControls(false)
            webSettings.useWideViewPort = true
            webSettings.setSupportMultipleWindows(false)
            webSettings.setAppCacheEnabled(true)
            webSettings.setDomStorageEnabled(true)
            webSettings.setGeolocationEnabled(true)
            // Every load goes to the network rather than the HTTP cache, even though app cache is
            // enabled above.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            webView.webChromeClient =(object : WebChromeClient() {
                override fun onProgressChanged(webView: WebView?, newProgress:Int) {
                    try {
                        super.onProgressChanged(webView, newProgress)
                        progressBar.progress = newProgress
                        // Nothing in this class makes the bar visible again, so later navigations
                        // show no progress.
                        if (newProgress == 100) progressBar.visibility =View.GONE
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onReceivedTitle(webview:WebView, title:String) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            webView.webViewClient =(object : WebViewClient() {
                override fun onPageFinished(webview:WebView, url:String) {
                    try {
                        LogUtils.d("WebFragment onPageFinished uri = $url")
                        super.onPageFinished(webview, url)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onPageStarted(webview: WebView, url: String?, favicon: Bitmap?) {
                    try {
                        // Recomputed for every page that starts, so a redirect back to the game's
                        // host turns the bridge on again.
                        onOwnHost = isOwnHost(url)
                        super.onPageStarted(webview, url, favicon)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    // A link off the game's host drops the bridge before it loads: onPageStarted comes only once that
                    // page is committed.
                    if (!isOwnHost(url)) onOwnHost = false
                    // Returning false lets the WebView load the URL itself; this callback only
                    // updates the flag.
                    return false
                }
            })
            // Posted so the load runs on the UI thread after initView and onInitData have
            // returned.
            webView.post(Runnable {
                try {
                    if (!originUrl.isNullOrEmpty()) {
                        webView.loadUrl(originUrl)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_web_layout
    }

    /**
     * super is not called, so Back alone never closes the screen; only the dialog's callback does,
     * after telling the page through window.androidBack().
     */
    override fun onBackPressed() {
        try {
            WebGameCloseDialog(this){
                try {
                    webView.loadUrl("javascript:window.androidBack()")
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            sendBroadCast()
            // When initView failed before webView was assigned, teardown is skipped; the broadcast
            // has already been sent.
            if (!::webView.isInitialized) return
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
            return
        }
        try {
            webView.loadUrl("javascript:window.androidBack()")
            // The view is detached from its parent before destroy, so the layout no longer holds a
            // destroyed WebView.
            val parent: ViewParent? = webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearCache(false)
            webView.clearFormData()
            webView.clearAnimation()
            webView.clearDisappearingChildren()
            webView.clearView()
            webView.removeAllViews()
            webView.settings.setBuiltInZoomControls(false)
            webView.visibility = View.GONE
            webView.destroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            invokeGetDecorView()
            // A window feature must be requested before content is set, so this precedes
            // super.onCreate.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // startTime is reset here rather than relying on field initialization, so the time is
            // measured from onCreate.
            type = intent.getIntExtra(TYPE, 1)
            startTime = System.currentTimeMillis()
            super.onCreate(savedInstanceState)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            super.onInitData()
            originUrl = intent.getStringExtra(COMMON_URL)
            LogUtils.d("WebFragment original uri = $originUrl")
            initView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** True when url is on the host of the game page this screen was opened with (originUrl). */
    private fun isOwnHost(url: String?): Boolean {
        val host = Uri.parse(originUrl ?: return false).host
        return host != null && host == Uri.parse(url ?: return false).host
    }

    inner class AndroidToJs() {
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        // Answers only while the page shown is on the host of originUrl (onOwnHost).
        @JavascriptInterface
        fun onDownload(
            downloadUrl: String,
            gameId: String?
        ) {
            // The host check comes before any other work, so calls from a page on another host do
            // nothing.
            if (!onOwnHost) return
            try {
                // An app is launched only when downloadUrl is non-empty, contains "com", is
                // reported installed, and has no download task; otherwise the details screen
                // opens. There, gameId "12" becomes 12, null becomes 0, and a non-numeric id
                // throws NumberFormatException, which the catch reports.
                if (!StringUtils.isEmpty(downloadUrl) && downloadUrl.contains("com") && ApkPackageUtils.isInstallApp(
                        downloadUrl
                    ) &&
                    !SqliteDBMgr.getInstance().isDownloadTask(downloadUrl)
                ) {
                    PackageUtils.start(this@GameWebActivity, downloadUrl)
                } else {
                    GameDetailsActivity.jumpDetailsAutoDownload(this@GameWebActivity, gameId?.toInt() ?: 0, 888888)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private fun invokeGetDecorView() {
        try {
            // Reading decorView makes the window create its decor; an Exception here is ignored,
            // while other Throwables are reported.
            window.decorView
        } catch (e: Exception) {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun sendBroadCast() {
        try {
            val intent = Intent()
            // The broadcast is limited to this app's package and includes stopped packages.
            // time_cost is in milliseconds: onCreate at 1000 and onDestroy at 61000 send 60000.
            intent.action = "web_game_time_cost"
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            intent.setPackage(ApplicationUtils.getApplication().packageName)
            intent.putExtra("time_cost", System.currentTimeMillis() - startTime)
            sendBroadcast(intent)
        }catch (e:Exception){
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class ContainerState : StateHolder()

    companion object {
        /**
         * Intent extra keys, shared by jumpWebPage and the reads in onCreate and onInitData.
         */
        const val COMMON_URL = "common_url"
        const val TYPE = "type"

        @JvmStatic
        fun jumpWebPage(context: Context?, url: String?, type: Int?) {
            try {
                val intent = Intent(context, GameWebActivity::class.java)
                intent.putExtra(COMMON_URL, url)
                // An Int? goes through the Serializable overload; a boxed Integer still reads back
                // with getIntExtra, and null reads as the default 1.
                intent.putExtra(TYPE, type)
                // NEW_TASK lets a context that is not an activity, such as the application, start
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
