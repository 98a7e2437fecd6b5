package com.ld.phonestore.fragment.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.smtt.sdk.WebView

class CollegeDialogActivity : Activity() {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ScreenOrientation

    /**
     * Assigned in onCreate from the R.id.web view. onDestroy returns early while it is still null,
     * for example when setup failed before the assignment.
     */
    private var webView: WebView? = null
    /**
     * Read from the "url" intent extra. If the extra is absent it stays null and is passed to
     * loadUrl unchanged.
     */
    private var url: String? = null

    /**
     * Each call uses !!, so a null webView throws and MethodExceptionHandler receives the error.
     * Called only from onDestroy, after JavaScript is switched off and before destroy().
     */
    private fun clearAllCache() {
        try {
            webView!!.clearHistory()
            // The false argument asks for a cache clear that does not include disk files.
            webView!!.clearCache(false)
            webView!!.clearFormData()
            webView!!.clearAnimation()
            webView!!.clearDisappearingChildren()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * All setup runs inside one try. A failure at any step skips every later step, loadUrl
     * included, and the error goes to MethodExceptionHandler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.college_dialog_activity_layout)
            webView = findViewById(R.id.web)
            val intent = intent
            url = intent?.getStringExtra("url")
            val settings = webView!!.settings
            settings.javaScriptEnabled = true//支持Js
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true//使用宽视口
            webView?.isFocusableInTouchMode = true
            webView?.requestFocus()
            // Registers the bridge under the name "obj", so page scripts can call
            // obj.closeDialog(). This works because JavaScript is enabled above.
            webView?.addJavascriptInterface(AndroidToJs(), "obj")
            settings.allowFileAccess = true //若数值设置为false，则无法加载本地化网页
            settings.setSupportZoom(false) //设置不支持缩放
            settings.builtInZoomControls = false //设置不支持缩放
            settings.displayZoomControls = false
            settings.useWideViewPort = true//使用宽视口
            settings.setSupportMultipleWindows(false)//不支持多窗口
            settings.setAppCacheEnabled(true)//设置应用缓存
            settings.domStorageEnabled = true//设置DOM缓存
            settings.setGeolocationEnabled(true)//启用定位
            // With a transparent background, the window behind shows through wherever the page
            // paints nothing.
            webView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // Loading happens after all settings and the bridge are in place, so the page sees
            // them from its first script.
            webView?.loadUrl(url)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            if (webView == null) return
            // The view is detached from its parent before it is stopped and destroyed, so
            // destroy() runs on a view that is no longer in the hierarchy.
            val parent = webView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView!!.stopLoading()
            webView!!.settings.javaScriptEnabled = false
            clearAllCache()
            webView!!.clearView()
            webView!!.removeAllViews()
            webView!!.settings.builtInZoomControls = false
            webView!!.visibility = View.GONE
            webView!!.destroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 与js交互访问container层的类
     */
    inner class AndroidToJs {
        /**
         * js调用此方法，通知container层关闭当前窗口
         */
        @JavascriptInterface
        fun closeDialog() {
            // Reached from page JavaScript through the "obj" bridge. finish() ends the activity,
            // which leads to onDestroy releasing the WebView.
            try {
                //窗口关闭,释放资源
                finish()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
