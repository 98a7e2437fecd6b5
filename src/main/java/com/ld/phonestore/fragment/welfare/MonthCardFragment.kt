/*
 * Shows a card web page in a WebView and exposes a JavaScript bridge named "obj" through which
 * that page can start login, payment, account screens and in-app navigation. initView copies the
 * title and URL from the host activity's intent into MonthCardState, and initData then appends the
 * user's uid and token when logged in, configures the WebView and loads it. A WebViewClient keeps
 * onOwnHost in step with whether the current page shares the opened URL's host, and every bridge
 * method returns early (an empty string for getters) when it does not. Login changes, a successful
 * payment and a return from a flagged jump each make the page load again, and onDestroyView
 * detaches and destroys the WebView.
 */
package com.ld.phonestore.fragment.welfare

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.DeviceInfo
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.base.BaseFragment
import com.ld.game.utils.ChannelUtils
import com.ld.game.utils.GameUtils
import com.ld.game.utils.JumpWebUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.MainHomeActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.common.base.event.RcEvent
import com.ld.phonestore.databinding.FragMothCardBinding
import com.ld.phonestore.fragment.querySeparator
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.dialog.VerIfyIdHintDialog
import com.ld.phonestore.login.fragment.AccountManagerFragment
import com.ld.phonestore.manager.LdReportManager
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.CardJumpUtils
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.charge.PayApiImpl
import com.ld.sdk.charge.entry.ChargeInfo
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.greenrobot.eventbus.EventBus

/**
 * 月卡
 */
class MonthCardFragment : BaseFragment<MonthCardFragment.MonthCardState, FragMothCardBinding>() {
    /**
     * Passed to the layout through getDataBindingConfig; its listener is set in onInput, so layout
     * clicks do nothing until onInput has run.
     */
    private val click by lazy { ClickProxy() }
    /**
     * Set by toBindPhone and toPage just before they leave this screen; onResume consumes it with
     * one reload and then clears it.
     */
    private var isRefresh = false
    /**
     * The URL actually loaded, which may differ from mStates.url: uid and token are appended at
     * most once, by initData, the login observer or addUserInfo.
     */
    private var mSourceUrl = ""
    /**
     * LiveData hands its current value to a new observer right away; this flag swallows that first
     * call so the page initData already loaded is not loaded again.
     */
    private var isFirst = true
    /** Whether the page shown is on the host of the card page opened: set on the UI thread, read on the bridge's thread. */
    @Volatile
    private var onOwnHost = true
    /**
     * Registers the click proxy as a binding parameter so views in the layout route their clicks
     * to the listener set in onInput.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    /**
     * Reads mStates.url, so initView must run first. When logged in, the loaded URL is the opened
     * URL plus the separator returned by querySeparator, then "uid=<id>&token=<token>"; when
     * logged out, it is the opened URL unchanged.
     */
    fun initData() {
        try {
            mSourceUrl = if (AccountApiImpl.getInstance().isLogin()) {
                mStates.url.get() + querySeparator(mStates.url.get()) + "uid=" + AccountApiImpl.getInstance().userId + "&token=" + AccountApiImpl.getInstance().userToken
            } else {
                "" + mStates.url.get()
            }
            val webSettings = mViewBind.webView.settings
            val webView=mViewBind.webView
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webView.isFocusableInTouchMode = true
            webView.requestFocus()
            webView.isVerticalScrollBarEnabled = false
            // The bridge is registered before the first loadUrl so that scripts on the initial
            // page can already reach "obj".
            webView.addJavascriptInterface(AndroidToJs(), "obj")
            //设置允许访问文件
            webSettings.allowFileAccess = true
            //设置支持缩放
            webSettings.setSupportZoom(false)
            //设置是否使用内置的缩放机制
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            //自动缩放
            webSettings.useWideViewPort = true
            //多窗口
            webSettings.setSupportMultipleWindows(false)
            webSettings.setAppCacheEnabled(true)
            webSettings.domStorageEnabled = true
            webSettings.setGeolocationEnabled(true)
            // The page is always fetched from the network, while DOM storage and the app cache
            // enabled above stay available to its scripts.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            //设置 布局算法
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // onOwnHost starts out true, so the bridge answers for this first page before any
            // client callback has run.
            webView.loadUrl(mSourceUrl)
            webView.setWebViewClient(object : WebViewClient() {
                // Runs on a navigation the page starts; it can only switch the bridge off, and it
                // is onPageStarted that switches it back on.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // A link off the card's host drops the bridge before it loads: onPageStarted comes only once that
                    // page is committed.
                    if (!isOwnHost(url)) onOwnHost = false
                    // Returning false lets the WebView load the link itself rather than handing it
                    // to another app.
                    return false
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    // Re-evaluated on every committed page, so navigating back onto the opened
                    // host turns the bridge on again.
                    onOwnHost = isOwnHost(url)
                    super.onPageStarted(view, url, favicon)
                }
            })
            // Bound to the fragment's lifecycle, so emissions stop once the fragment is destroyed.
            LoginManager.getInstance().userInfoLiveData.observe(this, Observer {
                try {
                    if (isFirst) {
                        isFirst = false
                        return@Observer
                    }
                    // Credentials are appended only when neither "uid=" nor "token=" is already in
                    // the URL, so repeated login emissions do not stack duplicate parameters;
                    // after a logout the existing ones are kept.
                    if (AccountApiImpl.getInstance().isLogin() && !mSourceUrl.contains("uid=") && !mSourceUrl.contains("token=")) {
                        val userId = LoginManager.getInstance().userId
                        val token = LoginManager.getInstance().token
                        mSourceUrl += querySeparator(mSourceUrl) + "uid=$userId&token=$token"
                    }
                    webView.loadUrl(mSourceUrl)
                    // The load is followed by a reload 500 ms later, and only if the fragment is
                    // still in a usable state. The Handler binds to the observer's thread, which
                    // is the main thread for LiveData.
                    Handler().postDelayed({
                        try {
                            if (isInState) {
                                webView.reload()
                            }
                        } catch (t: Throwable) {
                            MethodExceptionHandler.handleException(t)
                        }
                    }, 500)
                } catch (t: Throwable) {
                    MethodExceptionHandler.handleException(t)
                }
            })
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }


