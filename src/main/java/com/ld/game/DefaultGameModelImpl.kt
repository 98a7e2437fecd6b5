/*
 * Supplies the default behaviour of the game module's host interface, mostly by passing each call
 * on to the interface's own default body through super. Calls that return nothing are wrapped in a
 * try/catch on Throwable, which hands any failure to MethodExceptionHandler, so an error in
 * navigation, reporting or receiver registration never reaches the caller. Calls that return a
 * value are passed on without that guard, so their exceptions still propagate. Only a few members
 * have their own logic: the channel lookups, two fixed colours, the two "more games" page jumps
 * and jumpUtils, which sends a target type to a detail page, to a web page, or to a web page
 * opened once a share URL has been fetched.
 */
package com.ld.game

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ld.game.bean.Session
import com.ld.game.entry.DownloadReportBody
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.network.GameApiManager
import com.ld.game.utils.ChannelUtils
import com.ld.game.utils.JumpWebUtils
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.game.activity.HomeLegendPageMoreActivity
import com.ld.phonestore.game.activity.HomePageMoreActivity
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler

import org.json.JSONObject

/*
 @description 默认
 */
class DefaultGameModelImpl : IGameModelInterface {


    /**
     * This single-argument overload drops its runnable, while the event-keyed overload further
     * down passes the listener on to the default body.
     */
    override fun addLoginListener(runnable: Runnable) {
        // 默认实现不做处理
    }
    override fun getNewDeviceId(): String = ""

    /**
     * ChannelUtils may return null, and the elvis operator turns that into an empty string, so
     * callers always get a non-null String. The sub-channel lookup below works the same way.
     */
    override fun getChannelId() = ChannelUtils.getChannelId() ?: ""

    override fun getSunChannelId() = ChannelUtils.getSunChannelId() ?: ""

