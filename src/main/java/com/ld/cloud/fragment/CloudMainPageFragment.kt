/*
 * Runs the cloud-device home tab. When logged out, or on a user's first visit with no devices, it
 * shows an introduction view. Otherwise it shows a three-column grid of devices that always ends
 * with an add-device tile. requestPhoneList fetches the list through the view model, updates
 * LdCloudManager and CloudDeviceStatusManager, and merges the result into the grid models with
 * showYunPhoneList. Device previews are redrawn by single-thread scheduled executors that post
 * notifyDataSetChanged to the main handler: once a second just after onResume, then every 2 or 15
 * seconds; onPause stops both. Entering a device runs through status checks, a once-a-day
 * mobile-data dialog, and a one-time guide popup. Login state, device emptiness and the trial flag
 * live in LdCloudManager and steer which view handleResumeView picks.
 */
package com.ld.cloud.fragment

import android.app.Activity
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.brinonex.ld.net.bean.NetResponse
import com.brinonex.ld.net.ext.request
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.cloud.R
import com.ld.cloud.activity.CloudPurchasePayActivity
import com.ld.cloud.activity.CloudRenewSelectActivity
import com.ld.cloud.activity.CloudSettingActivity
import com.ld.cloud.activity.VideoGuideActivityDialog
import com.ld.cloud.activity.YunPhoneActivity
import com.ld.cloud.databinding.CloudMainPageFragmentBinding
import com.ld.cloud.dialog.CloudDeviceModifyDialog
import com.ld.cloud.dialog.CloudInstallGameDialog
import com.ld.cloud.dialog.MobileNetworkTipsDialog
import com.ld.cloud.dialog.PermissionTipsDialog
import com.ld.cloud.entity.DeviceNameControlsDTO
import com.ld.cloud.entity.EmptyAddDevice
import com.ld.cloud.entity.ImageResource
import com.ld.cloud.entity.NewEmployeeTrialDTO
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.fragment.callback.HWScreenCallback
import com.ld.cloud.manager.CloudDeviceStatusManager
import com.ld.cloud.manager.HWDeviceBytesManager
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.pop.CloudDeviceManagerPopWindow
import com.ld.cloud.pop.MenuRightPopup
import com.ld.cloud.pop.NewUserGuidePopup
import com.ld.cloud.repo.CloudMainRepo
import com.ld.cloud.sdk.base.listener.SmileCallback
import com.ld.cloud.sdk.base.helper.PermissionControlHelper
import com.ld.cloud.sdk.base.util.ToastHelper
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity
import com.ld.cloud.sdk.drive.utils.StreamComparator
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.service.HWFactory
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.utils.MMKVHelper
import com.ld.cloud.viewmodel.CloudMainPageViewModel
import com.ld.cloud.widget.SpaceItemDecoration
import com.ld.commonlib.base.LdBaseFragment
import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.utils.ScreenUtils
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.PermissionUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.AccountFileSystem
import com.ld.sdk_api.LdCloudSdkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also serves as the callback target for the right-side menu popup, the device manage popup and
 * the new-user guide popup. The overrides near the end of the class (addDevice, manageFunction,
 * endGuide and the others) are invoked by those popups.
 */
