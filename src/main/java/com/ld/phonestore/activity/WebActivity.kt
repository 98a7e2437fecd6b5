package com.ld.phonestore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseActivity
import com.ld.phonestore.R
import com.ld.phonestore.client.nav.InternalLinkHelper
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.databinding.WebLayoutBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONArray

/**
 * General H5 page: a title bar over an X5 web view. Opened through the two jumpWebPage forms.
 */
class WebActivity : BaseActivity<WebActivity.WebState, WebLayoutBinding>() {

    private val click: ClickProxy by lazy { ClickProxy() }

    private var url: String? = null
    private var isShare = false

    /**
     * The last game list the page asked about while on the start host; sent again on resume while
     * that host is shown, because an install may have changed it meanwhile.
     */
    private var lastGameList: String? = null

    class WebState : StateHolder() {
        val title = State<String>("")
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // A non-zero statusBar opens the page full screen, with a floating back button.
            if (intent.getIntExtra(STATUS_BAR, 0) != 0) {
                showBack(0.06)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {
            url = intent.getStringExtra(URL)
            isShare = intent.getBooleanExtra(IS_SHARE, false)
            mStates.title.set(intent.getStringExtra(TITLE) ?: "")
            mViewBind.shareImg.visibility = if (isShare) View.VISIBLE else View.GONE
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back, R.id.iv_back2 -> onBackPressed()
                        R.id.share_img -> ShareDialog.showInputComment(
                            this, mStates.title.get(), "", url, "", null
                        )
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            initWebView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            if (!url.isNullOrEmpty()) {
                mViewBind.webView.loadUrl(url)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = mViewBind.webView
        val settings = webView.settings
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setDomStorageEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.addJavascriptInterface(AndroidToJs(), "obj")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                try {
                    super.onProgressChanged(view, newProgress)
                    mViewBind.progress.progress = newProgress
                    mViewBind.progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                try {
                    // A page title fills the bar only when the caller gave none.
                    if (mStates.title.get().isNullOrEmpty() && !title.isNullOrEmpty()) {
                        mStates.title.set(title)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return try {
                    // Only web pages load here; other schemes are handed to the system.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        false
                    } else if (InternalLinkHelper.getInstance().canNavScheme(url)) {
                        // in-app links (ldzs://nav/...) open the screen they name
                        InternalLinkHelper.getInstance().nav(this@WebActivity, url)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
                        true
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                    true
                }
            }
        }
    }

    /**
     * Shows or hides the room kept for the system status bar above the page.
     */
    fun setScreenStatus(isShowStatusBar: Boolean) {
        try {
            setNotchScreenStatus(isShowStatusBar)
            val root = mViewBind.webRootView
            if (!isShowStatusBar) {
                root.setPadding(0, 0, 0, 0)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Installed state of each game the page lists: each entry gets "installed" from its package.
     */
    private fun gameListState(listJson: String): String {
        val array = JSONArray(listJson)
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val packageName = item.optString("packageName")
            var installed = false
            if (packageName.isNotEmpty()) {
                installed = try {
                    packageManager.getPackageInfo(packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
            item.put("installed", installed)
        }
        return array.toString()
    }

    /** True when the page now shown is on the same host as the page this screen was opened with. */
    private fun isOnStartPage(): Boolean {
        val pageHost = android.net.Uri.parse(mViewBind.webView.url ?: return false).host
        return pageHost != null && pageHost == android.net.Uri.parse(url ?: return false).host
    }

    override fun onResume() {
        super.onResume()
        try {
            if (isOnStartPage()) lastGameList?.let { refreshDataLoad(gameListState(it)) }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onBackPressed() {
        try {
            if (mViewBind.webView.canGoBack()) {
                mViewBind.webView.goBack()
            } else {
                finish()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            val webView = mViewBind.webView
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.stopLoading()
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
        super.onDestroy()
    }

    /** Each method acts only while the page shown is on the start page's host (isOnStartPage, on the UI thread). */
    inner class AndroidToJs {
        /** The page asks to drop the title bar and float the back button at top (screen fraction). */
        @JavascriptInterface
        fun showBackButton(top: Double) {
            runOnUiThread {
                try {
                    if (isOnStartPage()) showBack(top)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }

        /** The page sends its game list; on the start host, the answer is the list with each game's installed state. */
        @JavascriptInterface
        fun getGameListState(listJson: String) {
            runOnUiThread {
                try {
                    if (isOnStartPage()) {
                        lastGameList = listJson
                        handleDataLoad(gameListState(listJson))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }

        @JavascriptInterface
        fun closePage() {
            runOnUiThread { if (isOnStartPage()) finish() }
        }
    }

    companion object {
        const val TITLE = "title"
        const val URL = "url"
        const val STATUS_BAR = "statusBar"
        const val PAGE_NAME = "pageName"
        const val IS_SHARE = "isShare"

        @JvmStatic
        @JvmOverloads
        fun jumpWebPage(context: Context?, title: String?, statusBar: Int, url: String?, pageName: String? = null) {
            try {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra(TITLE, title)
                intent.putExtra(STATUS_BAR, statusBar)
                intent.putExtra(URL, url)
                intent.putExtra(PAGE_NAME, pageName)
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        fun jumpWebPage(context: Context?, title: String?, url: String?, isShare: Boolean) {
            try {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra(TITLE, title)
                intent.putExtra(URL, url)
                intent.putExtra(IS_SHARE, isShare)
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
