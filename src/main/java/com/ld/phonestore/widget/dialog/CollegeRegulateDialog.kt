package com.ld.phonestore.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

/** The exchange rules of the campus activity: the rule page at url, with a close button. */
class CollegeRegulateDialog(activity: Activity, url: String) : Dialog(activity) {
    init {
        val web = WebView(activity).apply {
            webViewClient = WebViewClient()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (activity.resources.displayMetrics.heightPixels * 0.5f).toInt())
            loadUrl(url)
        }
        collegeCard(activity, "兑换规则", web, collegeButton(activity, "我知道了") { dismiss() })
    }
}