    /**
     * The spread operator unpacks the received array back into separate arguments, so the default
     * body gets the same pairs in the same order.
     */
    override fun fragmentContainerActivityJumpPage(
        context: Context?,
        pageId: Int,
        vararg pair: Pair<String, Any?>,
    ) {
        // This is the guard used by every Unit-returning method here. Any Throwable, Errors
        // included, goes to MethodExceptionHandler and is not rethrown, so the caller cannot tell
        // whether the page was opened.
        try {
            super.fragmentContainerActivityJumpPage(context, pageId, *pair)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Overrides that return a value, like this one, have no try/catch, so an exception from the
     * default body reaches the caller unchanged.
     */
    override fun getEmptyFragment(): Fragment {
        return super.getEmptyFragment()
    }

    override fun getGameChannel(): String {
        return super.getGameChannel()
    }

    override fun getGameCommentFragment(): Fragment {
        return super.getGameCommentFragment()
    }

    /**
     * A six-digit hex string is parsed with full alpha, so the resulting colour is opaque. The
     * value is built again on every call.
     */
    override fun setProgressColor(): Int {
        return Color.parseColor("#ffe375")
    }

    override fun setDownloadButtonStyle(): IntArray = super.setDownloadButtonStyle()


    /**
     * Parsed the same way as the progress colour. The two values are kept apart, so changing one
     * does not change the other.
     */
    override fun setThemeColor(): Int {
        return Color.parseColor("#ffcc00")
    }

    override fun getGameWebIconResId(): Int {
        return super.getGameWebIconResId()
    }

    override fun isBespeak(id: Int): Boolean {
        return super.isBespeak(id)
    }


    override fun setBannerNormalIcon() = super.setBannerNormalIcon()

    override fun setBannerSelectIcon(): Int {
        return super.setBannerSelectIcon()
    }

    override fun getTypeface(): Typeface? {
        return super.getTypeface()
    }

    /**
     * If the default body throws before it reaches the callback, the catch block does not invoke
     * callback, so a caller waiting on it gets no result.
     */
    override fun downloadReport(
        body: DownloadReportBody,
        callback: ResultDataCallback<Int>?,
    ) {
        try {
            super.downloadReport(body, callback)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getCurSession(): Session? {
        return super.getCurSession()
    }

    override fun getUserId(): String {
        return super.getUserId()
    }

    override fun jump3(
        context: Context,
        name: String,
        url: String?,
        pkg: String,
        type: Int,
    ) {
        try {
            super.jump3(context, name, url, pkg, type)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The same holds here: a failure before the result callback is reached leaves result uncalled.
     */
    override fun getThumbGameCommendResult(
        owner: LifecycleOwner?,
        gameId: String?,
        type: Int,
        result: ResultDataCallback<ApiResponse<String>>?,
    ) {
        try {
            super.getThumbGameCommendResult(owner, gameId, type, result)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The runnable is only passed through, and the catch block never runs it, so code that relies
     * on it running after a comment will not run if the default body throws.
     */
    override fun onComment(
        type: Int,
        activity: GameDetailsActivity?,
        viewAttach: View?,
        runnable: () -> Unit,
    ) {
        try {
            super.onComment(type, activity, viewAttach, runnable)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onAdGamePvUa(gameId: String?, pv: String?, ua: String?, friendUa: String?) {
        try {
            super.onAdGamePvUa(gameId, pv, ua,friendUa)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onAdGamePvUa2(gameId: String?, pv: String?, ua: String?, friendUa: String?) {
        try {
            super.onAdGamePvUa2(gameId, pv, ua,friendUa)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun isLdApp(): Boolean {
        return super.isLdApp()
    }

    override fun openWebGame(): Boolean {
        return super.openWebGame()
    }

    /**
     * A failed report is sent to the exception handler and otherwise dropped; the event is not
     * retried or queued here.
     */
    override fun ldReport(event: String?, jsonParams: JSONObject?) {
        try {
            super.ldReport(event, jsonParams)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun nav(context: Context?, url: String?): Boolean {
        return super.nav(context, url)
    }

    override fun canNavScheme(url: String?): Boolean {
        return super.canNavScheme(url)
    }

    /**
     * Registration and unregistration are guarded separately, so a failure in either one does not
     * stop the caller's lifecycle code that follows.
     */
    override fun registerAccountReceiver(context: Context?) {
        try {
            super.registerAccountReceiver(context)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun unRegisterReceiver(context: Context?) {
        try {
            super.unRegisterReceiver(context)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun addLoginListener(event: String, runnable: Runnable) {
        try {
            super.addLoginListener(event, runnable)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun setCanReport() {
        try {
            super.setCanReport()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * When the default body throws, neither successRunnable nor errRunnable is called by this
     * method, so the caller gets no outcome for the bespeak.
     */
    override fun onBespeak(gameId: String?, successRunnable: Runnable?, errRunnable: Runnable?) {
        try {
            super.onBespeak(gameId, successRunnable, errRunnable)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun handleBespeak() {
        try {
            super.handleBespeak()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun postDetailsActivityStartActivity(context: Context?, gameId: Int) {
        try {
            super.postDetailsActivityStartActivity(context, gameId)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Unlike most members, this one does not defer to super. It starts HomePageMoreActivity with
     * the context and the spread pairs.
     */
    override fun jumpMoreGame(context: Context?, pageConfig: Int, vararg pairs: Pair<String, Any>) {
        try {
            HomePageMoreActivity.jump(context, *pairs)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * This mirrors jumpMoreGame but targets HomeLegendPageMoreActivity, with the same pair passing
     * and the same guard.
     */
    override fun jumpLegendMoreGame(
        context: Context?,
        pageConfig: Int,
        vararg pairs: Pair<String, Any>,
    ) {
        try {
            HomeLegendPageMoreActivity.jump(context, *pairs)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jumpMiniGame(context: Context?, packageName: String) {
        try {
            super.jumpMiniGame(context, packageName)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun specialSubjectFragmentJumpDetailsActivity(
        context: Context?,
        gameId: String?,
        channelId: Int,
    ) {
        try {
            super.specialSubjectFragmentJumpDetailsActivity(context, gameId, channelId)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun webActivityJumpWebPage(
        context: Context?,
        type: String?,
        gameId: Int,
        gameUrl: String?,
        pkgName: String?,
    ) {
        try {
            super.webActivityJumpWebPage(context, type, gameId, gameUrl, pkgName)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The LiveData is nullable and comes straight from the default body, so observers must handle
     * a null return.
     */
    override fun getLoginLiveData(): MutableLiveData<String>? {
        return super.getLoginLiveData()
    }

    override fun isLogin(): Boolean {
        return super.isLogin()
    }

    override fun jumpPhoneLoginPage(context: Context?) {
        try {
            super.jumpPhoneLoginPage(context)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun gIOTrace(eventId: String?, trFpsDay: JSONObject?) {
        try {
            super.gIOTrace(eventId, trFpsDay)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun gIOTrace(eventId: String?) {
        try {
            super.gIOTrace(eventId)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Each jump overload passes its arguments to the default overload with the same arity, and
     * each has its own guard.
     */
    override fun jump(context: Context?, jumpType: Int, gameId: String?) {
        try {
            super.jump(context, jumpType, gameId)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jump(context: Context?, jumpType: Int, gameId: String?, jumpUrl: String?) {
        try {
            super.jump(context, jumpType, gameId, jumpUrl)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun jump(context: Context?, jumpType: Int, gameId: String?, jumpUrl: String?, extra: String?) {
        try {
            super.jump(context, jumpType, gameId, jumpUrl, extra)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun articleDetailsActivityJump(activity: Activity, articleId: String, title: String?) {
        try {
            super.articleDetailsActivityJump(activity, articleId, title)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun articleDetailsActivityJump(activity: Activity, articleId: String, title: String?, needRelease: Boolean?) {
        try {
            super.articleDetailsActivityJump(activity, articleId, title, needRelease)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * targetType is typed Any and checked at runtime, so only Int and String values are routed.
     * Anything else, such as a Long 1L, matches neither branch and the method returns without
     * doing anything.
     */
    override fun jumpUtils(context : Context,targetType: Any,id: Int,url: String? ,title: String , fid: Int ) {
        try {
            when (targetType) {
                is Int ->{

                    // For Int codes, 0 opens the detail page for id, 1 and 6 request a share URL
                    // for id, and 2 and 8 open url as given. Any other Int, such as 3, falls
                    // through with no action.
                    when(targetType){
                        //跳转游戏详情页
                        0 ->GameDetailsActivity.jumpDetailsActivity(
                            context,
                            id
                        )
                        //获取分享链接后跳转网页
                        1, 6 -> {
                            // The id is sent as its decimal string, e.g. 42 becomes "42". The type
                            // is "article" for 1 and "topic" for 6. The lambda's p is the URL that
                            // is then handed to JumpWebUtils.
                            GameApiManager.getInstance().getShareUrl(null,id.toString(),if(targetType==1) "article" else "topic"){p->
                                try {
                                    // The callback may run after jumpUtils has returned, outside
                                    // the outer try, so it needs its own guard.
                                    JumpWebUtils.jumpWeb(
                                        context,
                                        "2",
                                        p
                                    )
                                }catch (e:Throwable){
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        }
                        //直接跳转网页
                        2, 8 -> JumpWebUtils.jumpWeb(
                            context,
                            "2",
                            url
                        )
                    }
                }
                is String->{
                    // String codes are not the same as the Int codes: "1" opens details, "3" and
                    // "11" open url directly, and "10" fetches an article share URL. So the Int 1
                    // and the String "10" lead to the same page, and the String "1" behaves like
                    // the Int 0. Other strings do nothing.
                    when(targetType){
                        "1"->GameDetailsActivity.jumpDetailsActivity(context, id)
                        "3","11"->JumpWebUtils.jumpWeb(
                            context,
                            "2",
                            url
                        )
                        "10"->GameApiManager.getInstance().getShareUrl(null,id.toString(),"article"){p->
                            try {
                                // As in the Int branch, this callback is guarded on its own
                                // because it can run outside the enclosing try.
                                JumpWebUtils.jumpWeb(
                                    context,
                                    "2",
                                    p
                                )
                            }catch (e:Throwable){
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }
                }
            }

        }catch (e:Throwable){
            // This catches failures raised synchronously in either branch, such as from
            // GameApiManager.getInstance or the detail-page jump, but not errors from the
            // share-URL callbacks.
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * needCallBack is only passed through, and a failure in the default body skips whatever
     * callback it controls.
     */
    override fun showInputComment(
        context: Context?,
        threadId: String?,
        mark: String?,
        type: String?,
        img: String?,
        needCallBack: Boolean,
    ) {
        try {
            super.showInputComment(context, threadId, mark, type, img, needCallBack)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * All five mini-game arguments go through unchanged; gameType is not checked here.
     */
    override fun jumpWeChatMiniGame(context: Context?, appId: String?, appName: String?, gameType: Int, path: String?) {
        try {
            super.jumpWeChatMiniGame(context, appId, appName, gameType, path)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun reportLoginForWechatMiniGame() {
        try {
            super.reportLoginForWechatMiniGame()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A failure while showing the dialog is absorbed, so the caller continues as if it had been
     * shown.
     */
    override fun showDestroyDialog() {
        try {
            super.showDestroyDialog()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun reportLdStatistics(id: Int) {
        try {
            super.reportLdStatistics(id)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The ad event report uses the same guard, so a failed request gives the caller no error.
     */
    override fun requestAdEventReport(gameId: String, event: Int, refer: String, report: String) {
        try {
            super.requestAdEventReport(gameId, event, refer, report)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
}