    /**
     * Takes its values from the host activity's intent rather than from fragment arguments; a
     * missing extra leaves a null in the state.
     */
    fun initView() {
        try {
            val intent = requireActivity().intent
            mStates.title.set(intent.getStringExtra("title"))
            mStates.url.set(intent.getStringExtra("url"))
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * The WebView is removed from its parent and has loading and scripts stopped before destroy(),
     * so nothing still attached runs against a destroyed view. super.onDestroyView sits inside the
     * same try block.
     */
    override fun onDestroyView() {
        try {
            val webView = mViewBind.webView
            val parent = webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            webView.settings?.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.settings?.builtInZoomControls = false
            webView.visibility = View.GONE
            webView.destroy()
            super.onDestroyView()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * The order is required: initData builds the loaded URL from the state that initView fills.
     */
    override fun onInitData() {
        try {
            initView()
            initData()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * Only the back button is handled, and it finishes the whole host activity rather than popping
     * the fragment.
     */
    override fun onInput() {
        try {
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back -> {
                            requireActivity().finish()
                        }
                    }
                } catch (t: Throwable) {
                    MethodExceptionHandler.handleException(t)
                }

            }
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * The WebView is paused after the fragment itself, which stops its timers and media while the
     * fragment is hidden.
     */
    override fun onPause() {
        try {
            super.onPause()
            mViewBind.webView.onPause()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * If the user left through a flagged jump (bind phone, or a month card or lottery page opened
     * while logged in), the page is reloaded once on return so it shows the new account state.
     */
    override fun onResume() {
        try {
            super.onResume()
            mViewBind.webView.onResume()
            if (isRefresh) {
                isRefresh = false
                mViewBind.webView.reload()
            }
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * Backs the layout: initView fills title and url, and the layout can read titleVis.
     */
    class MonthCardState : StateHolder() {
        val title = State("")
        val url = State("")

        /**
         * False for null or "", and true for any other title, including whitespace-only titles.
         */
        val titleVis: Boolean
            get() {
                val title1 = title.get()
                return !(title1 == null || title1.isEmpty())
            }
    }

    /** True when url is on the host of the card page this fragment was opened with. */
    private fun isOwnHost(url: String?): Boolean {
        // Returns false when either URL is null or the opened URL has no host. Hosts must match
        // exactly, so a subdomain counts as a different host; scheme, port and path are not
        // compared.
        val host = Uri.parse(mStates.url.get() ?: return false).host
        return host != null && host == Uri.parse(url ?: return false).host
    }

    /** Each method answers only while the page shown is on the host of the card page opened (onOwnHost). */
    inner class AndroidToJs {
        /**
         * Opens the account management screen using the fragment's current context.
         */
        @JavascriptInterface
        fun onBindWeChat() {
            if (!onOwnHost) return
            try {
                AccountManagerFragment.jump(context)
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

        @JavascriptInterface
        fun onDownload(downloadUrl: String?, gameId: String?) {
            // Sets the shared GameUtils.gameId marker before the card jump so the screen it opens
            // can see it; the gameId from the page is passed on as a string.
            if (!onOwnHost) return
            try {
                GameUtils.gameId = "AutoDownLoad"
                CardJumpUtils.jump(activity, 3, gameId, "")

            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }

        }

        /**
         * Builds a flat JSON object with every value wrapped in quotes by string concatenation; a
         * getter that returns null shows up as the text null inside the quotes.
         */
        @JavascriptInterface
        fun getDeviceParams(): String {
            if (!onOwnHost) return ""
            return "{\"versionName\":\"" + DeviceUtils.getVerName(context, false) + "\"" +
                    ",\"versionCode\":\"" + DeviceUtils.getVerCode(context) + "\"" +
                    ",\"OAID\":\"" + DeviceUtils.getOAID() + "\"" +
                    ",\"IMEI\":\"" + DeviceInfo.getImeiCode(context) + "\"" +
                    ",\"AndroidID\":\"" + DeviceInfo.getAndroidId() + "\"" +
                    ",\"MAC\":\"" + DeviceInfo.getMacAddress(context) + "\"" +
                    ",\"model\":\"" + DeviceInfo.getModel() + "\"" +
                    ",\"channel\":\"" + ChannelUtils.getChannelId() + "\"" +
                    ",\"channelName\":\"" + ChannelUtils.getChannelName(context) + "\"" +
                    ",\"sunChannel\":\"" + ChannelUtils.getSunChannelId() + "\"}"
        }

        @JavascriptInterface
        fun getUserInfo(): String {
            // Serialises the whole current session object with Gson, so every field it holds
            // reaches the page's script.
            if (!onOwnHost) return ""
            val gson: Gson = Gson()
            return gson.toJson(AccountApiImpl.getInstance().getCurSession())
        }

        /**
         * When already logged in, the page is loaded again with credentials; otherwise the phone
         * login page opens. Both routes hop to the UI thread through a post.
         */
        @JavascriptInterface
        fun onLogin() {
            if (!onOwnHost) return
            try {
                if (AccountApiImpl.getInstance().isLogin()) {
                    addUserInfo()
                } else {
                    onPhoneLogin()
                }
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }


        /**
         * Fills a ChargeInfo from the page's arguments plus session fields (session id, user name,
         * device id, token) and fixed server fields, then opens the payment UI. Only the callback
         * below decides what happens after payment.
         */
        @JavascriptInterface
        fun onPay(orderId: String, amount: String?, productName: String?, productId: String?,
                  productDesc: String, channel: String?, sunChannel: String?, gameId: String?, roleId: String?, roleName: String, appSecret: String?) {
            if (!onOwnHost) return
            try {
                val chargeInfo = ChargeInfo()
                chargeInfo.channel = channel
                chargeInfo.sunChannel = sunChannel
                chargeInfo.gameId = gameId
                chargeInfo.appSecret = appSecret
                chargeInfo.orderId = orderId
                chargeInfo.amount = amount
                chargeInfo.productId = productId
                chargeInfo.productDesc = productDesc
                chargeInfo.productName = productName
                chargeInfo.roleId = roleId
                chargeInfo.roleName = roleName
                chargeInfo.serverId = "23"
                chargeInfo.serverName = "阿里云"
                chargeInfo.uid = AccountApiImpl.getInstance().getCurSession().sessionId
                chargeInfo.deviceId = AccountApiImpl.getInstance().newDeviceId
                chargeInfo.token = AccountApiImpl.getInstance().userToken
                chargeInfo.username = AccountApiImpl.getInstance().getCurSession().userName
                PayApiImpl.getInstance().showPay(requireContext(),chargeInfo){code, payChannel, chargeInfo, payInfo, msg->
                    try {
                        // Code 0 is handled as success and -4 shows the identity verification hint
                        // dialog; every other code is ignored.
                        when (code) {
                            0 -> {
                                // The reload is posted to the WebView so it runs on its thread,
                                // and it is skipped if the fragment has left its usable state by
                                // then.
                                mViewBind.webView.post {
                                    try {
                                        if (isInState) {
                                            mViewBind.webView.reload()
                                        }
                                    } catch (t: Throwable) {
                                        MethodExceptionHandler.handleException(t)
                                    }
                                }
                                // Other listeners learn through the "BuyMonthCard" event that a
                                // purchase finished, and a recharge report carrying the order id
                                // and amount follows.
                                EventBus.getDefault().post(
                                    RcEvent(
                                        "BuyMonthCard"
                                    )
                                )
                                LdReportManager.report(
                                    "ad_recharge",
                                    "oaid" to DeviceUtils.getOAID(),
                                    "user_id" to AccountApiImpl.getInstance().getCurSession().sessionId,
                                    "order_time" to Utils.getTime(), "relate_id" to orderId,
                                    "amount" to amount,
                                    "reg_time" to AccountApiImpl.getInstance().getCurSession().createTime)
                            }
                            -4 -> {
                                VerIfyIdHintDialog(requireContext()).show()
                            }
                        }
                    } catch (t: Throwable) {
                        MethodExceptionHandler.handleException(t)
                    }
                }
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

        @JavascriptInterface
        fun showAgreement(text: String?, url: String?) {
            if (!onOwnHost) return
            try {
                // Bridge calls do not arrive on the UI thread, so the text view is changed inside
                // a post; tapping the shown text opens url in WebActivity.
                val textView: TextView = mViewBind.tvSecTitle
                textView.post(Runnable {
                    try {
                        if (isInState) {
                            textView.text = text
                            textView.setVisibility(View.VISIBLE)
                            textView.setOnClickListener(View.OnClickListener {
                                try {
                                    val context = textView.context
                                    WebActivity.jumpWebPage(
                                        context, "", url, true
                                    )
                                } catch (t: Throwable) {
                                    MethodExceptionHandler.handleException(t)
                                }
                            })
                        }
                    } catch (t: Throwable) {
                        MethodExceptionHandler.handleException(t)
                    }
                })
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

        /**
         * The host activity is finished before MainHomeActivity starts, and the welfare event is
         * then posted for that home screen to act on.
         */
        @JavascriptInterface
        fun toActivity() {
            if (!onOwnHost) return
            try {
                requireActivity().finish()
                val mainIntent = Intent(requireContext(), MainHomeActivity::class.java)
                this@MonthCardFragment.startActivity(mainIntent)
                EventBus.getDefault().post(
                    RcEvent("welfare", "activity")
                )
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

        /**
         * isRefresh is set only after the jump call returns without throwing, so onResume reloads
         * the page after the bind-phone flow.
         */
        @JavascriptInterface
        fun toBindPhone() {
            if (!onOwnHost) return
            try {
                LoginManager.getInstance().jumpPage(requireContext(), 22)
                isRefresh = true
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JavascriptInterface
        fun toGameDetails(gameId: Int) {
            if (!onOwnHost) return
            try {
                GameDetailsActivity.jumpDetailsActivity(requireContext(), gameId)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Type 0 opens a page through FragmentContainerActivity, first requiring login when
         * isLogin is 1. Type 1 opens a web page only when isLogin is 0, and every other
         * combination does nothing.
         */
        @JavascriptInterface
        fun toPage(url: String?, title: String?, type: Int, isLogin: Int) {
            if (!onOwnHost) return
            try {
                when (type) {
                    0 -> {
                        if (isLogin == 1) {
                            if (!AccountApiImpl.getInstance().isLogin()) {
                                LoginManager.getInstance().jumpPhoneLoginPage(activity)
                                // This return leaves toPage entirely, so the page is not opened
                                // after the login prompt.
                                return
                            }
                        }
                        // A refresh is flagged only when the user is logged in and the title
                        // contains either of the two keywords.
                        if (AccountApiImpl.getInstance()
                                .isLogin() && !title.isNullOrEmpty() && (title.contains("月卡")
                                    || title.contains("抽奖"))
                        ) {
                            isRefresh = true
                        }
                        FragmentContainerActivity.jumpPage(
                            requireContext(),
                            PageConfig.JUMP_MONTH_CARD,
                            "title" to title, "url" to url
                        )
                    }
                    1 -> {
                        if (isLogin == 0) {
                            JumpWebUtils.jumpWeb(context,"2", url)
                        }
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 跳转到期待新游
         */
        @JavascriptInterface
        fun toSubscribeTab() {
            // Opens the classify page with a fixed id and title taken as they stand.
            if (!onOwnHost) return
            try {
                FragmentContainerActivity.jumpPage(
                    requireContext(),
                    PageConfig.CLASSIFY_MORE_PAGE,
                    "common_id" to 50051,
                    "common_title" to "期待新游"
                )
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JavascriptInterface
        fun toVip() {
            if (!onOwnHost) return
            try {
                if (AccountApiImpl.getInstance().isLogin()) {
                    // The user id and token are put into the VIP page URL as query parameters, so
                    // that page opens already signed in.
                    val url =
                        "https://activity.appstore.example/vipMob/#/?u=" + LoginManager.getInstance().userId + "&p=" + LoginManager.getInstance().token + "&login=1" + "&from=ldq"
                    WebActivity.jumpWebPage(
                        context, "示例VIP", 0, url
                    )
                    // After the page opens, a VIEW_VIP_PAGE task event is reported with a null
                    // callback, so its result is not observed.
                    ApiManager.getInstance().signTaskReported(
                        null, "VIEW_VIP_PAGE"
                    )
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(requireContext())
                }
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

    }
    /**
     * Called from a bridge thread; the post queues the login jump on the WebView's UI thread.
     */
    private fun onPhoneLogin() {
        try {
            mViewBind.webView.post {
                try {
                    LoginManager.getInstance().jumpPhoneLoginPage(activity)
                } catch (t: Throwable) {
                    MethodExceptionHandler.handleException(t)
                }
            }

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * Uses the same rule as the login observer: uid and token are appended once when logged in and
     * both are missing. The page is then loaded and, 500 ms later, reloaded, both on the UI thread
     * and both only while the fragment is still in a usable state.
     */
    private fun addUserInfo() {
        try {
            if (AccountApiImpl.getInstance().isLogin() && !mSourceUrl.contains("uid=") && !mSourceUrl.contains("token=")) {
                val userId = LoginManager.getInstance().userId
                val token = LoginManager.getInstance().token
                mSourceUrl += querySeparator(mSourceUrl) + "uid=$userId&token=$token"
            }
            mViewBind.webView.post {
                try {
                    if (isInState) {
                        mViewBind.webView.loadUrl(mSourceUrl)
                        Handler().postDelayed({
                            try {
                                if (isInState) {
                                    mViewBind.webView.reload()
                                }
                            } catch (t: Throwable) {
                                MethodExceptionHandler.handleException(t)
                            }
                        }, 500)

                    }
                } catch (t: Throwable) {
                    MethodExceptionHandler.handleException(t)
                }

            }

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }

    }
}
