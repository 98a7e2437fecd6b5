package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.widget.LdWebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Customer service (page 4400): the support H5 page under a title bar.
 */
class CustomWebFragment : Fragment() {

    private var webView: LdWebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(context)
        title.text = "在线客服"
        title.textSize = 18f
        title.setTextColor(0xFF212121.toInt())
        title.gravity = Gravity.CENTER
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 48)))
        val web = LdWebView(context)
        web.settings.javaScriptEnabled = true
        web.settings.setDomStorageEnabled(true)
        web.webViewClient = WebViewClient()
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        webView = web
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            webView?.loadUrl(arguments?.getString("url") ?: CUSTOMER_URL)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroyView() {
        try {
            webView?.destroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val CUSTOMER_URL = "https://m.vendor.example/support/"
    }
}
