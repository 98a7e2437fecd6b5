/*
 * Sends analytics events through AnalyticsManager and ad-related reports for the app. report and
 * reportJSON add a fixed terminal and a sub-channel id to each event. The ad methods depend on
 * mAppAdBeanList, a list cached from ApiManager by getAdList: onAdGamePvUa and onAdGamePvUa2 load
 * it first when it is empty, while requestAdEventReport only uses whatever is already cached.
 * canReport starts false and must be turned on through setCanReport before onAdGamePvUa2 sends
 * anything.
 */
package com.ld.phonestore.manager

import android.os.Build
import android.webkit.WebSettings
import com.android.accountmanager.DeviceIdProvider
import com.bytedance.ads.convert.hume.readapk.HumeSDK
import com.brinonex.ld.net.ext.catchError
import com.brinonex.ld.net.ext.request
import com.brinonex.ld.net.ext.response
import com.ld.analytics.sdk.AnalyticsManager
import com.ld.commonlib.utils.DeviceInfo
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.entry.AppAdBean
import com.ld.game.utils.ChannelUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.network.services.IOpenService
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

object LdReportManager {
    /**
     * Gate read only by onAdGamePvUa2; it stays false until setCanReport(true) is called.
     */
    private var canReport: Boolean = false
    /**
     * Ad list cache; it is written only with non-empty lists returned by ApiManager, so once set
     * it is never cleared back to null or empty here.
     */
    private var mAppAdBeanList: List<AppAdBean>? = null

    const val TAG = "LdReportManager"

    const val BesSpeakClick = "click_download_appointment_push"
    const val BesSpeakDisplay = "display_appointment_push"
    const val BesSpeakDisplay2 = "display_reservation_push"

    const val AD_REGISTER = "ad_register"
    const val AD_LOGIN = "ad_login"
    const val AD_RECHARGE = "ad_recharge"
    const val AD_ACTIVE = "ad_active"