class CloudMainPageFragment : LdBaseFragment<CloudMainPageFragmentBinding>(),
    MenuRightPopup.MenuClickCallBack, CloudDeviceManagerPopWindow.YunPhoneManageCallBack,
    NewUserGuidePopup.NewUserGuideCallBack {
    private fun getTAG() = TAG

    companion object {
        /**
         * Tab index that means this page is the selected tab; handleAllEntry, handleLogin and
         * setCurrentIndex compare currentIndex against it.
         */
        const val CLOUD_INDEX: Int = 0
        /**
         * Assigned in onCreate, so it points at the most recently created instance and lets other
         * code reach this fragment without a reference.
         */
        var instance: CloudMainPageFragment? = null
        private const val CLOUD_CORNER = 8
        const val COLUMN_COUNT = 3
        private const val ADD_VIEW_RATIO = 0.6157635467980296
        /**
         * Lives in the companion, so it outlives the fragment. It is set when a logged-out user
         * taps the bottom trial button and is sent to login. handleResumeView checks it after the
         * next entry and, if the account has no devices and no bound phone, sends the user to
         * phone binding and clears it.
         */
        var clickGuideBottom = false
        const val TAG: String = "CloudMainPageFragment"

        /**
         * PACKAGE_NAME below is the package that removeLdApp2 uninstalls from a cloud device
         * through an adb "pm uninstall" command.
         */
        const val UNINSTALL_TAG: String = "uninstall"
        const val PACKAGE_NAME: String = "com.ld.phonestore"
        /**
         * Suffix added to the user id to form a per-user preference key, so the introduction-seen
         * flag is tracked separately for each account.
         */
        private const val SHOW_FIRST = "show_first"
        /**
         * Package that installApk pushes to all listed devices when the device-count label is
         * tapped five times.
         */
        const val INSTALL_APK_LINK: String =
            "https://static.cdn.example/box/channel_app/1741590745000_njxCM.apk"
        /**
         * Not prefixed with a user id, unlike SHOW_FIRST, so the cloud guide is shown once for the
         * app's stored preferences whichever account is logged in.
         */
        private const val SHOW_CLOUD_GUIDE_FIRST = "show_cloud_guide_first"

        /**
         * 云手机服务的产品 ID
         */
        private const val PRODUCT_ID = "YOUR_PRODUCT_ID"

        /**
         * 刷新之后倒计时2秒，重置画面渲染
         */
        private const val DELAY_REFRESH: Long = 2000

        /**
         * 登录返回画面卡死2秒施放全局重渲染
         */
        private const val DELAY_IMMEDIATE_REFRESH: Long = 2000
        /**
         * When a list response carries this code, requestPhoneList clears the grid models and
         * re-picks the login or intro view from the current login state.
         */
        private const val CODE_INVALID = 9000
        private const val CODE_BIND_PHONE = 9005
    }

    /**
     * Bound to the main looper. Redraws that the scheduled executors trigger on background threads
     * are posted through it, so views are touched only on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val mViewModel by viewModels<CloudMainPageViewModel>()

    //商品购买成功了吗
    private var adjust = false
    /**
     * Public size of a grid cell. initView sets itemWidth from the RecyclerView width with 32dp
     * and 8dp spacing, and itemHeight to 194dp converted to pixels.
     */
    var itemWidth = 0
    var itemHeight = 0

    /**
     * Index of the tab the host reports as selected; only CLOUD_INDEX (0) lets handleAllEntry and
     * handleLogin do their work.
     */
    private var currentIndex = 0
    /**
     * Loaded from MMKV key key_is_show_guide_1 in initView, with true as the default.
     * finallyEnterDevice shows the guide popup instead of entering while this is true, then writes
     * false both here and to MMKV.
     */
    private var isShowGuide = false
    /**
     * True after handleAllEntry ran while this tab was selected; onResume then calls handleGuide
     * so the guide can appear when the page comes back.
     */
    private var currentResume = false

    /**
     * Interval redraw timer started by refreshRenderStatus. Every start first shuts down the
     * previous executor, so at most one of each of these two runs at a time.
     */
    private var renderStatus: ScheduledExecutorService? = null
    /**
     * One-second redraw timer started by refreshRenderStatusImmediate on resume.
     * cancelResumeRefresh stops it after 2 seconds and onPause stops it at once.
     */
    private var renderStatusImmediate: ScheduledExecutorService? = null

    /**
     * Fetched once from the host listener and cached. It is handed back to the listener's
     * stopPlayGuideApng when the page pauses or is hidden.
     */
    private var guideApng: Drawable? = null
    /**
     * Created on the first menu tap and reused after that. The menu callbacks dismiss it after
     * acting.
     */
    private var menuRightPopup: MenuRightPopup? = null

    /**
     * True while a device-list request is in flight. requestPhoneList returns early while it is
     * set, and both the success and error paths reset it, so overlapping taps, observers and
     * timers issue one request.
     */
    private val requestYunPhoneList = AtomicBoolean(false)

    //是否开启实时预览
    private var isRealTimePreview = true

    //间隔2秒或者15秒
    private var previewIntervalTime = 2L

    /**
     * Latest time string written by saveBubbleTime; the same value is persisted under MMKV key
     * cloud_bubble_time.
     */
    internal var bubbleTime = ""

    /**
     * Holds the name typed in the rename dialog until the server answers. onModifyNameSuccess
     * copies it onto the device, so a second rename sent before the first returns overwrites the
     * value the first one will apply.
     */
    internal var modifyDeviceName = ""

    /**
     * Dismissed and cleared by closeManagePopup, which manageFunction calls before handling an
     * action.
     */
    var cloudDeviceManagerPop: CloudDeviceManagerPopWindow? = null
    /**
     * Value reported as is_device with the home page-view event: 2 when LdCloudManager says the
     * user has no devices, 1 otherwise.
     */
    private val isDevice: Int
        get() {
            return if (LdCloudManager.deviceIsEmpty) 2 else 1
        }

    //停止渲染
    private fun resetRender() {
        // shutdownNow cancels the pending fixed-delay task and interrupts a running one. Setting
        // the field to null lets refreshRenderStatus create a fresh executor, because a shut-down
        // executor cannot accept new tasks.
        try {
            getTAG()
            renderStatus?.shutdownNow()
            renderStatus = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reads the per-user introduction-seen flag, false when never written. The same user-scoped
     * string goes in both name arguments of SPUtils.get, and the result is cast to Boolean.
     */
    private fun alreadyEnterIntroduce(): Boolean {
        return SPUtils.get(
            LibApplicationUtils.sApplication,
            LdCloudManager.getUserId() + SHOW_FIRST,
            LdCloudManager.getUserId() + SHOW_FIRST,
            false
        ) as Boolean
    }

    /**
     * Marks the introduction as seen for the current user. handleResumeView calls it after showing
     * the intro once, so the next entry goes to the grid with the trial hint.
     */
    private fun setAlreadyEnterIntroduce() {
        try {
            SPUtils.put(
                LibApplicationUtils.sApplication,
                LdCloudManager.getUserId() + SHOW_FIRST,
                LdCloudManager.getUserId() + SHOW_FIRST,
                true
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Throttles list requests to one every 3 seconds after the last response; requestPhoneList
     * sets mLastSuccessTime on failures too. For example, a response at 10 000 ms and a pull at 12
     * 500 ms give 2 500 < 3 000, so the pull only ends the spinner. While mLastSuccessTime is 0
     * the first call always passes.
     */
    private fun canRefresh(): Boolean {
        val interval = System.currentTimeMillis() - mLastSuccessTime
        return interval >= 3 * 1000
    }

    /**
     * 延时2秒后停止立即渲染，改为按间隔渲染
     */
    private fun cancelResumeRefresh() {
        // Paired with refreshRenderStatusImmediate in onResume. If the page pauses within the 2
        // seconds, onPause has already stopped both timers, and the isResumed check keeps the
        // interval timer from being restarted in the background.
        try {
            // This runs 2000 ms later, if the fragment is still resumed. It stops the
            // per-second redraw and starts the interval redraw.
            handler.postDelayed({
                try {
                    if (!isResumed) return@postDelayed
                    resetRenderImmediate()
                    refreshRenderStatus()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, DELAY_IMMEDIATE_REFRESH)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Returns the current storage-permission state at once. When it is missing, a
     * PermissionTipsDialog is built whose sure button requests read/write storage and whose cancel
     * button shows a toast. A screenshot attempt therefore does nothing on this call, and the user
     * must try again after granting.
     */
    private fun checkPermission(): Boolean {
        val result = PermissionUtils.isSDCardPermission(context)
        if (!result) {
            PermissionTipsDialog(requireActivity()).builder()
                .setOnClickListener {
                    try {
                        if (it.id == R.id.sure_btn) {
                            // The request needs a FragmentActivity. When the fragment's context is
                            // not one, the current activity from AppActivityManager is used, and
                            // nothing is requested if that is not a FragmentActivity either.
                            if (context is FragmentActivity) {
                                PermissionUtils.requestPermissions(
                                    context as FragmentActivity,
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ),
                                    true,
                                    "授予存储权限才能截图"
                                )
                            } else {
                                val activity =
                                    AppActivityManager.getInstance().getCurrentActivity()
                                if (activity is FragmentActivity) {
                                    PermissionUtils.requestPermissions(
                                        activity,
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ),
                                        true,
                                        "授予存储权限才能截图"
                                    )
                                }
                            }
                        } else if (it.id == R.id.cancel_btn) {
                            Toast.makeText(context, "授予存储权限才能截图", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
        }
        return result
    }

    /**
     * Clears the field even when the popup was not showing, so a later manage action starts from
     * no popup. isAnim is passed to dismiss to choose an animated or immediate close.
     */
    private fun closeManagePopup(isAnim: Boolean) {
        try {
            if (cloudDeviceManagerPop != null && cloudDeviceManagerPop!!.isShowing) {
                cloudDeviceManagerPop!!.dismiss(isAnim)
            }
            cloudDeviceManagerPop = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The device list has no paging. showLoginView calls this each time, so the refresh layout
     * only offers pull-to-refresh.
     */
    private fun disableLoadMore() {
        try {
            mViewBind.refreshLayout.setEnableLoadMore(false)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Turns load-more on for the refresh layout; the matching disableLoadMore is called from
     * showLoginView.
     */
    private fun enableLoadMore() {
        try {
            mViewBind.refreshLayout.setEnableLoadMore(true)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Checks the device's state in a fixed order: expired, factory resetting, rebooting, under
     * maintenance, faulty. The first blocked state shows its toast and returns. Only a running
     * device, or one with maintenance scheduled later, goes further; any other state returns
     * without a message. On Wi-Fi the device opens at once. On mobile data the first entry of the
     * day asks for confirmation first.
     */
    fun enterDevice(recordBean: YunPhone) {
        try {
            if (recordBean.isExpired) {
                ToastUtils.showToastShortGravity(getString(R.string.yun_phone_expired))
                return
            }

            if (recordBean.isResetting) {
                //恢复出厂设置中
                ToastUtils.showToastShortGravity(getFragString(R.string.common_toast_factory_reset2))
                return
            }

            if (recordBean.isDeviceReboot) {
                //设备重启中
                ToastUtils.showToastShortGravity(getFragString(R.string.common_toast_device_restart))
                return
            }

            if (recordBean.isCurrentMaintain) {
                ToastUtils.showToastShortGravity(getFragString(R.string.common_tip_system_maintenance))
                return
            }

            if (recordBean.isDeviceError) {
                ToastUtils.showToastShortGravity(getFragString(R.string.common_toast_device_fault))
                return
            }

            //运行中 或者 即将维护
            if (recordBean.isRunning || recordBean.isFutureMaintain) {
                //是否使用移动数据
                val isMobileData = NetworkUtils.isMobileData()
                if (!isMobileData) {
                    //非移动数据情况下，就直接进入设备 不需要提示
                    finallyEnterDevice(recordBean, false)
                } else {
                    // MMKV key mobile_network_hint holds the time string of the last mobile-data
                    // prompt, read with an empty default. An empty value, or one from another day
                    // by TimeUtils.isToday, means the prompt has not been shown today.
                    val historyTime =
                        MMKVHelper.get().decodeStringWithDefault("mobile_network_hint", "")
                    //移动数据 当天第一次提示
                    if (TextUtils.isEmpty(historyTime) || !TimeUtils.isToday(historyTime)) {
                        // The time is stored before the dialog appears. Closing the dialog without
                        // confirming still counts as today's prompt, so the next entry goes
                        // straight in with the non-Wi-Fi toast.
                        val curTime: String = TimeUtils.getNowString()
                        MMKVHelper.get().encodeString("mobile_network_hint", curTime)
                        showMobileNetworkHint(recordBean)
                    } else {
                        //不是第一次进直接进入设备
                        finallyEnterDevice(recordBean, true)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    //进入设备
    private fun finallyEnterDevice(recordBean: YunPhone, showToast: Boolean) {
        try {
            if (isShowGuide) {
                val newUserGuidePopup = NewUserGuidePopup(
                    LibApplicationUtils.globalApplication, recordBean, true, this
                )
                newUserGuidePopup.showPopupWindow()
                MMKVHelper.get().encodeBoolean("key_is_show_guide_1", false)
                isShowGuide = false
                return
            }

            // Only true when entering on mobile data after the day's dialog was already shown.
            if (showToast) {
                ToastHelper.showShort(getFragString(R.string.yun_phone_non_wifi_tip))
            }

            //进入设备之前，卸载云机中的 PACKAGE_NAME 应用
            removeLdApp2(recordBean.deviceId)

            // Positional launch arguments for YunPhoneActivity: device id, public IP, device
            // status and type come from the record, and the remaining time is passed as a string.
            YunPhoneActivity.startActivity(
                requireActivity(),
                "",
                recordBean.deviceId,
                recordBean.publicIp,
                "",
                recordBean.deviceStatus,
                1,
                recordBean.deviceType,
                "",
                "",
                0,
                2,
                recordBean.remainTime.toString()
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 根据设备deviceId找到在列表中的位置
     */
    private fun findPositionByDeviceId(deviceId: String?, data: List<YunPhone>?): Int {
        val position = -1
        if (!data.isNullOrEmpty() && !TextUtils.isEmpty(deviceId)) {
            data.forEach {
                if (it.deviceId.toString() == deviceId) {
                    return it.position
                }
            }
        }
        return position
    }


    private fun finishRefresh() {
        try {
            mViewBind.refreshLayout.finishRefresh()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Converts the given dp amount to pixels with UIUtil.dip2px; every caller here passes dp
     * values such as 8, 16 or 30.
     */
    private fun getDpFromPx(px: Int): Int {
        return UIUtil.dip2px(LibApplicationUtils.sApplication, px)
    }

    /**
     * Requests a screen capture of the device at szWidth × szHeight through HWDeviceBytesManager.
     * The bytes arrive in a HWScreenCallback bound to the activity and the device id. A null bean
     * returns without a request.
     */
    private fun getHWScreen(bean: YunPhone?, szWidth: Int, szHeight: Int) {
        try {
            if (bean == null) return
            val hwScreenCallback = HWScreenCallback(
                activity,
                bean.deviceId
            )
            HWDeviceBytesManager.screenCap(
                PRODUCT_ID,
                bean.deviceId.toString(),
                szWidth,
                szHeight,
                hwScreenCallback as SmileCallback<ByteArray>,
                null
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reads the real-time preview switch from MMKV key key_real_time_preview, true by default, and
     * picks the redraw interval: 2 seconds when on, 15 when off. When logged out it returns early,
     * leaving the previous values in place.
     */
    private fun getPreviewTimesGap() {
        try {
            //退出登录不需要获取开关设置
            if (!LdCloudManager.isLogin()) {
                return
            }
            isRealTimePreview = MMKVHelper.get().decodeBoolean("key_real_time_preview", true)
            previewIntervalTime = if (isRealTimePreview) {
                2
            } else 15
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Matches pos against deviceId, not against a list position, and returns the first match or
     * null. showYunPhoneList uses it to find the existing object to update in place.
     */
    private fun getYunPhoneFromPos(pos: Int, data: List<YunPhone?>?): YunPhone? {
        data?.forEach {
            if (it?.deviceId == pos) {
                return it
            }
        }
        return null
    }

    fun goneGetHintView() {
        try {
            mViewBind.newUserHintLayout.visibility = View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Posting defers the work until the current main-thread task finishes. It only decides the
     * view when this tab is selected, and records in currentResume whether the page is the active
     * tab for the next onResume.
     */
    private fun handleAllEntry() {
        try {
            getTAG()
            handler.post {
                try {
                    if (currentIndex == CLOUD_INDEX) {
                        getTAG()
                        currentResume = true
                        handleResumeView()
                    } else {
                        currentResume = false
                        getTAG()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Bottom padding of the grid is 30dp when the host reports a bottom ad and 10dp otherwise;
     * left, top and right are 8, 8 and 16dp. The second branch posts twice, so its padding is
     * applied one main-loop pass later than the first branch's. Any exception in this setup is
     * swallowed.
     */
    private fun handleBottomAd() {
        try {
            if (LdCloudManager.listener?.hasBottomAd() == true) {
                handler.post {
                    try {
                        mViewBind.rv.setPadding(
                            getDpFromPx(8),
                            getDpFromPx(8),
                            getDpFromPx(16),
                            getDpFromPx(30)
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } else {
                handler.post {
                    try {
                        handler.post {
                            try {
                                mViewBind.rv.setPadding(
                                    getDpFromPx(8),
                                    getDpFromPx(8),
                                    getDpFromPx(16),
                                    getDpFromPx(10)
                                )
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            //忽略异常
        }
    }

    /**
     * mTempTime is the time of the previous tap on the device-count label, and mClickNum counts
     * taps that came within 2 seconds of the one before.
     */
    private var mTempTime = 0L
    private var mClickNum = 0
    /**
     * Time of the last device-list response, success or failure. canRefresh measures its 3-second
     * throttle from it.
     */
    private var mLastSuccessTime = 0L

    /**
     * Counts rapid taps on the device-count label. The first tap only records its time. Each later
     * tap within 2 seconds of the previous one adds one, and a gap over 2 seconds restarts the
     * count. When the count reaches 4, which is the fifth quick tap, installApk runs and both
     * counters reset. Taps at 0, 1.5, 3.0, 4.4 and 5.9 s trigger it; a 2.1 s pause starts over.
     */
    private fun handleClick() {
        try {
            val time = System.currentTimeMillis()
            if (mTempTime == 0L) {
                mTempTime = time
            } else if (time - mTempTime > 2 * 1000) {
                mTempTime = time
                mClickNum = 0
            } else {
                mClickNum++
                mTempTime = time
                if (mClickNum == 4) {
                    installApk()
                    mTempTime = 0
                    mClickNum = 0
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 处理新人第一次进入云托管悬浮按钮引导
     */
    fun handleGuide() {
        try {
            handler.post {
                try {
                    // only while the user is on this page (the home tab keeps every tab's page alive)
                    if (mViewBind.unloginView.visibility == View.GONE && isResumed && requireView().isShown) {
                        if (!hasShowCloudGuide()) {
                            setShowCloudGuide()
                            //展示首页新人引导
                            LdCloudManager.showCloudGuide.postValue(true)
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


    /**
     * Chooses the page state. Logged out shows the intro. With devices it shows the grid and
     * fetches the list if the grid is empty. With no devices and hasTrial true it shows the grid
     * without the trial hint. With no devices and hasTrial false, the user's first visit shows the
     * intro and marks it seen, and later visits show the grid with the trial hint. After that, a
     * pending clickGuideBottom is handled.
     */
    private fun handleResumeView() {
        try {
            //未登录不需要展示引导UI
            if (!LdCloudManager.isLogin()) {
                showUnLoginView()
                return
            }

            //云机列表非空
            if (!LdCloudManager.deviceIsEmpty) {
                goneGetHintView()

                showLoginView()
                requestGuideData()
                handleGuide()
            } else {
                //试用是否用完
                if (hasGetFirst()) {
                    goneGetHintView()
                    showLoginView()
                    requestGuideData()
                    handleGuide()
                } else {
                    if (LdCloudManager.isBindPhone()) {
                        if (alreadyEnterIntroduce()) {
                            showLoginView()
                            showGetHintView()
                            requestGuideData()
                            handleGuide()
                        } else {
                            showUnLoginView()
                            setAlreadyEnterIntroduce()
                        }
                    } else {
                        if (alreadyEnterIntroduce()) {
                            showLoginView()
                            showGetHintView()
                            requestGuideData()
                            handleGuide()
                        } else {
                            showUnLoginView()
                            setAlreadyEnterIntroduce()
                        }
                    }
                }
            }
            //点击了底部领取云托管免费设备
            if (clickGuideBottom) {
                handler.post {
                    try {
                        if (LdCloudManager.isLogin() && LdCloudManager.deviceIsEmpty && !LdCloudManager.isBindPhone()) {
                            LdCloudManager.listener?.jumpBindPhone()
                            ToastUtils.showToastShortGravity("领取云托管设备需绑定手机号码")
                            clickGuideBottom = false
                            setAlreadyEnterIntroduce()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 试用开关
     */
    private fun hasGetFirst(): Boolean {
        return LdCloudManager.hasTrial
    }

    /**
     * Reads the global cloud-guide-shown flag, false by default. handleGuide only posts the guide
     * while this is false.
     */
    private fun hasShowCloudGuide(): Boolean {
        return SPUtils.get(
            LibApplicationUtils.sApplication,
            SHOW_CLOUD_GUIDE_FIRST,
            SHOW_CLOUD_GUIDE_FIRST,
            false
        ) as Boolean
    }

    /**
     * Shows the empty layout in place of the grid; requestPhoneList uses it when the server
     * returns no devices.
     */
    private fun hideContentList() {
        try {
            mViewBind.rv.visibility = View.GONE
            mViewBind.emptyLayout.visibility = View.VISIBLE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initRvList() {
        try {
            mViewBind.rv.itemAnimator = null
            mViewBind.rv.addItemDecoration(SpaceItemDecoration(8f, 12f))
            mViewBind.rv.grid(COLUMN_COUNT).setup {
                try {
                    addType<YunPhone>(R.layout.cloud_yun_list_item)
                    addType<EmptyAddDevice>(R.layout.cloud_empty_item)
                    onBind(CloudRowBinder(this@CloudMainPageFragment))
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val layoutManager =
                mViewBind.rv.layoutManager as GridLayoutManager
            layoutManager.initialPrefetchItemCount = 15
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Wires every click listener, sizes grid cells, sets up the list and registers the periodic
     * list check. It also reads the one-time guide flag. Each listener wraps its body in its own
     * try so a failing click does not reach the framework.
     */
    private fun initView() {
        try {
            mViewBind.devNum.setOnClickListener {
                try {
                    handleClick()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            ViewUtils.setTextViewMedia(mViewBind.devNum)
            // Cell width comes from the RecyclerView width less a 32dp total margin and 8dp
            // spacing; the height is a fixed 194dp.
            itemWidth = CommonUtils.getSmallItemWidth(
                mViewBind.rv,
                DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 32),
                DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 8)
            )
            itemHeight = DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 194)

            // autoRefresh plays the pull animation and fires the refresh listener set below, which
            // goes through the 3-second throttle in refreshYunPhoneList.
            mViewBind.refreshImg.setOnClickListener {
                try {
                    mViewBind.refreshLayout.autoRefresh()
                    LdCloudManager.listener
                        ?.reportEvent("cloud_hosting_upperright_click_count", "button_name" to 1)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mViewBind.menuImg.setOnClickListener {
                try {
                    LdCloudManager.listener
                        ?.reportEvent("cloud_hosting_upperright_click_count", "button_name" to 2)
                    // The selected state marks the menu button as open; menuDismiss sets it back
                    // to false when the popup closes.
                    mViewBind.menuImg.isSelected = !mViewBind.menuImg.isSelected

                    if (menuRightPopup == null) {
                        menuRightPopup =
                            MenuRightPopup(LibApplicationUtils.globalApplication, this)
                    }

                    menuRightPopup?.setBackgroundColor(Color.TRANSPARENT)
                    menuRightPopup?.setPopupGravity(
                        BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                        Gravity.END
                    )
                    menuRightPopup?.showPopupWindow(mViewBind.menuImg)
                    // Offsets are applied after showPopupWindow: 12dp horizontally and 30dp
                    // vertically from the anchor's end side.
                    menuRightPopup?.setOffsetX(
                        DeviceUtils.dip2px(LibApplicationUtils.sApplication, 12)
                    )
                    menuRightPopup?.setOffsetY(
                        DeviceUtils.dip2px(LibApplicationUtils.sApplication, 30)
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mViewBind.settingImg.setOnClickListener {
                try {
                    LdCloudManager.listener
                        ?.reportEvent("cloud_hosting_upperright_click_count", "button_name" to 3)
                    CloudSettingActivity.startSettingActivity(requireActivity())
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            playGuideApng()
            mViewBind.videoGuideLayout.setOnClickListener {
                try {
                    // Plays the first configured guide video, or passes an empty string when
                    // LdCloudManager.videoList is empty.
                    if (LdCloudManager.videoList.isNotEmpty()) {
                        VideoGuideActivityDialog().show(
                            activity, LdCloudManager.videoList[0] as String
                        )
                    } else {
                        VideoGuideActivityDialog().show(activity, "")
                    }
                    ApplicationUtils.getGameModelInterface().gIOTrace(
                        "cloud_hosting_tutorial_click_count"
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Same behaviour as the intro page's video entry, but reports a separate home-page
            // event name.
            mViewBind.videoLoginGuideLayout.setOnClickListener {
                try {
                    if (LdCloudManager.videoList.isNotEmpty()) {
                        VideoGuideActivityDialog().show(
                            activity, LdCloudManager.videoList[0] as String
                        )
                    } else {
                        VideoGuideActivityDialog().show(activity, "")
                    }
                    ApplicationUtils.getGameModelInterface().gIOTrace(
                        "cloud_home_tutorial_click_count"
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Bottom trial button on the intro page. A logged-out user is sent to login with
            // clickGuideBottom set. A logged-in user without a bound phone is sent to bind one and
            // the event is reported. Otherwise a free trial device is claimed through the view
            // model.
            mViewBind.guideBottom.setOnClickListener {
                try {
                    if (LdCloudManager.isLogin()) {
                        if (!LdCloudManager.isBindPhone()) {
                            LdCloudManager.listener?.jumpBindPhone()
                            ToastUtils.showToastShortGravity("领取云托管设备需绑定手机号码 ")
                            LdCloudManager.listener?.reportEvent(
                                "cloud_hosting_introduction_trial_click_count",
                                "trialcollection_results" to "领取云托管设备需绑定手机号码"
                            )
                        } else {
                            getTAG()
                            //获取免费设备,检查手机号，检查试用
                            mViewModel.newUserGetDevice(
                                NewEmployeeTrialDTO(
                                    LdCloudManager.getToken(),
                                    LdCloudManager.getUserId()
                                )
                            )
                                .onEach { response -> response.onNewUserTrialDevice(this@CloudMainPageFragment) }
                                .catch { e -> e.onNewUserTrialError(this@CloudMainPageFragment) }
                                .request(lifecycleScope)
                        }
                    } else {
                        clickGuideBottom = true
                        LdCloudManager.listener?.jumpLogin()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Trial hint on the logged-in page. It asks for phone binding first, like the bottom
            // button, but needs no login check because this view is only visible when logged in.
            mViewBind.newUserHintLayout.setOnClickListener {
                try {
                    //首页新人领取试用
                    if (!LdCloudManager.isBindPhone()) {
                        LdCloudManager.listener?.jumpBindPhone()
                        ToastUtils.showToastShortGravity("领取云托管设备需绑定手机号码")
                        LdCloudManager.listener?.reportEvent(
                            "cloud_hosting_home_trial_click_count",
                            "trialcollection_results" to "领取云托管设备需绑定手机号码"
                        )
                    } else {
                        mViewModel.newUserGetDevice(
                            NewEmployeeTrialDTO(
                                LdCloudManager.getToken(),
                                LdCloudManager.getUserId()
                            )
                        )
                            .onEach { response -> response.onNewUserTrialDevice(this@CloudMainPageFragment) }
                            .catch { e -> e.onNewUserTrialError(this@CloudMainPageFragment) }
                            .request(lifecycleScope)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Purchasing a device needs a bound phone; without one the user is sent to bind it
            // instead.
            mViewBind.addViewLayout.setOnClickListener {
                try {
                    LdCloudManager.listener
                        ?.reportEvent("cloud_hosting_add_device_click_count")
                    if (LdCloudManager.isBindPhone()) {
                        CloudPurchasePayActivity.startActivity(context)
                    } else {
                        LdCloudManager.listener?.jumpBindPhone()
                        ToastUtils.showToastShortGravity("购买设备需先绑定手机号")
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            /**
             * 下拉刷新
             */
            mViewBind.refreshLayout.setOnRefreshListener {
                // Pull-to-refresh goes through refreshYunPhoneList, so pulls within 3 seconds of
                // the last response only end the spinner.
                try {
                    refreshYunPhoneList()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            //初始化云机列表
            initRvList()

            // The check callback from LdCloudManager refreshes the list while logged in. It shares
            // the 3-second throttle and the in-flight guard with manual refreshes.
            LdCloudManager.startCheckYunPhoneList {
                try {
                    if (LdCloudManager.isLogin()) {
                        getTAG()
                        refreshYunPhoneList()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Read once per view creation; finallyEnterDevice updates both this field and the
            // stored value.
            isShowGuide = MMKVHelper.get().decodeBoolean("key_is_show_guide_1", true)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Needs at least two grid models, that is one device plus the trailing add tile. It gathers
     * every device id in the grid and pushes the package from INSTALL_APK_LINK to all of them in
     * one HWFactory call, with results sent to LdCloudManager.ldCallBack.
     */
    private fun installApk() {
        try {
            val models = mViewBind.rv.bindingAdapter._data
            if (models == null || models.isEmpty()) return
            if (models.size <= 1) {
                return
            }
            val lists = arrayListOf<String>()
            models.filterIsInstance<YunPhone>()
                .forEach {
                    lists.add(it.deviceId.toString())
                }
            HWFactory.pushMoreAPK2Yun(
                lists,
                INSTALL_APK_LINK,
                LdCloudManager.ldCallBack
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Called from onInitData; fetches the device list only when a user is already logged in.
     */
    private fun onLoginRequest() {
        try {
            if (LdCloudManager.isLogin()) {
                getTAG()
                requestPhoneList()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Only fetches and caches the drawable from the host listener the first time; later calls
     * reuse the cached object.
     */
    private fun playGuideApng() {
        try {
            if (guideApng == null) {
                guideApng = LdCloudManager.listener?.guideApngDrawable
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshRender() {
        try {
            handler.post {
                try {
                    val models = mViewBind.rv.bindingAdapter.models
                    //防止返回列表之后为空
                    if (models != null && models.isNotEmpty()) {
                        //滚动状态无法刷新
                        if (mViewBind.rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            mViewBind.rv.adapter?.notifyDataSetChanged()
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


    /**
     * 刷新当前列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshRenderStatus() {
        try {
            //未登录就不需要进行渲染
            if (!LdCloudManager.isLogin()) {
                return
            }
            resetRender()
            renderStatus = Executors.newScheduledThreadPool(1)
            getTAG()
            renderStatus?.scheduleWithFixedDelay(
                {
                    try {
                        // The inner catch prints redraw errors, so a failing redraw does not end
                        // the schedule; scheduleWithFixedDelay stops running a task once it
                        // throws.
                        try {
                            refreshRender()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, previewIntervalTime, previewIntervalTime,
                TimeUnit.SECONDS
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 立即开始，每秒重新渲染画面
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshRenderStatusImmediate() {
        try {
            //未登录就不需要进行渲染
            if (!LdCloudManager.isLogin()) {
                return
            }
            resetRenderImmediate()
            renderStatusImmediate = Executors.newScheduledThreadPool(1)
            renderStatusImmediate?.scheduleWithFixedDelay(
                {
                    try {
                        try {
                            refreshRender()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, 0, 1, TimeUnit.SECONDS
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 刷新云机列表
     */
    private fun refreshYunPhoneList() {
        try {
            if (canRefresh()) {
                //直接请求最新云机设备列表
                requestPhoneList()
            } else {
                finishRefresh()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 卸载自身
     */
    private fun removeLdApp2(deviceId: Int) {
        try {
            val lists = mutableListOf<String>()
            lists.add(deviceId.toString())
            LdCloudSdkApi.instance().native_send_adbcmd_tob(
                PRODUCT_ID,
                lists.toTypedArray<String>(),
                1,
                "pm uninstall $PACKAGE_NAME",
                LdCloudManager.ldCallBack
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The 500 ms delay lets the view switch queued by handleAllEntry take effect first. The intro
     * page-view event is reported only if the intro is what ended up visible.
     */
    private fun reportIntroducePageEvent() {
        try {
            handler.postDelayed({
                try {
                    if (mViewBind.unloginView.visibility == View.VISIBLE) {
                        LdCloudManager.listener
                            ?.reportEvent("cloud_hosting_introduction_pageview_count")
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 500)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Counterpart of reportIntroducePageEvent for the logged-in view; setCurrentIndex calls both,
     * and only the one whose view is visible reports.
     */
    private fun reportMainPageEvent() {
        try {
            handler.postDelayed({
                try {
                    if (mViewBind.loginView.visibility == View.VISIBLE) {
                        LdCloudManager.listener
                            ?.reportEvent(
                                "cloud_hosting_home_pageview_count",
                                "is_device" to isDevice
                            )
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 500)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Fetches the list only when the grid has no models yet. A populated grid relies on the
     * timers, observers and pulls to stay current.
     */
    private fun requestGuideData() {
        try {
            val models = mViewBind.rv.bindingAdapter.models
            if (models == null || models.isEmpty()) {
                requestPhoneList()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 请求云机列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun requestPhoneList() {
        try {
            if (requestYunPhoneList.get()) {
                return
            }
            if (!isAdded) {
                return
            }
            // Set before the request so a call arriving while this one is in flight returns at the
            // guard above.
            requestYunPhoneList.set(true)
            mViewModel.requestYunPhoneList()
                .onEach { response ->
                    if (response.code != 200) {
                        ToastUtils.showToastShortGravity(response.msg)
                    }
                    // Recorded on every response, including non-200 ones, so canRefresh also
                    // throttles after server-side errors.
                    mLastSuccessTime = System.currentTimeMillis()
                    requestYunPhoneList.set(false)
                    if (!response.data.isNullOrEmpty()) {
                        LdCloudManager.deviceIsEmpty = false
                        response.data?.forEach {
                            getTAG()
                            // The uninstall command goes to every returned device on every
                            // successful fetch, not only when a device is entered.
                            removeLdApp2(it.deviceId)
                        }
                        LdCloudManager.addYunPhoneList(response.data!! as MutableList<YunPhone>)
                        CloudDeviceStatusManager.addYunPhoneList(response.data!!)
                        updateTopView(response.data!!.size)
                        showContentList()
                        // The merge is posted so it runs after this collector returns and after
                        // showContentList has made the grid visible.
                        handler.post {
                            try {
                                showYunPhoneList(response.data!!)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        LdCloudManager.deviceIsEmpty = true
                        getTAG()
                        updateTopView(0)
                        hideContentList()

                        // hasTrial true means there is no trial to offer, so the hint stays
                        // hidden; false shows it.
                        if (hasGetFirst()) {
                            //未开启新人试用得功能，或者通过判断已经试用过
                            goneGetHintView()
                        } else {
                            //开启了新人试用得功能，在没有试用过的情况，
                            showGetHintView()
                        }
                    }
                    // Handled after the data branches: the grid is emptied, and the login or intro
                    // view is picked from the current login state.
                    if (response.code == CODE_INVALID) {
                        mViewBind.rv.models = null
                        mViewBind.rv.adapter?.notifyDataSetChanged()
                        if (LdCloudManager.isLogin()) {
                            showLoginView()
                        } else {
                            showUnLoginView()
                        }
                    }
                    finishRefresh()
                }
                .catch {
                    mLastSuccessTime = System.currentTimeMillis()
                    requestYunPhoneList.set(false)
                    finishRefresh()
                    getTAG()
                }
                .request(lifecycleScope)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Requests READ_PHONE_STATE through XXPermissions with an interceptor that keeps all default
     * behaviour. On grant it closes the explanation popup and retries enterDevice. On denial it
     * shows the explanation dialog with a "go to settings" button when the system will no longer
     * ask, and a "go to authorize" button otherwise.
     */
    fun requestPhoneStatePermission(recordsBean: YunPhone) {
        try {
            XXPermissions.with(this).permission(
                Manifest.permission.READ_PHONE_STATE
            )
                .interceptor(object : IPermissionInterceptor {})
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        try {
                            if (doNotAskAgain) {
                                showDeviceCheckPermissionDialog(
                                    recordsBean,
                                    getFragString(R.string.yun_phone_go_to_setting)
                                )
                            } else {
                                showDeviceCheckPermissionDialog(
                                    recordsBean,
                                    getFragString(R.string.yun_phone_go_to_authorize)
                                )
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        try {
                            PermissionControlHelper.getInstance().dismissExplainPopup()
                            enterDevice(recordsBean)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Loads image resources and the trial flag. hasTrial is updated on every response, but
     * imageResourceMap is cleared and rebuilt only when the price-image list is non-empty, so an
     * empty list keeps the old entries. handleAllEntry runs only on success; errors are just
     * printed.
     */
    private fun requestResource() {
        try {
            CloudMainRepo()
                .imageResource()
                .onEach { response ->
                    val data: List<ImageResource.PricesImagesDTO>? = response.pricesImages
                    LdCloudManager.hasTrial = response.hasTrial
                    if (data != null && data.isNotEmpty()) {
                        LdCloudManager.imageResourceMap.clear()
                        for (imageResource in data) {
                            LdCloudManager.imageResourceMap[imageResource.name] =
                                imageResource.value
                        }
                    }
                    handleAllEntry()
                }
                .catch { e ->
                    e.printStackTrace()
                }
                .request(lifecycleScope)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun resetRenderImmediate() {
        try {
            renderStatusImmediate?.shutdownNow()
            renderStatusImmediate = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Records the current time as the bubble time in both the field and MMKV key
     * cloud_bubble_time.
     */
    fun saveBubbleTime() {
        try {
            bubbleTime = TimeUtils.getNowString()
            MMKVHelper.get().encodeString("cloud_bubble_time", bubbleTime)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Captures at 100×100 only when storage permission is already held; otherwise
     * checkPermission's dialog flow runs and nothing is captured.
     */
    private fun screenShot(record: YunPhone) {
        try {
            if (checkPermission()) {
                getHWScreen(record, 100, 100)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sets the global guide-shown flag so handleGuide never posts the guide again.
     */
    private fun setShowCloudGuide() {
        try {
            SPUtils.put(
                LibApplicationUtils.sApplication,
                SHOW_CLOUD_GUIDE_FIRST,
                SHOW_CLOUD_GUIDE_FIRST,
                true
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Also switches to the logged-in view, since a device list is only shown there.
     */
    fun showContentList() {
        try {
            showLoginView()
            mViewBind.rv.visibility = View.VISIBLE
            mViewBind.emptyLayout.visibility = View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds the phone-state explanation dialog. The right button's action is chosen by comparing
     * its text with the "go to settings" string: a match opens the app's settings page, any other
     * text requests the permission again. Dismissing the dialog also closes the permission
     * explanation popup.
     */
    fun showDeviceCheckPermissionDialog(recordsBean: YunPhone?, rightBtn: String) {
        try {
            SelectDialog(true, true)
                .setTitleText(getFragString(R.string.common_tip))
                .setSubtitleText(getFragString(R.string.yun_phone_get_phone_state_tip))
                .setLeftText(getFragString(R.string.common_close))
                .setImageContentDrawable(
                    ContextCompat.getDrawable(
                        LibApplicationUtils.globalApplication,
                        R.mipmap.ic_device_info_permission_hint
                    )
                )
                .setRightText(rightBtn)
                .setSelectDismissListener {
                    try {
                        PermissionControlHelper.getInstance().dismissExplainPopup()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                .setRightClickListener {
                    try {
                        if (rightBtn == getFragString(R.string.yun_phone_go_to_setting)) {
                            AppUtils.launchAppDetailsSettings()
                        } else {
                            if (recordsBean != null) {
                                requestPhoneStatePermission(recordsBean)
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                .show(childFragmentManager, tag)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Shows the new-user trial hint; onNewUserTrialDevice and handleResumeView hide it again
     * through goneGetHintView.
     */
    fun showGetHintView() {
        try {
            mViewBind.newUserHintLayout.visibility = View.VISIBLE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Shows the loading view, then after one second checks for a stored auto-login session. With
     * no session, or autoLogin not equal to 1, it selects tab 0 through setCurrentIndex. That runs
     * handleAllEntry, which replaces the loading view with the intro or login view.
     */
    private fun showLoading() {
        try {
            mViewBind.loading.visibility = View.VISIBLE
            handler.postDelayed({
                try {
                    val session = AccountFileSystem.getInstance()
                        .autoLoadUser(
                            context
                        )
                    if (session == null || session.autoLogin != 1) {
                        setCurrentIndex(0)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 1000)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Hides both the intro and the loading view and turns off load-more each time the logged-in
     * view is shown.
     */
    private fun showLoginView() {
        try {
            getTAG()
            mViewBind.unloginView.visibility = View.GONE
            mViewBind.loginView.visibility = View.VISIBLE
            mViewBind.loading.visibility = View.GONE
            disableLoadMore()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Only the sure button enters the device, without the non-Wi-Fi toast; any other click just
     * leaves the dialog to close.
     */
    private fun showMobileNetworkHint(bean: YunPhone) {
        try {
            MobileNetworkTipsDialog(requireActivity())
                .apply {
                    setOnClickListener {
                        try {
                            if (it != null && it.id == R.id.sure_btn) {
                                finallyEnterDevice(bean, false)
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    show()
                }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun showUnLoginView() {
        try {
            getTAG()
            mViewBind.unloginView.visibility = View.VISIBLE
            mViewBind.loginView.visibility = View.GONE
            mViewBind.loading.visibility = View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showYunPhoneList(remoteList: List<YunPhone>) {
        try {
            if (remoteList.isEmpty()) return
            val models: MutableList<Any?>? = mViewBind.rv.models?.toMutableList()
            // Drops the last model, which every path here builds as the EmptyAddDevice tile, so
            // the casts to YunPhone below only see devices.
            models?.removeLastOrNull()
            if (models == null || models.isEmpty()) {
                getTAG()
                mViewBind.rv.models = remoteList
                remoteList.forEach {
                    // Preview bytes are cached on disk under userId + "_" + deviceId; a cached
                    // image is attached before the first bind so rows do not start blank.
                    val bytes =
                        CacheDiskUtils.getInstance().getBytes(LdCloudManager.getUserId() + "_" + it.deviceId)
                    if (bytes != null) {
                        it.bg = bytes
                    }
                }
                Collections.sort(remoteList)
                val lists: MutableList<Any> = arrayListOf<Any>()
                lists.add(EmptyAddDevice())
                mViewBind.rv.addModels(lists)
                mViewBind.rv.adapter?.notifyDataSetChanged()
                // Starts the interval redraw 2 s after the first list appears, matching
                // DELAY_REFRESH.
                handler.postDelayed({
                    try {
                        refreshRenderStatus()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, DELAY_REFRESH)
            } else {
                getTAG()
                val rcYunList: MutableList<Int> = arrayListOf()
                models.onEach {
                    rcYunList.add((it as YunPhone).deviceId)
                }
                val remoteIdList = arrayListOf<Int>()
                remoteList.onEach {
                    remoteIdList.add(it.deviceId)
                }

                // The three size cases run the same per-device step: a known id has the remote
                // state copied onto the existing object with copy(), and an unknown id is inserted
                // at index 0. Removal of devices the server no longer lists happens afterwards for
                // every case.
                if (remoteIdList.size == rcYunList.size) {
                    //服务器的数据集和本地数据集相同，但是状态是否有所改变？
                    for (index in remoteIdList.indices) {
                        if (rcYunList.contains(remoteIdList[index])) {
                            val thisPhone =
                                getYunPhoneFromPos(
                                    remoteList[index].deviceId,
                                    models.filterIsInstance<YunPhone>()
                                )
                            thisPhone?.copy(remoteList[index])
                        } else {
                            //服务器的数据集是后面才加载的
                            models.add(0, remoteList[index])
                        }
                    }
                } else if (remoteIdList.size > rcYunList.size) {
                    //服务器的数据集大于本地的数据集
                    for (index in remoteList.indices) {
                        val data = remoteList[index]
                        if (!rcYunList.contains(data.deviceId)) {
                            //本地数据集中没有的元素，加入列表
                            models.add(0, data)
                        } else {
                            val yunData = getYunPhoneFromPos(
                                data.deviceId,
                                models.filterIsInstance<YunPhone>()
                            )
                            yunData?.copy(data)
                        }
                    }
                } else {
                    //服务器的数据集小于本地的数据集
                    for (index in remoteIdList.indices) {
                        val data = remoteList[index]
                        if (!rcYunList.contains(data.deviceId)) {
                            //本地数据集中没有的元素，加入列表
                            models.add(0, data)
                        } else {
                            val yunData = getYunPhoneFromPos(
                                data.deviceId,
                                models.filterIsInstance<YunPhone>()
                            )
                            yunData?.copy(data)
                        }
                    }
                }

                //刷新服务器数据
                rcYunList.clear()
                models.onEach {
                    rcYunList.add((it as YunPhone).deviceId)
                }

                //获取需要删除的云机编号
                val diff = rcYunList.subtract(remoteIdList.toSet()).toList()

                //利用迭代器，移除需要删除的云机列表
                val iterator = models.iterator()
                while (iterator.hasNext()) {
                    val currentRecord = iterator.next()
                    if (diff.contains((currentRecord as YunPhone).deviceId)) {
                        iterator.remove()
                    }
                }

                // Sorted with YunPhone's own ordering so the merged grid order does not depend on
                // insertion order.
                Collections.sort(models as List<YunPhone>?)
                val listKeep = arrayListOf<YunPhone>()

                for (element in models) {
                    val record: YunPhone = element as YunPhone

                    if (record.isResetting || record.isDeviceReboot) {
                        listKeep.add(record)
                    }
                }

                val emptyList = arrayListOf<Any>()
                emptyList.add(EmptyAddDevice())
                // The merged list is set as the new models and the add tile is appended again,
                // keeping the tile last.
                mViewBind.rv.models = models
                //添加云机rv时，把添加入口也添加进去
                mViewBind.rv.addModels(emptyList)
                mViewBind.rv.adapter?.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 停止播放引导动图
     */
    private fun stopPlayGuideApng() {
        try {
            LdCloudManager.listener?.stopPlayGuideApng(guideApng)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reloads the disk-cached preview for one device and stores it only when the bytes differ from
     * those already held, compared as streams. The row is then notified on the main dispatcher,
     * and only in real-time mode; in 15-second mode the next scheduled redraw shows it. Index i is
     * in the filtered device list, which equals the adapter position because the add tile is
     * always last.
     */
    fun updateCacheBytes(deviceId: String) {
        try {
            val models = mViewBind.rv.models?.filterIsInstance<YunPhone>()
            if (models.isNullOrEmpty()) return
            for (i in models.indices) {
                if (models[i].deviceId.toString() == deviceId) {
                    val bytes =
                        CacheDiskUtils.getInstance().getBytes(LdCloudManager.getUserId() + "_" + deviceId)
                    if (bytes != null && !StreamComparator.areStreamsEqual(
                            ByteArrayInputStream(bytes),
                            ByteArrayInputStream(models[i].bg)
                        )
                    ) {
                        models[i].bg = bytes
                        getTAG()
                        if (isRealTimePreview) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                mViewBind.rv.adapter?.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun updateTopView(size: Int) {
        try {
            // Shows the device count in the title label, e.g. "全部设备(3)" for three devices;
            // requestPhoneList writes 0 when the list is empty.
            mViewBind.devNum.text = "全部设备($size)"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 刷新指定云机所在的条目
     */
    fun updateUI(yunPhone: YunPhone) {
        try {
            val deviceId = yunPhone.deviceId.toString()
            val pos = findPositionByDeviceId(
                deviceId,
                mViewBind.rv.models as List<YunPhone>
            )
            if (pos >= 0) {
                mViewBind.rv.adapter!!.notifyItemChanged(pos)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Menu action: opens the purchase page when a phone is bound, otherwise sends the user to bind
     * one; the menu is dismissed either way.
     */
    override fun addDevice() {
        try {
            if (LdCloudManager.isBindPhone()) {
                CloudPurchasePayActivity.startActivity(context)
            } else {
                LdCloudManager.listener?.jumpBindPhone()
                ToastUtils.showToastShortGravity("购买设备需先绑定手机号")
            }
            menuRightPopup?.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Menu action that opens the help web page through the host listener.
     */
    override fun cloudHelp() {
        try {
            LdCloudManager.listener?.jumpWeb(
                context,
                "https://activity.help.example/static/#/help",
                ""
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Called when the guide popup finishes. showToast is not used; enterDevice repeats all state
     * and network checks, and by then isShowGuide is false so the device opens.
     */
    override fun endGuide(recordBean: YunPhone, showToast: Boolean) {
        try {
            enterDevice(recordBean)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Menu action that opens the host's help or feedback screen and closes the menu.
     */
    override fun feedback() {
        try {
            LdCloudManager.listener?.jumpHelper()
            menuRightPopup?.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Returns the resource string only while the fragment is attached; otherwise it returns an
     * empty string instead of calling getString, which throws when detached.
     */
    fun getFragString(@StringRes resId: Int): String {
        return if (isAdded && !isDetached) {
            getString(resId)
        } else ""
    }

    @SuppressLint("NotifyDataSetChanged")
    fun handleAppLogin() {
        try {
            getTAG()
            handler.post {
                try {
                    showLoginView()
                    requestPhoneList()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Works only when this tab is selected. It fetches the list straight through CloudMainRepo to
     * set deviceIsEmpty, counting a failure as empty, then loads resources, whose success handler
     * runs handleAllEntry to choose the view.
     */
    fun handleLogin() {
        try {
            if (currentIndex == CLOUD_INDEX) {
                getTAG()
                CloudMainRepo()
                    .requestYunPhoneList()
                    .onEach { response ->
                        LdCloudManager.deviceIsEmpty = response.data?.isEmpty() == true
                        requestResource()
                    }.catch {
                        LdCloudManager.deviceIsEmpty = true
                        requestResource()
                    }.request(lifecycleScope)
            } else {
                getTAG()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun handleUnLogin() {
        try {
            //退出登录
            mViewBind.rv.models = null
            mViewBind.rv.adapter?.notifyDataSetChanged()
            showUnLoginView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Opens the game-install dialog for the device in the child fragment manager and closes the
     * menu.
     */
    override fun installGame(deviceId: Int) {
        try {
            CloudInstallGameDialog(null, deviceId).show(childFragmentManager, null)
            menuRightPopup?.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Handles an action from the device manage popup after closing it without animation: 1
     * renames, 4 takes a screenshot, 5 opens game install, 6 opens the cloud disk for that device.
     * Any other code does nothing.
     */
    override fun manageFunction(pos: Int, yunPhone: YunPhone) {
        try {
            closeManagePopup(false)
            when (pos) {
                //改名字
                1 -> {
                    val dialog = CloudDeviceModifyDialog(requireActivity(), object :
                        CloudDeviceModifyDialog.IDialogListener {
                        // A null result keeps the previous modifyDeviceName but is still sent to
                        // the server as the new name.
                        override fun confirm(newContent: String?) {
                            try {
                                if (newContent != null) {
                                    modifyDeviceName = newContent
                                }
                                getTAG()
                                mViewModel.requestModifyPhoneName(
                                    DeviceNameControlsDTO(
                                        yunPhone.deviceId, newContent,
                                        LdCloudManager.getToken(), LdCloudManager.getUserId()
                                    )
                                ).onEach {
                                    it.onModifyNameSuccess(this@CloudMainPageFragment, yunPhone)
                                }.catch {
                                    it.onModifyNameError(this@CloudMainPageFragment)
                                }.request(lifecycleScope)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }, yunPhone.deviceName)
                    dialog.showDialog()
                }
                //截图
                4 -> {
                    screenShot(yunPhone)
                }
                //安装指定游戏
                5 -> {
                    installGame(yunPhone.deviceId)
                }
                //云存储
                6 -> {
                    // The device's cloud-disk info from YunPhone.getCloudDiskDeviceInfo is passed
                    // under extra skip_cloud_disk_device_info.
                    val intent = Intent(activity, CloudDiskActivity::class.java)
                    intent.putExtra(
                        "skip_cloud_disk_device_info",
                        YunPhone.getCloudDiskDeviceInfo(yunPhone)
                    )
                    startActivity(intent)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Called when the menu popup closes; clears the selected state that the menu tap toggled on.
     */
    override fun menuDismiss() {
        try {
            mViewBind.menuImg.isSelected = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Menu action that opens the cloud disk without a preselected device, unlike manage action 6.
     */
    override fun myCloudDisk() {
        try {
            startActivity(Intent(requireActivity(), CloudDiskActivity::class.java))
            menuRightPopup?.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The host listener is initialised before super.onCreate, then the instance is published for
     * other code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            LdCloudManager.listener?.init()
            super.onCreate(savedInstanceState)
            instance = this
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Hidden and shown transitions mirror pause and resume for the guide image. Showing the page
     * again also re-applies the bottom padding for the ad state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            if (!hidden) {
                playGuideApng()
                handleBottomAd()
            } else {
                stopPlayGuideApng()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Shows the loading view first; onLoginRequest then fetches the list right away if a user is
     * logged in.
     */
    override fun onInitData() {
        try {
            super.onInitData()
            showLoading()
            onLoginRequest()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Observes four LdCloudManager LiveData values with the fragment as lifecycle owner. Each true
     * value fetches the list again. A successful purchase also sets adjust, so the next onResume
     * re-runs adjustActivity.
     */
    override fun onInitListener() {
        try {
            super.onInitListener()
            LdCloudManager.run {
                restartLiveData.observe(this@CloudMainPageFragment) {
                    try {
                        if (it) {
                            getTAG()
                            requestPhoneList()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                resetLiveData.observe(this@CloudMainPageFragment) {
                    try {
                        if (it) {
                            getTAG()
                            requestPhoneList()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                buySuccess.observe(this@CloudMainPageFragment) {
                    try {
                        if (it) {
                            getTAG()
                            requestPhoneList()
                            adjust = true
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                maintainLiveData.observe(this@CloudMainPageFragment) {
                    try {
                        if (it) {
                            getTAG()
                            requestPhoneList()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            initView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Stops both redraw timers so no redraw is posted while the page is not visible; onResume
     * starts them again.
     */
    override fun onPause() {
        try {
            super.onPause()
            //暂停渲染
            resetRender()
            resetRenderImmediate()
            stopPlayGuideApng()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reads the preview switch before starting redraws so the right interval is used. In real-time
     * mode the fast timer runs for 2 s and then hands over to the 2-second interval; otherwise
     * only the 15-second interval runs. A pending post-purchase density adjustment and the
     * bottom-ad padding are applied in a posted task.
     */
    override fun onResume() {
        try {
            super.onResume()
            //获取实时预览开关状态
            getPreviewTimesGap()
            //开始渲染
            if (isRealTimePreview) {
                refreshRenderStatusImmediate()
                //延时2秒后，重置画面渲染
                cancelResumeRefresh()
            } else {
                refreshRenderStatus()
            }
            if (currentResume) handleGuide()

            handler.post {
                try {
                    if (adjust) {
                        getTAG()
                        adjustActivity(requireActivity())
                        adjust = false
                    }
                    handleBottomAd()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            playGuideApng()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sets AutoSize's screen size from [activity] again and converts its density anew: the pages of
     * a purchase (pay web page) may leave the activity with the system density.
     */
    private fun adjustActivity(activity: Activity) {
        // getScreenSize returns width at index 0 and height at index 1; both are set before
        // AutoSize converts the activity's density.
        AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(activity)[0]
        AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(activity)[1]
        AutoSize.autoConvertDensityOfGlobal(activity)
    }

    /**
     * Shows the thrown error's message as a toast when claiming a trial device fails.
     */
    private fun Throwable.onNewUserTrialError(fragment: CloudMainPageFragment) {
        try {
            ToastUtils.showToastShortGravity(this.message)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Shows the thrown error's message as a toast when a rename request fails.
     */
    private fun Throwable.onModifyNameError(fragment: CloudMainPageFragment) {
        try {
            ToastUtils.showToastShortGravity(this.message)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun NetResponse<*>.onModifyNameSuccess(
        fragment: CloudMainPageFragment,
        yunPhone: YunPhone
    ) {
        try {
            // A refused rename (non-200 code) shows the server's message and keeps the old name.
            if (code != 200) {
                ToastUtils.showToastShortGravity(msg)
                return
            }
            // On success the stored dialog text becomes the device name and only that device's row
            // is redrawn.
            ToastUtils.showToastShortGravity("修改成功")
            yunPhone.deviceName = fragment.modifyDeviceName
            fragment.mViewBind.rv.adapter?.notifyItemChanged(
                fragment.findPositionByDeviceId(
                    yunPhone.deviceId.toString(),
                    fragment.mViewBind.rv.bindingAdapter.models as MutableList<YunPhone>?
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A non-200 code shows the server message and leaves the hint in place. On success the list is
     * fetched again so the new trial device appears, and the trial hint is hidden.
     */
    private fun NetResponse<*>.onNewUserTrialDevice(fragment: CloudMainPageFragment) {
        try {
            if (code != 200) {
                ToastUtils.showToastShortGravity(msg)
                return
            }
            fragment.requestPhoneList()
            fragment.goneGetHintView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Menu action: opens the renewal selection when a phone is bound, otherwise sends the user to
     * bind one; the menu closes either way.
     */
    override fun renewDevice() {
        try {
            if (LdCloudManager.isBindPhone()) {
                CloudRenewSelectActivity.startActivity(context, 0)
            } else {
                LdCloudManager.listener?.jumpBindPhone()
                ToastUtils.showToastShortGravity("续费设备需先绑定手机号")
            }
            menuRightPopup?.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Called by the host when the selected tab changes. It stores the index and lets
     * handleAllEntry pick the view. When this tab is selected it also schedules both page-view
     * reports; only the one whose view is visible after 500 ms is sent.
     */
    fun setCurrentIndex(currentIndex: Int) {
        try {
            this.currentIndex = currentIndex
            handleAllEntry()
            if (this.currentIndex == CLOUD_INDEX) {
                reportIntroducePageEvent()
                reportMainPageEvent()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
