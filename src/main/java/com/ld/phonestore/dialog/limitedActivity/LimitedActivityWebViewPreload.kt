package com.ld.phonestore.dialog.limitedActivity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Loads the limited-time activity page in a WebView before LimitedActivityDialog opens, so the
 * dialog shows an already loaded page. The dialog takes the WebView (getPreloadedWebView), waits
 * for isFinishLoadLiveData, and calls onDismiss when it closes; the next preload starts anew.
 */
object LimitedActivityWebViewPreload {

    private var webView: WebView? = null

    /** The host of the activity page that preload loads; AndroidToJs answers only pages on it. */
    private const val PAGE_HOST = "activity.example"

    /** Whether the page shown is on PAGE_HOST: set on the UI thread, read on the bridge's thread. */
    @Volatile
    var onOwnHost = true
        private set

    /** Set to true when the preloaded page has finished loading. */
    var isFinishLoadLiveData = MutableLiveData<Boolean>()
        private set

    /** Starts loading the activity page (on the main thread); does nothing while one is loaded. */
    fun preload() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (webView != null) {
                    return@post
                }
                val view = WebView(MyApplication.getContext())
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                view.addJavascriptInterface(LimitedActivityDialog.AndroidToJs(), "obj")
                view.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // A link off PAGE_HOST drops the bridge before it loads: onPageStarted comes only once that
                        // page is committed.
                        if (Uri.parse(url).host != PAGE_HOST) onOwnHost = false
                        return false
                    }

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        onOwnHost = url != null && Uri.parse(url).host == PAGE_HOST
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onPageFinished(webView: WebView?, url: String?) {
                        super.onPageFinished(webView, url)
                        isFinishLoadLiveData.postValue(true)
                    }
                }
                view.loadUrl(
                    "https://activity.example/ldzsActiveLimit/#/limitTimePrize?uid=${LoginManager.getInstance().userId}&token=${LoginManager.getInstance().token}"
                )
                webView = view
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /** The preloaded WebView, or null when preload has not run. */
    fun getPreloadedWebView(): WebView? = webView

    /** The dialog closed: the WebView is let go and the next preload loads the page again. */
    fun onDismiss() {
        try {
            webView?.destroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
        webView = null
        isFinishLoadLiveData = MutableLiveData<Boolean>()
    }
}
