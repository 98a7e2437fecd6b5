/*
 * Debug screen that lets a tester view and replace the base URLs held by HostConfig. onInitData
 * caches the binding's views in fields and then calls initData. initData shows each current host
 * as its EditText hint and wires two buttons. The toggle button swaps every host between the debug
 * and release constant sets in the companion object, then reruns initData so the hints show the
 * new values. The confirm button takes each field's typed text, or its hint when the field is
 * empty, passes all fifteen values to HostConfig.configHosts, shows a toast and ends the process
 * two seconds later.
 */
package com.ld.phonestore.fragment.mine

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.utils.StringUtils
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.HideDebugBinding
import com.ld.phonestore.network.hosts.HostConfig
import com.ld.phonestore.network.method.MethodExceptionHandler

class HideDebugPage : BaseFragment<HideDebugPage.HideDebugState, HideDebugBinding>() {

   /**
    * View references copied from mViewBind in onInitData. They stay null until then, and initData
    * dereferences them with !!, so initData must run only after onInitData has filled them; an
    * earlier call throws and the exception goes to MethodExceptionHandler.
    */
   var hostTv:TextView? = null
    var defaultServiceEt:EditText? = null
    var defaultNewServiceEt:EditText? = null
    var gameServiceEt:EditText? = null
    var sdkServiceEt:EditText? = null
    var huaweiyunServiceEt:EditText? = null
    var statisticsEt:EditText? = null
    var popularizeEt:EditText? = null

    var newBaseSServiceEt:EditText? = null
    var loginEt:EditText? = null
    var prizeEt:EditText? = null
    var ldqServiceEt:EditText? = null
    var vipEt:EditText? = null

    var gameNewServiceEt:EditText? = null
    var payEt:EditText? = null

    /**
     * Both buttons get their listeners in initData, not in onInitData.
     */
    var changedReleaseDebugHostBtn:Button? = null
    var confirmBtn:Button? = null

    /**
     * Empty state holder supplied as the fragment's state type parameter; the page keeps no state
     * of its own in it.
     */
    class HideDebugState : StateHolder() {

    }


    /**
     * Two host sets chosen by the toggle button, paired by name. The game, sdk, huaweiyun,
     * statistics and popularize entries hold the same URL in both sets, so switching leaves those
     * hosts as they were.
     */
    companion object{
        const val debugDefaultService = "https://assist-test.hosts.example/"
        const val debugDefaultNewService = "http://test-api.hosts.example/"
        const val debugGameService = "https://appstore.hosts.example/"
        const val debugSdkService = "https://sdkuser.hosts.example/"
        const val debugSdkLoginIp = "https://test-cn-usercenter.hosts.example/"
        const val debugSdkPrizeIp = "http://test-api.hosts.example/"
        const val debugHuaweiyunService = "https://res.hosts.example/"
        const val debugStatistics = "https://log.hosts.example/"
        const val debugPopularize = "https://ad.hosts.example/"
        const val debugNewBaseSService = "https://test-user-service.hosts.example/"
        const val debugLdqService = "http://test-api.hosts.example/"
        /**
         * Pay host for the debug set, used only when HostConfig.getSavedPayHost returns null or
         * empty.
         */
        const val debugPayUrl = "http://192.168.0.127:12101/"


        const val releaseDefaultService = "https://assist.hosts.example/"
        const val releaseDefaultNewService = "https://api.hosts.example/"
        const val releaseGameService = "https://appstore.hosts.example/"
        const val releaseSdkService = "https://sdkuser.hosts.example/"
        const val releaseSdkLoginIp = "https://cz-platform.hosts.example/"
        const val releaseSdkPrizeIp = "https://api.hosts.example/"
        const val releaseHuaweiyunService = "https://res.hosts.example/"
        const val releaseStatistics = "https://log.hosts.example/"
        const val releasePopularize = "https://ad.hosts.example/"
        const val releaseNewBaseSService = "https://user-service.hosts.example/"
        const val releaseLdqService = "https://circle-service.hosts.example/"
        /**
         * Passed as the open host, the last configHosts argument, when switching to the release
         * set.
         */
        const val ONLINE_OPEN_SERVICE = "https://open-service.hosts.example/"
        /**
         * Used for the vip slot in both the debug and the release switch, since there is no debug
         * vip constant.
         */
        const val releaseVipUrl = "https://h5sdk.hosts.example/"

        const val releaseGameNewService = "https://game-service.hosts.example/"
    }

