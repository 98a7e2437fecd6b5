/*
 * Shows a full-screen, title-less activity that hosts a WebView from LimitedActivityWebViewPreload
 * and drives the page inside it with JavaScript calls. The page talks back through the AndroidToJs
 * bridge. Its methods call the companion's doSomething with a string tag, which is passed to every
 * LimitedActivityCloseListener in a static list. The activity registers its own listener in
 * onCreate and removes it in onDestroy. That listener either finishes the activity or flags the
 * WebView so the next onResume calls window.ldqBackInit. FinishTag is set by the page's close call
 * and is sent to getLimitedActivity when the activity is destroyed.
 */
package com.ld.phonestore.dialog.limitedActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.SPUtils
import com.ld.game.base.BaseActivity
import com.ld.game.utils.JumpWebUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.DialogLimitedActivityBinding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.fragment.VerifyRealNameFragment
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.sdk.account.AccountApiImpl
import com.tencent.smtt.sdk.WebView

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 限定时间活动
 */
class LimitedActivityDialog : BaseActivity<LimitedActivityDialog.DefaultStateHolder, DialogLimitedActivityBinding>() {
    class DefaultStateHolder : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(4)

    /**
     * Comes from the preload holder in onCreate and is set to null in onDestroy. Every later use
     * goes through ?., so calls made after destruction do nothing. Its tag also serves as a
     * one-shot "ldqBackInit" flag that onResume reads.
     */
    private var webView: WebView? = null

