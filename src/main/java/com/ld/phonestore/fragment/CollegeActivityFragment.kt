package com.ld.phonestore.fragment

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LogUtils
import com.ld.phonestore.client.nav.InternalLinkHelper
import com.ld.phonestore.domain.intent.CollegeActivityIntent
import com.ld.phonestore.login.utils.LoadingUtils
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollegeActivityFragment {
    private fun updateImage(
        uplaodPath: String,
        fragment: CollegeActivityFragment
    ) {
        LoadingUtils.dismissLoading()
        // An empty path leaves both image sides unchanged, but the loading indicator is still
        // dismissed first.
        if (uplaodPath.isNotEmpty()) {
            // foregroundImg picks the side: true stores and shows the front image, false the back
            // image.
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
    internal class WebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Links the internal navigator accepts are opened in-app and the WebView does not load
            // them; any other link returns false and loads normally.
            if (InternalLinkHelper.getInstance().canNavScheme(url)) {
                InternalLinkHelper.getInstance().nav(view.context, url)
                return true
            }
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            LogUtils.d("WebFragment onPageFinished uri = $url")
            super.onPageFinished(view, url)
        }
    }

    private class UploadImageCallback(private val owner: CollegeActivityFragment) : (String) -> Unit {
        override fun invoke(uplaodPath: String) {
            // The path is applied on the UI thread; if the fragment has no activity at that
            // moment, the result is dropped.
            owner.activity?.runOnUiThread {
                owner.updateImage(uplaodPath, owner)
            }
        }
    }

    private inner class AndroidToJs {

        @JavascriptInterface
        fun openExchangeDialog() {
            // lifecycleScope runs on the main dispatcher, so the WebView is touched on the UI
            // thread, and the work is cancelled once the lifecycle is destroyed.
            lifecycleScope.launch {
                mViewBind.webView.apply {
                    loadUrl("javascript:openModel()")
                }
                delay(10)
                changeListener?.change(true)
            }
        }

        @JavascriptInterface
        fun closeExchangeDialog() {
            lifecycleScope.launch {
                mViewBind.webView.apply {
                    loadUrl("javascript:closeModel()")
                }
                // The listener is told the dialog is closed only after the script call and the
                // pause.
                delay(10)
                changeListener?.change(false)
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
