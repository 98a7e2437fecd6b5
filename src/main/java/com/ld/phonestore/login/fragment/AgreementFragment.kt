/*
 * Shows either the user agreement or the privacy policy in a WebView. The host sets the page type
 * through isPrivacyPolicy before onInitData runs, and that flag chooses both the title text and
 * which contract id is loaded. onInput makes the back icon finish the host activity, and
 * onDestroyView detaches and tears down the WebView before the base class releases the view.
 */
package com.ld.phonestore.login.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.AgreementLayoutBinding
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 用户协议 / 隐私政策页面
 */
class AgreementFragment : BaseFragment<AgreementFragment.AgreementState, AgreementLayoutBinding>() {
    /**
     * Has no state of its own and exists only to fill the base class's type argument.
     */
    class AgreementState : StateHolder() {
    }
    /**
     * Defaults to false, which shows the user agreement.
     */
    private var isPrivacyPolicy = false
    /**
     * Must be called before onInitData; changing it later does not reload the page or title.
     */
    fun isPrivacyPolicy(boolean: Boolean) {
        try {
            isPrivacyPolicy = boolean
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    /**
     * The same lazy instance is handed to the binding and given the listener in onInput, so clicks
     * in the layout reach that listener.
     */
    private val click: ClickProxy by lazy { ClickProxy() }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onDestroyView() {
        try {
            // The WebView is removed from its parent before it is cleared and destroyed.
            val webView = mViewBind.agreementWeb
            val parent = webView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView?.clearCache(true)
            webView?.stopLoading()
            webView?.settings?.javaScriptEnabled = false
            webView?.clearHistory()
            webView?.clearView()
            webView?.removeAllViews()
            webView?.destroy()
            // The base call comes last so that mViewBind is still usable during the teardown
            // above.
            super.onDestroyView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitData() {
        try {
            mViewBind.include.tvCenter.text = if (isPrivacyPolicy) "隐私政策" else "用户协议"
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            mViewBind.agreementWeb.webViewClient = WebViewClient()
            val settings = mViewBind.agreementWeb.settings
            //自适应屏幕
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // mixedContentMode only exists from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            settings.builtInZoomControls = false
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The two pages differ only in the id query parameter.
            if (isPrivacyPolicy) {
                mViewBind.agreementWeb.loadUrl("https://load.agreement.example/contract?id=1036");
            } else {
                mViewBind.agreementWeb.loadUrl("https://load.agreement.example/contract?id=1035");
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener {
                try {
                    // Only the back icon is handled; clicks on any other view are ignored.
                    when (it.id) {
                        R.id.iv_back->{
                            requireActivity().finish()
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
