/*
 * Forwards the game module's requests, made through IGameModelInterface, to app-side singletons:
 * AccountApiImpl for session and login state, LoginManager for login pages and login-type signals,
 * ApiManager for network calls, and LdReportManager and GrowingIO for reporting. Activities and
 * utils handle navigation. Most delegating methods wrap their work in try/catch and pass any
 * Throwable to MethodExceptionHandler, so a failure ends the action without reaching the caller.
 * The login-gated flows (mini game, bespeak) set a login type, observe loginTypeLiveData on an
 * activity and continue only when that type is emitted. The instance keeps a runnable list and a
 * main-thread Handler.
 */
package com.ld.phonestore.base

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.bean.Session
import com.ld.game.entry.DownloadReportBody
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.utils.ChannelUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.client.nav.InternalLinkHelper
import com.ld.phonestore.common.base.common.view.ReplyDialog
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.fragment.EmptyFragment
import com.ld.phonestore.fragment.GameCommentFragment
import com.ld.phonestore.fragment.MiniGameFragment
import com.ld.phonestore.fragment.SpecialSubjectFragment
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.game.activity.HomeLegendPageMoreActivity
import com.ld.phonestore.game.activity.HomePageMoreActivity
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.BespeakUtils
import com.ld.phonestore.manager.LdReportManager
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.ApiResponseResolver
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.whenFailure
import com.ld.phonestore.network.entry.whenSuccess
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.CommentRsp
import com.ld.phonestore.network.entry.PublishCMBean
import com.ld.phonestore.network.entry.SubscribeBean
import com.ld.phonestore.network.entry.SubscribeBody
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.CardJumpUtils
import com.ld.phonestore.utils.FontUtils
import com.ld.phonestore.utils.JumpUtils
import com.ld.phonestore.utils.StatisticsUtils
import com.ld.phonestore.utils.Utils
import com.ld.phonestore.widget.dialog.GameBesSpeakPushManager
import com.ld.sdk.account.AccountApiImpl
import kotlin.Pair
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * isLdApp is hard-wired to true and the class is final, so every "if (!isLdApp()) return" guard
 * below falls through.
 */
class LdGameModelImpl : IGameModelInterface {
    /**
     * Runnables registered by addLoginListener(runnable). They run only from the observer set up
     * in addLoginListener(gameId, runnable), after a login of type 1 is reported.
     */
    private val runnableList = mutableListOf<Runnable>()
    /**
     * Bound to the main looper so the delayed mini game launch in jumpMiniGame runs on the UI
     * thread, whichever thread posts it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getChannelId(): String = ChannelUtils.getChannelId()

    override fun getSunChannelId(): String = ChannelUtils.getSunChannelId()

    override fun getGameChannel(): String = ChannelUtils.getAllChannelFormat()

    /**
     * Copies six fields from the account SDK's session into a fresh Session. With no current
     * session the let block is skipped, and the returned Session keeps its default field values
     * instead of being null.
     */
    override fun getCurSession(): Session {
        return Session().apply {
            AccountApiImpl.getInstance().getCurSession()?.let {
                sessionId = it.sessionId
                avatarUrl = it.avatarUrl
                mobile = it.mobile
                loginInfo = it.loginInfo
                nickName = it.nickName
                sign = it.sign
            }
        }
    }

    override fun isLdApp(): Boolean {
        return true
    }

    override fun openWebGame(): Boolean {
        return true
    }