    /**
     * 关闭弹窗监听
     */
    private val mLimitedActivityCloseListener = object : LimitedActivityCloseListener {
        // Only two tags do anything here: "com/ld/dialog" finishes this activity and "ldqBackInit"
        // flags the WebView. Other tags sent through doSomething, such as "close_web" or "float",
        // are ignored by this listener.
        override fun close(str: String) {
            try {
                if (str == "com/ld/dialog") {
                    try {
                        this@LimitedActivityDialog.finish()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (str == "ldqBackInit") {
                    markLdqBackInit()
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * The JavaScript is not called at this point; the tag is stored instead. onResume checks the
     * tag, so window.ldqBackInit runs once, when the user comes back from a page opened by
     * toVerifyCard or toBindPhone.
     */
    private fun markLdqBackInit(){
        try{
            webView?.tag = "ldqBackInit"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Called after the login reload and whenever the preload holder reports that loading has
     * finished.
     */
    private fun openInit(){
        try{
            webView?.loadUrl("javascript:window.openInit()")
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun finish() {
        try {
            super.finish()
            // Turns off the exit animation, matching the open animation turned off in onCreate.
            overridePendingTransition(0, 0)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Window features must be requested before content is set, so this comes before
            // super.onCreate and setContentView.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // Touches outside the window do not close it; only a page command or the back key
            // does.
            setFinishOnTouchOutside(false)
            // Sets the width and height to MATCH_PARENT so the dialog-styled window covers the
            // whole screen.
            window?.apply {
                val lp: WindowManager.LayoutParams = this@LimitedActivityDialog.window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.attributes = lp
            }

            overridePendingTransition(0, 0)

            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_limited_activity)

            // The listener is registered before the WebView check. If that check ends the activity
            // early, onDestroy still unregisters the listener and still queries
            // getLimitedActivity.
            register(mLimitedActivityCloseListener)

            //配置页面，提前加载
            webView = LimitedActivityWebViewPreload.getPreloadedWebView()
            // If no preloaded WebView exists, the activity closes straight away and never loads a
            // page of its own.
            if (webView == null) {
                finish()
                return
            }
            val webViewContainer =
                findViewById<FrameLayout>(R.id.root)
            // A view can have only one parent. Clearing the old container detaches the WebView,
            // and any siblings it had there, before it is added to root.
            webView!!.parent?.let {
                (it as ViewGroup).removeAllViews()
            }
            webViewContainer.addView(webView)
            //添加登录状态监听
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().loginLiveData.observe(this) {
                    try {
                        if (it == "login") {
                            webView?.loadUrl("https://activity.example/ldzsActiveLimit/#/limitTimePrize?uid=${LoginManager.getInstance().userId}&token=${LoginManager.getInstance().token}")
                            openInit()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            // LiveData sends its current value to an observer once that observer becomes active.
            // So if preloading finished before this activity opened, openInit still runs once at
            // start, and it runs again on every later emission.
            LimitedActivityWebViewPreload.isFinishLoadLiveData.observe(this) {
                try {
                    openInit()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Order matters here. The listener is removed first, so the "float" tag sent from the callback
     * reaches only other registered listeners and never this finishing activity. A null response,
     * or one with showWindow false, triggers that broadcast.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()

            unregister(mLimitedActivityCloseListener)
            LimitedActivityWebViewPreload.onDismiss()
            webView = null

            ApiManager.getInstance().getLimitedActivity(FinishTag) {
                try {
                    if (it == null || !it.showWindow) {
                        doSomething("float")
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // Passes the activity's pause on to the WebView.
            webView?.onPause()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            webView?.onResume()
            // The tag is cleared before the JavaScript call, so window.ldqBackInit runs once per
            // flag even if onResume happens again.
            if ("ldqBackInit" == webView?.tag) {
                webView?.tag = ""
                webView?.loadUrl("javascript:window.ldqBackInit()")
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 通过register()注册，接收关闭弹窗等指令
     */
    interface LimitedActivityCloseListener {
        /**
         * Tags sent through doSomething include "com/ld/dialog", "close_web", "ldqBackInit" and
         * "float".
         */
        fun close(str: String)
    }

    /** Each method answers only while the page shown is on the activity page's host (LimitedActivityWebViewPreload.onOwnHost). */
    class AndroidToJs {
        @JavascriptInterface
        fun close(isClose: Boolean) {
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                FinishTag = isClose
                doSomething("com/ld/dialog")
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 关闭弹窗
         */
        @JavascriptInterface
        fun closeWeb() {
            // Sends two tags in a row. This activity's listener acts only on the first, by
            // finishing; "close_web" is left for other listeners.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                doSomething("com/ld/dialog")
                doSomething("close_web")
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JavascriptInterface
        fun toast(strTxt: String?) {
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtils.showToastLongGravity(strTxt)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 去登录
         */
        @JavascriptInterface
        fun onLogin() {
            // The login result comes back through the loginLiveData observer in onCreate, and that
            // observer exists only if the user was logged out when the activity opened.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                LoginManager.getInstance().jumpPhoneLoginPage(AppActivityManager.getInstance().currentActivity)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 去实名认证
         */
        @JavascriptInterface
        fun toVerifyCard() {
            // Opens the verification page and then flags the WebView, so the page is told through
            // ldqBackInit when the user returns to it.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                GlobalScope.launch(Dispatchers.Main) {
                    VerifyRealNameFragment.jumpVerifyRealNameFragment(AppActivityManager.getInstance().currentActivity)
                    doSomething("ldqBackInit")
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 去绑定手机
         */
        @JavascriptInterface
        fun toBindPhone() {
            // Works like toVerifyCard: the page is opened from the foreground activity and the
            // WebView is flagged for ldqBackInit when the user returns.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                GlobalScope.launch(Dispatchers.Main) {
                    FragmentContainerActivity.jumpPage(AppActivityManager.getInstance().currentActivity, 22)
                    doSomething("ldqBackInit")
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 同步登录信息
         */
        @JavascriptInterface
        fun getUserInfo(): String {
            // Returns the current session serialized as JSON, or an empty string when the page is
            // not on its own host.
            if (!LimitedActivityWebViewPreload.onOwnHost) return ""
            return GsonUtil.toJson(AccountApiImpl.getInstance().curSession)
        }

        /**
         * 签名
         */
        @JavascriptInterface
        fun sign(bodyString: String?): String {
            // Returns the signature header that AccountApiImpl computes for the given body string.
            if (!LimitedActivityWebViewPreload.onOwnHost) return ""
            return AccountApiImpl.getInstance().getSignHeader(bodyString)
        }

        /**
         * 通用跳转
         */
        @JavascriptInterface
        fun toPage(url: String?, title: String?, type: Int, isLogin: Int) {
            // A type of 0 opens the url inside WebActivity, a type of 1 opens it in a browser
            // through JumpWebUtils, and any other type does nothing. For example, toPage(u, "T",
            // 0, 1) from a logged-out user opens the login page, and u is not opened after login.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                GlobalScope.launch(Dispatchers.Main) {
                    val activity: Activity? = AppActivityManager.getInstance().currentActivity
                    if (type == 0) { //app内跳 isLogin 是否需要登录
                        if (isLogin == 1) {
                            if (AccountApiImpl.getInstance().isLogin) {
                                WebActivity.jumpWebPage(activity, title, 0, url, null)
                            } else {
                                LoginManager.getInstance().jumpPhoneLoginPage(activity)
                            }
                        } else {
                            WebActivity.jumpWebPage(activity, title, 0, url, null)
                        }
                    } else if (type == 1) {//跳转浏览器
                        JumpWebUtils.jumpWeb(activity, "2", url)
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JavascriptInterface
        fun getDeviceId(): String {
            if (!LimitedActivityWebViewPreload.onOwnHost) return ""
            return DeviceUtils.getOAID()
        }

        /**
         * 上报埋点事件
         */
        @JavascriptInterface
        fun gio(event: String, data: String?) {
            // The JSON in data is read into a map, and each entry is copied into a JSONObject for
            // GrowUtils. Any Exception from parsing or reporting is swallowed in the inner catch,
            // so the event is dropped without a report.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                try {
                    val jsonObject = JSONObject()
                    val gsonUtil = GsonUtil.jsonStringToMap(data)
                    for ((key, value) in gsonUtil) {
                        jsonObject.put(key, value)
                    }
                    GrowUtils.reportEvent(event, jsonObject)
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JavascriptInterface
        fun saveLocalData(key: String?, value: String?) {
            // Values are stored through SPUtils under the name "web_view". getLocalData reads from
            // the same name.
            if (!LimitedActivityWebViewPreload.onOwnHost) return
            try {
                SPUtils.put(AppActivityManager.getInstance().currentActivity,"web_view",key,value)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JavascriptInterface
        fun getLocalData(key: String?): String {
            if (!LimitedActivityWebViewPreload.onOwnHost) return ""
            // Falls back to "" when the key is missing, and converts the stored value to text with
            // toString.
            return SPUtils.get(AppActivityManager.getInstance().currentActivity,"web_view",key,"").toString()
        }

    }

    companion object {
        //存储多个回调，用于动态注册和注销
        private var list: MutableList<LimitedActivityCloseListener?> = ArrayList()

        @JvmStatic
        var FinishTag = false
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        /**
         * A null listener is ignored. Duplicates are allowed, and a listener added twice gets each
         * tag twice.
         */
        fun register(l: LimitedActivityCloseListener?) {
            try {
                if (l != null) {
                    list.add(l)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Null is ignored, and a listener that is not in the list is left alone. Each call removes
         * only the first matching entry.
         */
        fun unregister(l: LimitedActivityCloseListener?) {
            try {
                if (l != null) {
                    if (list.contains(l)) {
                        list.remove(l)
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * An exception from one listener stops delivery to the listeners after it. The exception
         * is passed to MethodExceptionHandler.
         */
        fun doSomething(tag: String) {
            try {
                for (i in list) {
                    i!!.close(tag)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        fun show(context: Context?) {
            try {
                context?.startActivity(Intent(context,LimitedActivityDialog::class.java))
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
