/*
 * Shows a lucky-draw screen: a RecyclerView of games whose header holds a WebView that loads an
 * activity page, with the user's id and token appended once they are logged in. onInitData builds
 * the adapter and header, creates the WebView in a posted task, and requests the game list. The
 * result fills the adapter, and tapping an item opens the game's details. setWebUrl refreshes the
 * page on resume, on login and after an install succeeds. onDestroyView detaches and destroys the
 * WebView and clears luck_draw_web, so later setWebUrl calls skip loading.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.R
import com.ld.phonestore.adapter.LuckDrawAdapter
import com.ld.phonestore.base.download.install.ApkManager
import com.ld.phonestore.databinding.LuckDrawFragmentBinding
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.bean.LdUserInfo
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class LuckDrawFr : BaseFragment<LuckDrawFr.LuckDrawFrState, LuckDrawFragmentBinding>() {

    class LuckDrawFrState : StateHolder() {}

    private val click: ClickProxy by lazy {
        ClickProxy()
    }
    /**
     * Null until the posted block in initWebView runs, and null again after onDestroyView;
     * setWebUrl and loadOrReload check for that before touching it.
     */
    private var luck_draw_web: WebView? = null
    private var mActivityUrl: String? = null
    var mAdapter: LuckDrawAdapter? = null
    private fun getHeaderView(): View {
        val inflate: View =
            layoutInflater.inflate(R.layout.header_luck_draw_rlv, mViewBind.rlv.parent as ViewGroup, false)
        // initWebView dereferences this with !!, so getHeaderView must run first. The header takes
        // its layout params from the list's parent but is not attached to it here.
        webLayout = inflate.findViewById<View>(R.id.luck_draw_web_layout) as FrameLayout?
        return inflate
    }
    var webLayout: FrameLayout? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        try {
            // The posted block runs later on the UI thread, so luck_draw_web is still null when
            // initWebView returns. Until then, a setWebUrl call only notifies the adapter.
            webLayout!!.post {
                try {
                    luck_draw_web = WebView(requireContext())
                    luck_draw_web!!.setBackgroundColor(Color.parseColor("#28282E"))
                    webLayout!!.addView(luck_draw_web)
                    val webSettings = luck_draw_web!!.settings
                    webSettings.useWideViewPort = true
                    webSettings.loadWithOverviewMode = true
                    webSettings.domStorageEnabled = true
                    webSettings.javaScriptEnabled = true
                    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    webSettings.builtInZoomControls = false
                    webSettings.setSupportZoom(false)
                    webSettings.displayZoomControls = false
                    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    // This is the first page load; it can happen here because luck_draw_web now
                    // exists and mActivityUrl was set before initWebView.
                    setWebUrl()

                    luck_draw_web!!.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String
                        ): Boolean {
                            // Every navigation is loaded inside this same WebView, and returning
                            // true stops the system from handling the URL itself.
                            view.loadUrl(url)
                            return true
                        }
                    }
                    luck_draw_web!!.webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(webView: WebView?, i: Int) {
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

    private fun requestGameData() {
        try {
            // The view is shown while the request is pending and hidden in the callback before the
            // result is applied.
            mViewBind.bkEmptyView.visibility = View.VISIBLE
            ApiManager.getInstance()
                .byMenuIdGetStoreData(
                    activity,
                    50055,
                    0,
                    32
                ) { result ->
                    try {
                        mViewBind.bkEmptyView.visibility = View.INVISIBLE
                        resultHandler(result)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun resultHandler(result: MutableList<GameInfoBean>) {
        try {
            // A result that arrives after the fragment is detached or hidden is dropped, so the
            // list keeps its previous content.
            if (isAdded && isVisible) {
                mAdapter!!.setNewInstance(result)
                // The listener is set again on every result, and it reads the tapped item from the
                // adapter's current data rather than from result.
                mAdapter!!.setOnItemClickListener { _, _, position ->
                    try {
                        val data = (mAdapter!!.data[position] as GameInfoBean)
                        GameDetailsActivity.jumpDetailsActivity(requireContext(), data.id)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setWebUrl() {
        try {
            // This does nothing until onInitData has set mActivityUrl. Once it is set, the adapter
            // is notified even when no WebView exists yet.
            if (isAdded && mActivityUrl != null) {
                if (luck_draw_web != null) {
                    if (AccountApiImpl.getInstance().isLogin) {
                        val uid = LoginManager.getInstance().userId
                        val cookie = LoginManager.getInstance().token
                        var url = ""
                        // 去掉末尾的一个字符后再拼接登录参数
                        if (mActivityUrl != null) {
                            if (mActivityUrl!!.length > 1)
                                url = mActivityUrl!!.substring(0, mActivityUrl!!.length - 1)
                        }
                        // For example, mActivityUrl "a/b/" with uid 7 and token t loads
                        // "a/b?uid=7&token=t".
                        loadOrReload("$url?uid=$uid&token=$cookie")
                    } else {
                        // When the user is logged out, the stored URL is loaded unchanged, with no
                        // credentials.
                        loadOrReload(mActivityUrl ?: "")
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun loadOrReload(target: String) {
        val web = luck_draw_web ?: return
        // When the URL is unchanged, the page is refreshed instead of loaded again at the same
        // address.
        if (web.url == target) web.reload() else web.loadUrl(target)
    }

    override fun onDestroyView() {
        try {
            // The WebView is removed from its parent before destroy, so the header layout no
            // longer holds a destroyed view.
            luck_draw_web?.let {
                webLayout?.removeView(it)
                it.destroy()
            }
            // Nulling the field makes setWebUrl and the install observer skip the WebView. Those
            // observers are tied to the fragment's lifecycle, not the view's, so they can still
            // fire after this point.
            luck_draw_web = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "LuckDrawFr"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.rlv.layoutManager = LinearLayoutManager(activity)
            mAdapter = LuckDrawAdapter(activity)
            mAdapter?.addHeaderView(getHeaderView())
            mViewBind.rlv.adapter = mAdapter
            // This must be set before the posted block in initWebView runs, because setWebUrl
            // returns early while it is null.
            mActivityUrl = "https://activity.example/center/"

            initWebView()
            requestGameData()
            // Only a logged-in state triggers a reload; a logout does not call setWebUrl here.
            LoginManager.getInstance().getUserInfoLiveData().observe(this, Observer { userInfo: LdUserInfo ->
                try {
                    if (userInfo.isLogin) setWebUrl()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
            // After any successful install the page is refreshed, unless the WebView has already
            // been destroyed.
            ApkManager.getInstance().installSuccessData.observe(this, Observer {
                try {
                    if (luck_draw_web != null) {
                        setWebUrl()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener { v: View ->
                try {
                    // Only the back button is handled, and it finishes the hosting activity, not
                    // just this fragment.
                    if (v.id == R.id.iv_back) {
                        requireActivity().finish()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // This runs on every resume, so the loaded URL follows the current login state.
            setWebUrl()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
