/*
 * Holds the cloud-phone state shared across the process in one singleton: the login-based token
 * and user id, the cached phone list and its LiveData copy, image and video resources, and status
 * LiveData flags that the UI observes. After initListenerLogin supplies a listener,
 * requestDataOnLogin fetches the phone list again on each login emission. Each list response or
 * failure then calls requestResource, which attaches a single login observer that refreshes the
 * image map and the trial flag. Fetches go through request on GlobalScope, so these fields are
 * written off the caller's thread. ldCallBack turns SDK callbacks into RxBus events and, when
 * there is a push address, reports them to the server and to LiveDataBus.
 */
package com.ld.cloud.manager

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.brinonex.ld.net.ext.request
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.fragment.CloudMainPageFragment
import com.ld.cloud.listener.CloudListener
import com.ld.cloud.repo.CloudMainRepo
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.LdCallBackBean
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.ui.event.RxBus
import com.ld.cloud.sdk.base.util.SdkUtils
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk_api.LdCloudSdkApi

import common.base.LiveDataBus

import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

object LdCloudManager {

    const val TAG = "ld_cloud_manager"

    /**
     * Only initListenerLogin can set this. While it is null, requestDataOnLogin and
     * requestResource register nothing.
     */
    var listener: CloudListener? = null
        @JvmStatic get
        private set

    @JvmField
    var hasTrial = false
    @JvmField
    var model: String? = null  // 用于显示 仿真手机型号
    @JvmField
    var isEmulator = false  // 是模拟器   true 模拟 false 真机

    val yunPhoneList = mutableListOf<YunPhone>()  // 已留存的云手机列表信息
    var videoList: MutableList<String> = mutableListOf() // 所有云手机推荐视频列表


    /**
     *  imageResourceMap  key=资源名字name    value=资源url
     */
    val imageResourceMap = mutableMapOf<String, String>()
    @JvmField
    var yunPhoneScreenRotation = 0   // 云手机屏幕方向
    @JvmField
    var exchange_virtual_key_uid: List<String>? = null  // 需要更换虚拟按键的 uid 列表

    val yunPhoneListLiveData = MutableLiveData(mutableListOf<YunPhone>())
    val showCloudGuide = MutableLiveData(false)
    val restartLiveData = MutableLiveData(false)  // 云手机 重启状态LiveData ，重启、续费、转容量
    val resetLiveData = MutableLiveData(false)  // 云手机 重置状态LiveData
    val buySuccess = MutableLiveData(false)  // 云手机 变更机型 状态LiveData
    val delLiveData = MutableLiveData(false)  // 云手机 删除状态LiveData
    val maintainLiveData = MutableLiveData(false) // 云手机 维护中
    val cloudDiskInfoLiveData = MutableLiveData<CloudDiskInfo?>(null)

    /**
     * A single-thread pool, so periodic checks added through startCheckYunPhoneList never run at
     * the same time.
     */
    private var getStatusScheduler: ScheduledExecutorService =
        Executors.newScheduledThreadPool(1)


    @JvmStatic  //token
    fun getToken(): String {
        var token = ""
        if (AccountApiImpl.getInstance().isLogin) {
            token = AccountApiImpl.getInstance().curSession.sign
        }
        return token
    }

    @JvmStatic  //userId
    fun getUserId(): String {
        var userId = ""
        if (AccountApiImpl.getInstance().isLogin) {
            userId = AccountApiImpl.getInstance().curSession.sessionId
        }
        return userId
    }

    @JvmStatic
    fun init() {
        model = DeviceUtils.getModel()
        isEmulator = DeviceUtils.isEmulator()
    }

    /**
     * 登录前注册监听，注册后可以收到登录失效，登录等通知
     */
    @JvmStatic
    fun initListenerLogin(listener: CloudListener) {
        this@LdCloudManager.listener = listener

    }

    /**
     * 退出登录时清空云手机列表并通知云手机主页
     */
    @JvmStatic
    fun removeAllDataUnLogin() {
        yunPhoneList.clear()
        CloudMainPageFragment.instance?.handleUnLogin()
    }

    /**
     * 登录时清空云手机列表并通知云手机主页
     */
    @JvmStatic
    fun removeAllLoginData() {
        yunPhoneList.clear()
        CloudMainPageFragment.instance?.handleAppLogin()
    }

    @JvmField
    var number_of_reconnections = 3 // 重连次数
    /**
     * Does nothing while logged out. deviceIsEmpty becomes true for an empty list or a failed
     * request, and requestResource runs in both cases.
     */
    private fun requestDataInner() {
        if (LdCloudManager.isLogin()) {
            //请求服务器的云手机列表数据
            request(CloudMainRepo().requestYunPhoneList()
                .onEach { response ->
                    deviceIsEmpty = response.data?.isNullOrEmpty() ?: false
                    requestResource()
                }
                .catch {
                    deviceIsEmpty = true
                    requestResource()
                }, GlobalScope)

        }
    }

    @JvmField
    var deviceIsEmpty: Boolean = true

