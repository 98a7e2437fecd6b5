/*
 * Declares the game module's service interface, extending IGameLibInterface, which covers
 * navigation, login state, bespeak, comments, statistics and download or ad reporting. Nearly
 * every member has a default body that does nothing or returns false, null or zero, so an
 * implementation overrides only what its host app supports. The one member without a body is the
 * single-argument addLoginListener, which every implementation must supply. The download button
 * colours come from setThemeColor and setProgressColor through setDownloadButtonStyle.
 * getEmptyFragment and getGameCommentFragment throw unless overridden.
 */
package com.ld.game.interfacewrap

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ld.commonlib.interfacewrap.IGameLibInterface
import com.ld.game.bean.Session
import com.ld.game.entry.DownloadReportBody
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler

interface IGameModelInterface : IGameLibInterface {
    fun jump(context: Context?, linkType: Int, url: String?) {}

    fun jump(context: Context?, linkType: Int, url: String?, title: String?) {}

    fun jump(
        context: Context?,
        linkType: Int,
        url: String?,
        title: String?,
        cartType: String?
    ) {
    }

    /**
     * 获取字体
     */
    fun getTypeface(): Typeface? = null

    /**
     * 是否是登录状态
     */
    fun isLogin(): Boolean = false

    /**
     * 依据Uri跳转
     */
    fun nav(context: Context?, uri: String?): Boolean {
        return false
    }

    /**
     * 判断Uri能否跳转
     */
    fun canNavScheme(url: String?): Boolean {
        return false
    }

    /**
     * 是否为应用内环境
     */
    fun isLdApp(): Boolean = false
    /**
     * Kotlin lets an override keep but not redeclare these default arguments, so fid is 0 whenever
     * a caller leaves it out, on every implementation.
     */
    fun jump3(context: Context, targetType: String, value: String?, title: String, fid: Int = 0) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    fun jumpUtils(context: Context, targetType: Any, id: Int, url: String?, title: String, fid: Int = 0) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    fun webActivityJumpWebPage(context: Context?, title: String?, id: Int = 0, url: String?, cardType: String? = null) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    fun articleDetailsActivityJump(
        activity: Activity, articleId: String, title: String?
    ) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    fun articleDetailsActivityJump(
        activity: Activity, articleId: String, title: String?, slideToComment: Boolean?
    ) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    fun jumpMiniGame(context: Context?, id: String) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    fun jumpMoreGame(context: Context?, pageConfig: Int, vararg pairs: Pair<String, Any>) {
        try {

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }



    /**
     * userid
     */
    fun getUserId(): String = ""

    fun getCurSession(): Session? = null

    /**
     * 预约
     */
    fun isBespeak(id:Int):Boolean{
        return false
    }

    fun reportLdStatistics(appId: Int) {}

    /**
     * 登录监听
     */
    fun addLoginListener(runnable: Runnable)
    /**
     * Unlike the single-argument overload above, this one has a default body, so an implementation
     * may leave it as it is.
     */
    fun addLoginListener(gameId:String,runnable: Runnable){
        try {

        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun jumpLegendMoreGame(context: Context?, pageConfig: Int, vararg pairs: Pair<String, Any>){
        try {

        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun jumpPhoneLoginPage(context: Context?) {}

    fun onBespeak(id: String?, bespeakRunnable: Runnable?=null,unBespeakRunnable:Runnable?=null){}

    fun onComment(appId:Int,gameDetailsActivity: GameDetailsActivity?,view:View?,block: () -> Unit){
        try {

        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun downloadReport(body:DownloadReportBody,callback: ResultDataCallback<Int>?){
        try {

        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The default throws IllegalStateException, so any implementation whose screens ask for this
     * fragment, or for the comment fragment below, must override it or the caller crashes.
     */
    fun getEmptyFragment(): Fragment {
        throw IllegalStateException()
    }

    fun getGameCommentFragment(): Fragment {
        throw IllegalStateException()
    }

    // 渠道号-子渠道号
    fun getGameChannel(): String {
        // Joins channelId and sunChannelId with a hyphen through %s, so channel 12 with
        // sub-channel 3 gives "12-3".
        return String.format("%s-%s", channelId,sunChannelId)
    }

    /**
     * 设置是否需要统计
     */
    fun setCanReport(){

    }

    fun showDestroyDialog(){

    }

    fun getThumbGameCommendResult(
        owner: LifecycleOwner?,
        relateId: String?,
        status: Int,
        callback: ResultDataCallback<ApiResponse<String>>?
    ){

    }


    fun setDownloadButtonStyle():IntArray{
        // A theme colour of 0 yields an empty array. Any other value yields [theme, progress].
        // setThemeColor is called twice, so an override must return the same value each time.
        return if(setThemeColor()==0)return IntArray(0) else intArrayOf(setThemeColor(),setProgressColor())
    }

    fun setThemeColor():Int{
        // The six-digit form parses as fully opaque, so the default is never 0 and the default
        // style always has two entries.
        return Color.parseColor("#FFE11F")

    }
    fun showInputComment(
        context: Context?,
        appContext: String?,
        gameName: String?,
        idString: String?,
        gameSltUrl: String?,
        result: Boolean,
    ){
        
    }

    fun setProgressColor():Int{
        // The same colour with an 80 alpha prefix, so download progress draws at about half
        // opacity over the theme colour.
        return Color.parseColor("#80FFE11F")
    }


    fun postDetailsActivityStartActivity(context: Context?,postId:Int){

    }
    /**
     * Android never issues 0 as a resource id, so callers can treat this default, and the
     * selected-icon one below, as "no icon set".
     */
    fun setBannerNormalIcon():Int{
        return 0
    }
    fun setBannerSelectIcon():Int{
        return 0
    }

    fun unRegisterReceiver(context: Context?){

    }

    fun registerAccountReceiver(context: Context?){
        
    }


    /**
     * Unlike the other boolean defaults in this interface, this one returns true, so web games are
     * opened unless an implementation turns them off.
     */
    fun openWebGame():Boolean{
        return true
    }

    fun jumpWeChatMiniGame(context: Context?,game: String?,userName: String?,reportType:Int=0,gameName: String?=null){


    }

    fun reportLoginForWechatMiniGame(){
        
    }

    fun  specialSubjectFragmentJumpDetailsActivity(context: Context?,aboutId: String?,type:Int){

    }

    /**
     * The default is null, so observers must check for null before subscribing.
     */
    fun  getLoginLiveData(): MutableLiveData<String>? = null

    /**
     * Returns a drawable from the game model's own resources, so implementations get a working
     * icon without supplying one.
     */
    fun getGameWebIconResId():Int{
        return R.drawable.web_game_play
    }
    fun handleBespeak(){

    }



    fun onAdGamePvUa(event: String?,packageName:String?,gameId:String?,downloadUlr: String?=null){

    }

    fun onAdGamePvUa2(event: String?,packageName:String?,gameId:String?,downloadUlr: String?=null){

    }


    fun fragmentContainerActivityJumpPage(context: Context?,pageConfig: Int, vararg pairs: Pair<String, Any?>){

    }

    fun requestAdEventReport(
        gameId: String,
        event: Int,
        installUrl: String,
        packageName: String
    ){
        
    }

}