    @JvmStatic
    fun report(eventName: String, vararg pairs: Pair<String, Any?>) {
        // Any Exception is dropped by the inner catch without handling; only Throwables that are
        // not Exceptions reach MethodExceptionHandler.
        try {
            try {
                val jsonObject = JSONObject()
                for (property in pairs) {
                    // Pairs are added in order, so a duplicate key keeps its last value, and the
                    // fixed keys added after them override caller pairs of the same name.
                    jsonObject.put(property.first, property.second)
                }
                jsonObject.put("terminal", "ANDROID")
                jsonObject.put("sub_channel_id", getSunChannelId(ChannelUtils.getSunChannelId()))
                AnalyticsManager.getInstance().onEvent(eventName, jsonObject);
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @JvmStatic
    fun reportJSON(eventName: String, jsonObject: JSONObject) {
        try {
            try {
                // This mutates the caller's JSONObject in place, overwriting any terminal or
                // sub_channel_id it already held.
                jsonObject.put("terminal", "ANDROID")
                jsonObject.put("sub_channel_id", getSunChannelId(ChannelUtils.getSunChannelId()))
                AnalyticsManager.getInstance().onEvent(eventName, jsonObject);
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * A null callback forces a fetch even when the cache is filled, which works as a cache refresh
     * with no result delivered.
     */
    fun getAdList(callback: ResultDataCallback<List<AppAdBean>>?) {
        try {
            if (mAppAdBeanList.isNullOrEmpty() || callback == null) {
                ApiManager.getInstance().getAdList {
                    try {
                        // A null or empty response leaves the cache untouched and never calls the
                        // callback, so a waiting caller gets no answer.
                        if (!it.isNullOrEmpty()) {
                            mAppAdBeanList = it
                            callback?.callback(it)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } else {
                callback.callback(mAppAdBeanList)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Returns the input unchanged for every sub-channel except 14617; for that one it falls back
     * to the input when the HumeSDK channel is null or empty.
     */
    fun getSunChannelId(sunChannelId: String): String {
        var subChannelId = sunChannelId
        if (subChannelId == "14617") {
            //该子渠道优先使用 HumeSDK 的渠道号
            val ttChannel = HumeSDK.getChannel(MyApplication.getContext())
            if (!ttChannel.isNullOrEmpty()) {
                subChannelId = ttChannel
            }
        }
        return subChannelId
    }

    fun onAdGamePvUa(
        event: String?,
        packageName: String?,
        gameId: String?,
        downloadUlr: String? = null,
    ) {
        try {
            // The callback from getAdList runs only after the cache is set, which is why it reads
            // mAppAdBeanList rather than its argument.
            if (mAppAdBeanList.isNullOrEmpty()) {
                getAdList {
                    try {
                        uploadAdGamePvUa(mAppAdBeanList, event, packageName, gameId, downloadUlr)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } else {
                uploadAdGamePvUa(mAppAdBeanList, event, packageName, gameId, downloadUlr)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun onAdGamePvUa2(
        event: String?,
        packageName: String?,
        gameId: String?,
        downloadUlr: String? = null,
    ) {
        try {
            // Unlike onAdGamePvUa, nothing is sent or fetched until setCanReport(true) has been
            // called.
            if (!getCanReport()) {
                return
            }
            if (mAppAdBeanList.isNullOrEmpty()) {
                getAdList {
                    try {
                        uploadAdGamePvUa(mAppAdBeanList, event, packageName, gameId, downloadUlr)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } else {
                uploadAdGamePvUa(mAppAdBeanList, event, packageName, gameId, downloadUlr)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    private fun uploadAdGamePvUa(
        appAdBeans: List<AppAdBean>?,
        key: String?,
        packageName: String?,
        gameId: String?,
        downloadUlr: String? = null,
    ) {
        if (appAdBeans == null) {
            return
        }
        try {
            // Every bean with the same package name is checked, so several matching beans with
            // reportMiddlePlatform set can each send one event.
            for (appAdBean in appAdBeans) {
                if (appAdBean.packagename == packageName) {
                    val jsonObject = JSONObject()
                    jsonObject.put("package_name", packageName)
                    jsonObject.put("game_id", gameId)
                    if (appAdBean.reportMiddlePlatform) {
                        jsonObject.put("offer_id", appAdBean.tid)
                        //有约定下载地址时，下载地址不一样，不上传
                        if (!appAdBean.downloadUrl.isNullOrEmpty() && appAdBean.downloadUrl != downloadUlr) {
                            continue
                        }
                        jsonObject.put("oaid", DeviceUtils.getOAID())
                        jsonObject.put(
                            "agent", WebSettings.getDefaultUserAgent(
                                MyApplication.getInstance()
                            )
                        )
                        // The event name is the key argument, which may be null.
                        AnalyticsManager.getInstance().onEvent(key, jsonObject);
                    }
                }
            }
        } catch (e: Exception) {

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun onBesSpeak(event: String?, gameId: String?, pushId: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("system_version", Build.VERSION.RELEASE)
            jsonObject.put("model_brand", DeviceInfo.getBrand())
            // Unlike report, this uses the raw sub-channel id without the getSunChannelId
            // substitution, and it does not add the terminal field.
            jsonObject.put("device_id", AccountApiImpl.getInstance().getNewDeviceId())
            jsonObject.put("channel_id", ChannelUtils.getChannelId())
            jsonObject.put("sub_channel_id", ChannelUtils.getSunChannelId())
            jsonObject.put("android_id", DeviceInfo.getAndroidId())
            jsonObject.put("app_version", DeviceUtils.getVerCode(MyApplication.getContext()))
            jsonObject.put("user_id", AccountApiImpl.getInstance().getUserId())
            jsonObject.put("game_ids", gameId)
            jsonObject.put("reservation_push_id", pushId)
            AnalyticsManager.getInstance().onEvent(event, jsonObject);
        } catch (e: Exception) {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }


    fun requestAdEventReport(
        gameId: String,
        event: Int,
        installUrl: String,
        packageName: String,
    ) {
        try {
            // Does not load the ad list; with an empty cache nothing is reported.
            mAppAdBeanList?.let { list ->
                for (appAdBean in list) {
                    // Only the first bean that matches both download URL and package name is
                    // reported, because the return below ends the loop.
                    if (appAdBean.downloadUrl == installUrl && appAdBean.packagename == packageName) {
                        val openService: IOpenService =
                            com.ld.phonestore.network.manager.ApiManager.OPEN_SERVICE
                        val params = mutableMapOf<String, Any>()
                        // If building the params throws, the error is only printed and the request
                        // still goes out with whatever params were set before the failure.
                        try {
                            gameId.let {
                                params.put("gameId", it)
                            }
                            // On an emulator the device id comes from DeviceIdProvider instead of the OAID.
                            val oaid = if (Utils.isEmulator()) {
                                DeviceIdProvider.getDeviceId(MyApplication.getContext())
                            } else {
                                DeviceUtils.getOAID()
                            }
                            params["deviceId"] = oaid
                            event.let { params["event"] = event }
                            installUrl.let { params["installUrl"] = it }
                            packageName.let { params["packageName"] = it }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The request is launched in GlobalScope without waiting, so this method
                        // returns before the server answers and is not cancelled with any screen.
                        openService.requestAdEventReport(params)
                            .response()
                            .catchError()
                            .request(GlobalScope)
                        return
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setCanReport(canReport: Boolean) {
        try {
            this.canReport = canReport
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun getCanReport() = canReport
}