    @JvmStatic
    fun requestDataOnLogin() {
        // Each call adds another permanent observer. The emitted value is ignored, so every login
        // emission just triggers a new list request.
        listener?.loginLiveData?.observeForever {
            requestDataInner()
        }
    }

    @JvmStatic
    fun requestNotLoginResources() {
        //请求服务器的资源数据
        request(CloudMainRepo().notLoginResource()
            .onEach {
                // An empty courseVideo array keeps the previous videoList instead of clearing it.
                val array = it.courseVideo
                if (array.isNotEmpty()) {
                    videoList.clear()
                    videoList.addAll(array)
                }
            }
            .catch { e -> e.printStackTrace() }
            , GlobalScope)
    }

    private var resourceObserved = false

    @JvmStatic
    private fun requestResource() {
        // The flag ensures only one observer is registered, even though every phone-list response
        // calls this. After that, each login emission re-requests the image resources.
        if (resourceObserved || listener?.loginLiveData == null) return
        resourceObserved = true
        listener?.loginLiveData?.observeForever {
            request(CloudMainRepo().imageResource()
                .onEach {
                    val array = it.pricesImages
                    // hasTrial is always updated, but a null or empty pricesImages keeps the old
                    // map.
                    hasTrial = it.hasTrial
                    if (!array.isNullOrEmpty()) {
                        imageResourceMap.clear()
                        array.forEach { dto ->
                            imageResourceMap[dto.name] = dto.value
                        }
                    }

                }
                .catch { e -> e.printStackTrace() }
                , GlobalScope)
        }
    }

    @JvmStatic
    fun startCheckYunPhoneList(runnable: Runnable) {
        // The first run starts after 30 seconds, and each later run starts 30 seconds after the
        // previous one ends. Every call schedules one more periodic task.
        getStatusScheduler.scheduleWithFixedDelay(runnable, 30, 30, TimeUnit.SECONDS)
    }

    fun addYunPhoneList(value: MutableList<YunPhone>) {
        yunPhoneList.clear()
        yunPhoneList.addAll(value)
        // The LiveData receives the caller's list object, not yunPhoneList itself. postValue makes
        // the call usable from background threads.
        yunPhoneListLiveData.postValue(value)

    }

    /**
     * 根据deviceId 获取云手机信息
     */
    fun getYunPhoneFromDeviceId(deviceId: Int): YunPhone? {
        // Returns the first phone with a matching deviceId, or null if none matches.
        yunPhoneList.forEach {
            if (it.deviceId == deviceId) {
                return it
            }
        }
        return null
    }

    @JvmStatic
    val ldCallBack: LdCloudSdkApi.BSCallBack =
        LdCloudSdkApi.BSCallBack { reqName: String?, ucid: String?, deviceId: String?, url: String?, status: Int, data: ByteBuffer? ->
            val pushUrl = SdkUtils.getPushUrl(url)
            // pushUrl is derived from url, and this null-or-empty result decides below whether the
            // server and LiveDataBus are notified.
            val bsCallBackBean = LdCallBackBean(reqName, ucid, deviceId, pushUrl, status, data)
            if (data != null) {
                // msg stays unset when the SDK delivers no data buffer.
                bsCallBackBean.msg = SdkUtils.byteBufferToString(bsCallBackBean.resData)
            }
            if (reqName != null) {
                when (reqName) {
                    // Only ADB command callbacks get a cmdTypeBean, parsed from the raw url rather
                    // than from pushUrl.
                    LdCloudSdkApi.ADB_CMD_KEYNAME -> {
                        bsCallBackBean.cmdTypeBean =
                            SdkUtils.getCmdType(url)
                    }

                }
            }
            // Every callback goes to RxBus, whether or not it has a push address.
            RxBus.getInstance().send(62, bsCallBackBean)
            // 有推送地址时通知服务器，并转发到LiveDataBus
            if (!pushUrl.isNullOrEmpty()) {
                LDApi.getInstance()
                    .notifyPush(bsCallBackBean.code, bsCallBackBean.url, bsCallBackBean.msg)
                // each result reaches the observers (postValue keeps only the last of those posted at once)
                ThreadUtils.runOnUiThread {
                    // setValue must run on the main thread, so the assignment is wrapped in
                    // runOnUiThread.
                    LiveDataBus.get().with("YUN_INSTALL_APK").value = bsCallBackBean
                }
            }
        }

    fun isBindPhone(): Boolean {
        return AccountApiImpl.getInstance().isBindPhone
    }

    fun isLogin(): Boolean {
        return AccountApiImpl.getInstance().isLogin
    }

    /**
     * 根据deviceId删除云手机列表中的云手机信息
     */
    fun removeYunPhone(deviceId: Int) {
        // Uses the iterator's remove so that deleting during the scan does not throw
        // ConcurrentModificationException. Every matching entry is removed, and
        // yunPhoneListLiveData is not posted.
        yunPhoneList.let {
            val oldIterator = it.iterator()
            while (oldIterator.hasNext()) {
                val data = oldIterator.next()
                if (data.deviceId == deviceId) {
                    oldIterator.remove()
                }
            }
        }
    }
}