    /**
     * Gates commenting in three stages. A user who is not logged in is sent to the phone login
     * page. A logged-in user whose session has an empty or null cardId is sent to LoginManager
     * page 21 and stopped. Anyone else gets the reply dialog, but only if the activity has loaded
     * mGameInfo.
     */
    override fun onComment(
        appId: Int,
        gameDetailsActivity: GameDetailsActivity?,
        editView: View?,
        block: () -> Unit
    ) {
        try {
            if (!isLdApp()) return
            val session = AccountApiImpl.getInstance().getCurSession()
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(gameDetailsActivity)
            } else {
                // If login is reported but no session exists, this check is skipped and the flow
                // goes straight to the dialog.
                if (session != null && session.cardId.isNullOrEmpty()) {
                    LoginManager.getInstance().jumpPage(
                        gameDetailsActivity,
                        21
                    )
                    return
                }
                if (gameDetailsActivity?.mGameInfo != null) {
                    // The bean describes a top-level comment on a game. The aid is the appId as a
                    // string, e.g. 1024 becomes "1024", and level 0 with an empty picture marks a
                    // comment that has no parent and no image.
                    val bean = CommentRsp.ReplyListBean()
                    bean.aid = "" + appId
                    bean.type = "game"
                    bean.picture = ""
                    bean.gameName = gameDetailsActivity.mGameInfo.gamename
                    bean.level = 0
                    ReplyDialog().inputComment2(
                        bean,
                        gameDetailsActivity,
                        "写评论...",
                        (object : ReplyDialog.InputCommentListener() {
                            // Runs after the dialog reports a submitted comment. The superclass
                            // handling comes first, then the caller's block, e.g. a list refresh,
                            // and finally the edit view is shown again.
                            override fun onCommitComment(publishCMBean: ApiResponse<PublishCMBean.DataDTO>) {
                                try {
                                    super.onCommitComment(publishCMBean)
                                    gameDetailsActivity?.let {
                                        block()
                                    }
                                    editView?.visibility = View.VISIBLE
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        }),
                        editView
                    )
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun showInputComment(
        context: Context?,
        appContext: String?,
        gameName: String?,
        idString: String?,
        gameSltUrl: String?,
        result: Boolean
    ) {
        try {
            if (!isLdApp()) return
            // Reduces the HTML description to the plain text of its body, so tags do not appear in
            // the share text.
            val shareContent: String =
                Jsoup.parse(appContext).body().text()
            // The cast requires a FragmentActivity. Any other Context throws ClassCastException,
            // which is caught below, so no dialog is shown.
            ShareDialog.showInputComment(
                context as FragmentActivity,
                gameName,
                shareContent,
                idString,
                gameSltUrl,
                ShareDialog.FromShare.from_game,
                true, false
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun gIOTrace(eventName: String?, contentJson: JSONObject?) {
        try {
            ("event name is:" + eventName + ",jsonObject is:" + contentJson).toString()
            // Sends the event with its attributes through the GrowingIO singleton. The catch keeps
            // an SDK failure away from the caller.
            AbstractGrowingIO.getInstance().track(eventName, contentJson)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun gIOTrace(eventName: String?) {
        try {
            AbstractGrowingIO.getInstance().track(eventName)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun showDestroyDialog(){
        try {
            if (!isLdApp()) return
            // Closes the dialog that ShareDialog is showing, such as the one opened by
            // showInputComment.
            ShareDialog.dialogDismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getNewDeviceId(): String {
        // A null device id from the SDK is returned as an empty string, so callers always get a
        // non-null value.
        return AccountApiImpl.getInstance().getNewDeviceId() ?: ""
    }

    /**
     * Subscribes the current user to a game, then records the id locally so isBespeak can answer
     * without another request. onSuccess runs only after the server reports success. onFailure
     * runs before the server message is shown as a long toast.
     */
    override fun onBespeak(gameId: String?, onSuccess: Runnable?, onFailure: Runnable?) {
        try {
            val body = SubscribeBody()
            // A null gameId becomes 0, while "123" becomes 123. A non-numeric id throws
            // NumberFormatException, which the outer catch handles, so no request is sent and
            // neither callback runs.
            body.gameId = gameId?.toInt() ?: 0
            body.phone = AccountApiImpl.getInstance().getCurSession()?.mobile ?: ""
            ApiManager.getInstance().subscribeGame(body) { response ->
                try {
                    response.whenSuccess {
                        try {
                            val bespeakList = LoginManager.getInstance().bespeakList
                            // The id is added only if absent, so repeated successful subscriptions
                            // do not produce duplicate entries.
                            if (!bespeakList.contains(gameId)) {
                                bespeakList.add(gameId)
                            }
                            onSuccess?.run()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    response.whenFailure { code, message ->
                        try {
                            onFailure?.run()
                            ToastUtils.showToastLongGravity(
                                MyApplication.getContext(),
                                message
                            )
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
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

    override fun isBespeak(id: Int): Boolean {
        // Checks the SDK's record first, then the ids that onBespeak added as strings. For
        // example, id 42 matches the entry "42".
        return AccountApiImpl.getInstance().isBespeak(id) || LoginManager.getInstance().bespeakList.contains(id.toString())
    }

    override fun handleBespeak() {
        try {
            // Users with a bound phone get the bespeak toast dialog on the current top activity,
            // unless that activity is finishing or destroyed. Other users get the bespeak push
            // dialog.
            if (AccountApiImpl.getInstance().isBindPhone){
                val topActivity = AppActivityManager.getInstance().currentActivity
                if (topActivity.isFinishing || topActivity.isDestroyed) return
                BespeakUtils.showDialog(topActivity,R.layout.bespeak_toast_layout, 1000)
            }else{
                GameBesSpeakPushManager.showGameBesSpeakDialog()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getUserId(): String {
        // Returns an empty string instead of the SDK's user id whenever isLogin() is false.
        return if (isLogin()) AccountApiImpl.getInstance().userId else ""
    }

    override fun isLogin(): Boolean {
        return AccountApiImpl.getInstance().isLogin()
    }

    override fun webActivityJumpWebPage(
        context: Context?,
        title: String?,
        id: Int,
        url: String?,
        cardType: String?
    ) {
        try {
            // Forwards only context, title and url. The id argument is replaced by 0, and cardType
            // is replaced by null.
            WebActivity.jumpWebPage(context, title, 0, url, null)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun ldReport(eventName: String?, contentJson: JSONObject?) {
        // The report is sent only when both the event name and the JSON body are present.
        // Otherwise it is dropped without any call.
        if (contentJson != null && eventName != null) {
            try {
                LdReportManager.reportJSON(eventName, contentJson)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * The three jump overloads differ only in how many optional arguments they pass to
     * CardJumpUtils.
     */
    override fun jump(context: Context?, linkType: Int, url: String?, title: String?) {
        try {
            if (!isLdApp()) return
            CardJumpUtils.jump(context, linkType, url, title)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jump(context: Context?, linkType: Int, url: String?) {
        try {
            if (!isLdApp()) return
            CardJumpUtils.jump(context, linkType, url)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jump(
        context: Context?,
        linkType: Int,
        url: String?,
        title: String?,
        cartType: String?
    ) {
        try {
            if (!isLdApp()) return
            CardJumpUtils.jump(context, linkType, url, title, cartType)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jumpUtils(
        context: Context,
        targetType: Any,
        id: Int,
        url: String?,
        title: String,
        fid: Int
    ) {
        try {
            // Chooses the route by the runtime type of targetType. A String goes to jump2 and an
            // Int goes to jump. Any other type matches neither branch, so nothing happens.
            if (targetType is String) {
                JumpUtils.Instances.jump2(context, targetType, id, url, title, fid)
            } else if (targetType is Int) {
                JumpUtils.Instances.jump(context, targetType, id, url, title, fid)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jump3(context: Context, targetType: String, value: String?, title: String, fid: Int) {
        try {
            JumpUtils.Instances.jump3(context, targetType, value, title, fid)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun registerAccountReceiver(context: Context?) {
        try {
            if (!isLdApp()) return
            Utils.registerAccountReceiver(context)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun unRegisterReceiver(context: Context?) {
        try {
            if (!isLdApp()) return
            Utils.unRegisterReceiver(context)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun nav(context: Context?, uri: String?): Boolean {
        // Returns whether InternalLinkHelper navigated to the uri. canNavScheme below answers the
        // same question for a url without navigating.
        return InternalLinkHelper.getInstance().nav(context, uri)
    }

    override fun canNavScheme(url: String?): Boolean {
        return InternalLinkHelper.getInstance().canNavScheme(url)
    }

    override fun specialSubjectFragmentJumpDetailsActivity(
        context: Context?,
        aboutId: String?,
        id: Int
    ) {
        try {
            SpecialSubjectFragment.jumpDetailsActivity(context, aboutId, id)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun downloadReport(body: DownloadReportBody, callback: ResultDataCallback<Int>?) {
        try {
            // Passes a null lifecycle owner, so the request is not tied to any screen. The result
            // goes to the optional callback.
            ApiManager.getInstance().downloadReport(null, body) {
                try {
                    callback?.callback(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getThumbGameCommendResult(
        owner: LifecycleOwner?,
        relateId: String?,
        status: Int,
        callback: ResultDataCallback<ApiResponse<String>>?
    ) {
        try {
            ApiManager.getInstance().getThumbGameCommendResult(owner, relateId, status, callback)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun fragmentContainerActivityJumpPage(
        context: Context?,
        pageConfig: Int,
        vararg pairs: Pair<String, Any?>
    ) {
        try {
            // The vararg pairs are spread back out with * so FragmentContainerActivity receives
            // them as separate arguments.
            FragmentContainerActivity.jumpPage(context, pageConfig, *pairs)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getTypeface(): Typeface? {
        return FontUtils.Instance.getTypeface()
    }

    override fun jumpMoreGame(
        context: Context?,
        pageConfig: Int,
        vararg pairs: Pair<String, Any>
    ) {
        try {
            // the feed's sections pass page 0 (no page): their "more" list is HomePageMoreActivity, as in DefaultGameModelImpl
            if (pageConfig == 0) HomePageMoreActivity.jump(context, *pairs) else FragmentContainerActivity.jumpPage(context, pageConfig, *pairs)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jumpLegendMoreGame(
        context: Context?,
        pageConfig: Int,
        vararg pairs: Pair<String, Any>
    ) {
        try {
            // Always opens HomeLegendPageMoreActivity with the pairs, whatever pageConfig is.
            HomeLegendPageMoreActivity.jump(context, *pairs)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Logged-in users get the mini game opened right away. Otherwise the last activity in the
     * application's list observes for a type 2 login, and then the phone login page opens. If the
     * activity list is empty, nothing happens at all.
     */
    override fun jumpMiniGame(context: Context?, id: String) {
        try {
            if (AccountApiImpl.getInstance().isLogin) {
                MiniGameFragment.openMiniGame(id)
            } else {
                val activityList = MyApplication.getInstance().getActivityList()
                if (activityList.isNotEmpty()) {
                    val activity = activityList[activityList.size - 1]
                    // The type is set before the observer is attached, so the observer can look
                    // for that same type among the values it receives.
                    LoginManager.getInstance().setLoginType(2)
                    if (activity is LifecycleOwner) {
                        // Open the mini game once the user has logged in
                        LoginManager.getInstance().loginTypeLiveData.observe(activity) { type ->
                            try {
                                if (type != null && type == 2) {
                                    // removeObservers drops every observer this activity holds on
                                    // loginTypeLiveData. This stops the mini game from opening
                                    // again on later type 2 emissions.
                                    LoginManager.getInstance().loginTypeLiveData.removeObservers(activity)
                                    // The launch is posted 100 ms later on the main handler, not
                                    // run inside the observer callback.
                                    handler.postDelayed({
                                        try {
                                            MiniGameFragment.openMiniGame(id)
                                        } catch (e: Throwable) {
                                            MethodExceptionHandler.handleException(e)
                                        }
                                    }, 100L)
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }
                    // The login page opens even when the activity is not a LifecycleOwner. In that
                    // case no observer is attached, so the mini game does not open after login.
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jumpPhoneLoginPage(context: Context?) {
        try {
            LoginManager.getInstance().jumpPhoneLoginPage(context)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jumpWeChatMiniGame(
        context: Context?,
        game: String?,
        userName: String?,
        reportType: Int,
        gameName: String?
    ) {
        try {
            MiniGameManager.jumpWechatMiniGame(context, game, userName, reportType, gameName)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun reportLoginForWechatMiniGame() {
        try {
            MiniGameManager.reportLoginForWechatMiniGame()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun addLoginListener(runnable: Runnable) {
        try {
            // The runnable is only stored here. It runs the next time the observer set up by
            // addLoginListener(gameId, runnable) receives type 1.
            runnableList.add(runnable)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Calls the interface's default implementation first. Then it waits on the current top
     * activity for a type 1 login, which triggers a subscription for gameId and runs every stored
     * runnable.
     */
    override fun addLoginListener(gameId: String, runnable: Runnable) {
        try {
            super<IGameModelInterface>.addLoginListener(gameId, runnable)
            val topActivity = AppActivityManager.getInstance().currentActivity
            // A finishing or destroyed top activity would not observe LiveData usefully, so the
            // method returns before setting the login type.
            if (topActivity.isFinishing || topActivity.isDestroyed) return
            LoginManager.getInstance().setLoginType(1)
            val loginTypeLiveData = LoginManager.getInstance().loginTypeLiveData
            // If the top activity is not a LifecycleOwner, the cast throws and the outer catch
            // handles it. By then the login type has already been set to 1.
            loginTypeLiveData.observe(topActivity as LifecycleOwner) { type ->
                try {
                    if (type != null) {
                        if (type == 1) {
                            LoginManager.getInstance().loginTypeLiveData.removeObservers(topActivity as LifecycleOwner)
                            // The runnable passed with the gameId is handed to onBespeak as its
                            // success callback, so it runs only if the subscription succeeds. The
                            // stored runnables below run straight away, without waiting for the
                            // server.
                            onBespeak(gameId, runnable,null)
                            for (runnable in runnableList) {
                                runnable.run()
                            }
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

    override fun getGameCommentFragment(): Fragment {
        // Each call returns a new fragment instance, never a shared one.
        return GameCommentFragment()
    }

    override fun getEmptyFragment(): Fragment {
        return EmptyFragment()
    }

    override fun articleDetailsActivityJump(
        activity: Activity,
        articleId: String,
        title: String?,
        slideToComment: Boolean?
    ) {
        try {
            if (!isLdApp()) return
            ArticleDetailsActivity.startActivity(
                activity,
                articleId,
                title,
                slideToComment
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun articleDetailsActivityJump(activity: Activity, articleId: String, title: String?) {
        try {
            if (!isLdApp()) return
            ArticleDetailsActivity.startActivity(activity, articleId, title)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun postDetailsActivityStartActivity(context: Context?, postId: Int) {
        try {
            // The !! turns a null context into a NullPointerException, which is caught below, so
            // no activity starts.
            PostDetailsActivity.startActivity(context!!, postId)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onAdGamePvUa(
        event: String?,
        packageName: String?,
        gameId: String?,
        downloadUlr: String?
    ) {
        try {
            LdReportManager.onAdGamePvUa(event, packageName, gameId, downloadUlr)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onAdGamePvUa2(
        event: String?,
        packageName: String?,
        gameId: String?,
        downloadUlr: String?
    ) {
        try {
            LdReportManager.onAdGamePvUa2(event, packageName, gameId, downloadUlr)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun requestAdEventReport(
        gameId: String,
        event: Int,
        installUrl: String,
        packageName: String
    ) {
        try {
            LdReportManager.requestAdEventReport(gameId, event, installUrl, packageName)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun setCanReport() {
        try {
            // Turns reporting on in LdReportManager by passing true. No call in this class turns
            // it back off.
            LdReportManager.setCanReport(true)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getLoginLiveData(): MutableLiveData<String>? {
        // Returns LoginManager's login LiveData of strings, which is separate from the
        // loginTypeLiveData the login-gated flows observe.
        return LoginManager.getInstance().loginLiveData
    }

    override fun reportLdStatistics(appId: Int) {
        try {
            if (!isLdApp()) return
            // Sends a "display" statistic for appId under the fixed event code, using the
            // application context instead of a screen context.
            StatisticsUtils.ldStatistics(
                MyApplication.getContext(),
                "200001",
                appId,
                "display"
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