    /**
     * Reads the current hosts from HostConfig; any exception from those getters goes to
     * MethodExceptionHandler instead of reaching the caller.
     */
    private fun initTitle() {
        try {
            // Summary of the current hosts; it is built but not shown anywhere
            "default_service: ${HostConfig.getDefaultServiceHost()}\n" +
                    "default_new_service: ${HostConfig.getDefaultNewServiceHost()}\n" +
                    "new_base_s_service: ${HostConfig.getNewBaseSServiceHost()}\n" +
                    "game_service: ${HostConfig.getGameServiceHost()}\n" +
                    "sdk_service: ${HostConfig.getSdkServiceHost()}\n" +
                    "huaweiyun_service: ${HostConfig.getHuaweiyunServiceHost()}\n" +
                    "statistics: ${HostConfig.getStatisticsHost()}\n" +
                    "popularize: ${HostConfig.getPopularizeHost()}\n"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    /**
     * Caches the binding's views in the fields before initData runs, because initData relies on
     * them being non-null.
     */
    override fun onInitData() {
        try {
            hostTv = mViewBind.host
            defaultServiceEt = mViewBind.defaultServiceEt
            defaultNewServiceEt = mViewBind.defaultNewServiceEt
            gameServiceEt = mViewBind.gameServiceEt
            sdkServiceEt = mViewBind.sdkServiceEt
            huaweiyunServiceEt = mViewBind.huaweiyunServiceEt
            statisticsEt = mViewBind.statisticsEt
            popularizeEt = mViewBind.popularizeEt
            newBaseSServiceEt = mViewBind.newBaseSServiceEt
            loginEt = mViewBind.loginEt
            prizeEt = mViewBind.prizeEt
            ldqServiceEt = mViewBind.ldqServiceEt
            vipEt = mViewBind.vipEt
            gameNewServiceEt = mViewBind.gameNewServiceEt
            payEt = mViewBind.payEt
            changedReleaseDebugHostBtn = mViewBind.changedReleaseDebugHost
            confirmBtn = mViewBind.confirm
            // The back icon finishes the hosting activity rather than popping the fragment.
            mViewBind.ivBack.setOnClickListener(::finishActivityOnClick)
            initData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Can run again: each call resets the hints to HostConfig's current values and re-registers
     * both click listeners, which replaces the earlier ones. Text already typed into the fields is
     * not cleared, so after a toggle a typed value still wins over the new hint on confirm.
     */
    fun initData() {
        try {
        initTitle()
        // The hint also serves as the fallback value: confirm uses it for any field left empty, so
        // an untouched field keeps its current host.
        defaultServiceEt!!.hint = HostConfig.getDefaultServiceHost()
        defaultNewServiceEt!!.hint = HostConfig.getDefaultNewServiceHost()

        newBaseSServiceEt!!.hint = HostConfig.getNewBaseSServiceHost()

        gameServiceEt!!.hint = HostConfig.getGameServiceHost()
        sdkServiceEt!!.hint = HostConfig.getSdkServiceHost()
        huaweiyunServiceEt!!.hint = HostConfig.getHuaweiyunServiceHost()
        statisticsEt!!.hint = HostConfig.getStatisticsHost()
        popularizeEt!!.hint = HostConfig.getPopularizeHost()

        loginEt!!.hint = HostConfig.getLoginHost()
        prizeEt!!.hint = HostConfig.getPrizeHost()
        ldqServiceEt!!.hint = HostConfig.getLdqServiceHost()
        vipEt!!.hint = HostConfig.getVipHost()

        gameNewServiceEt!!.hint = HostConfig.getGameNewServiceHost()
        // The pay hint comes from getKeyPayHost, while the toggle reads getSavedPayHost.
        payEt!!.hint = HostConfig.getKeyPayHost()

        changedReleaseDebugHostBtn!!.setOnClickListener {
            try {
                // Only the default-service host decides the direction. An exact match with
                // releaseDefaultService switches to debug, and any other value switches to
                // release, including a custom host entered through confirm. Example: the default
                // host equals the release constant, so the debug set is applied; pressing again
                // finds the debug URL and applies the release set.
                if (releaseDefaultService == HostConfig.getDefaultServiceHost()) {
                    // A saved pay host is kept when switching to debug; when none is saved,
                    // debugPayUrl is used.
                    val payUrl = HostConfig.getSavedPayHost()
                    // Arguments are positional in this order: default, default-new, new-base,
                    // game, sdk, huaweiyun, statistics, popularize, login, prize, ldq, vip,
                    // game-new, pay, open. In the debug set the game-new slot gets
                    // debugDefaultNewService and the open slot gets debugLdqService.
                    HostConfig.configHosts(
                        debugDefaultService,
                        debugDefaultNewService,
                        debugNewBaseSService,
                        debugGameService,
                        debugSdkService,
                        debugHuaweiyunService,
                        debugStatistics,
                        debugPopularize,
                        debugSdkLoginIp,
                        debugSdkPrizeIp,
                        debugLdqService,
                        releaseVipUrl,
                        debugDefaultNewService,
                        if (payUrl.isNullOrEmpty()) debugPayUrl else HostConfig.getSavedPayHost(),
                        debugLdqService
                    )
                } else {
                    // The release set clears the pay host with an empty string and uses
                    // ONLINE_OPEN_SERVICE as the open host.
                    HostConfig.configHosts(
                        releaseDefaultService,
                        releaseDefaultNewService,
                        releaseNewBaseSService,
                        releaseGameService,
                        releaseSdkService,
                        releaseHuaweiyunService,
                        releaseStatistics,
                        releasePopularize,
                        releaseSdkLoginIp,
                        releaseSdkPrizeIp,
                        releaseLdqService,
                        releaseVipUrl,
                        releaseGameNewService,
                        "",
                        ONLINE_OPEN_SERVICE
                    )

                }
                initTitle()
                // Runs again so the hints show the hosts just applied; unlike confirm, the toggle
                // does not end the process.
                initData()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }

        confirmBtn!!.setOnClickListener {
            try {
                // Each value is the typed text when it is non-empty, otherwise the hint. Both are
                // CharSequence values and become trimmed strings only at the configHosts call.
                val defaultService = if (StringUtils.isEmpty(defaultServiceEt!!.text.toString())) {
                    defaultServiceEt!!.hint
                } else defaultServiceEt!!.text
                val defaultNewService = if (StringUtils.isEmpty(defaultNewServiceEt!!.text.toString())) {
                    defaultNewServiceEt!!.hint
                } else defaultNewServiceEt!!.text

                val newBaseSService = if (StringUtils.isEmpty(newBaseSServiceEt!!.text.toString())) {
                    newBaseSServiceEt!!.hint
                } else newBaseSServiceEt!!.text

                val gameService= if (StringUtils.isEmpty(gameServiceEt!!.text.toString())) {
                    gameServiceEt!!.hint
                } else gameServiceEt!!.text
                val sdkService = if (StringUtils.isEmpty(sdkServiceEt!!.text.toString())) {
                    sdkServiceEt!!.hint
                } else sdkServiceEt!!.text
                val huaweiyunService = if (StringUtils.isEmpty(huaweiyunServiceEt!!.text.toString())) {
                    huaweiyunServiceEt!!.hint
                } else huaweiyunServiceEt!!.text
                val statistics = if (StringUtils.isEmpty(statisticsEt!!.text.toString())) {
                    statisticsEt!!.hint
                } else statisticsEt!!.text
                val popularize = if (StringUtils.isEmpty(popularizeEt!!.text.toString())) {
                    popularizeEt!!.hint
                } else popularizeEt!!.text

                val login = if (StringUtils.isEmpty(loginEt!!.text.toString())) {
                    loginEt!!.hint
                } else loginEt!!.text
                val prize = if (StringUtils.isEmpty(prizeEt!!.text.toString())) {
                    prizeEt!!.hint
                } else prizeEt!!.text
                val ldqService = if (StringUtils.isEmpty(ldqServiceEt!!.text.toString())) {
                    ldqServiceEt!!.hint
                } else ldqServiceEt!!.text
                val vip = if (StringUtils.isEmpty(vipEt!!.text.toString())) {
                    vipEt!!.hint
                } else vipEt!!.text

                val gameNewService = if (StringUtils.isEmpty(gameNewServiceEt!!.text.toString())) {
                    gameNewServiceEt!!.hint
                } else gameNewServiceEt!!.text
                // The pay field falls back to the hint as well, which came from getKeyPayHost.
                val pay = if (StringUtils.isEmpty(payEt!!.text.toString())) {
                    payEt!!.hint
                } else payEt!!.text

                // Same positional order as the toggle calls. The open host has no field on this
                // page and is passed through from getSavedOpenHost.
                HostConfig.configHosts(
                    defaultService.toString().trim(),
                    defaultNewService.toString().trim(),
                    newBaseSService.toString().trim(),
                    gameService.toString().trim(),
                    sdkService.toString().trim(),
                    huaweiyunService.toString().trim(),
                    statistics.toString().trim(),
                    popularize.toString().trim(),
                    login.toString().trim(),
                    prize.toString().trim(),
                    ldqService.toString().trim(),
                    vip.toString().trim(),
                    gameNewService.toString().trim(),
                    pay.toString().trim(),
                    HostConfig.getSavedOpenHost()
                )

                initTitle()

                // The toast lists only the first eight hosts; login, prize, ldq, vip, game-new,
                // pay and the open host are applied but not shown.
                ToastUtils.showToastLongGravity(
                    """
    host config success: 
    defaultService : ${defaultService.toString().trim()}
    defaultNewService : ${defaultNewService.toString().trim()}
    newBaseSService : ${newBaseSService.toString().trim()}
    gameService : ${gameService.toString().trim()}
    sdkService : ${sdkService.toString().trim()}
    huaweiyunService : ${huaweiyunService.toString().trim()}
    statistics : ${statistics.toString().trim()}
    popularize : ${popularize.toString().trim()}
    """.trimIndent()
                )

                // The process is ended after the delay in exitApp, so confirming always closes the
                // app instead of returning to the page.
                exitApp()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Posts System.exit(0) to run 2000 ms later on the Handler created here. The no-argument
     * Handler binds to the calling thread's Looper, which is the main thread when called from the
     * click listener. The delay leaves the toast on screen before the process ends.
     */
    private fun exitApp() {
        try {
            val handler = Handler()
            handler.postDelayed(Runnable {
                try {
                    System.exit(0) // 正常退出App
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 2000L)
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    /**
     * Bound as a method reference to the back icon; the View parameter exists only to match the
     * click listener signature. requireActivity throws if the fragment is detached, and that
     * exception is routed to MethodExceptionHandler.
     */
    private fun finishActivityOnClick(view: View) {
        try {
            requireActivity().finish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


}
