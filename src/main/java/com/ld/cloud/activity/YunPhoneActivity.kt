/*
 * Runs a full-screen session against one cloud phone. Launch extras are read into fields, a
 * ConnectInfo is built from them and from stored preferences, and an LdCloudRenderManager is
 * created over the surface view. The SDK then reports back through notify: frame rate, connect
 * results, disconnects, remote orientation, and push messages for camera, microphone, keyboard and
 * device model. Input flows the other way: bar buttons, the hidden EditText (through HWTextWatcher
 * and HWKeyListener), key events and touches are forwarded to the render manager. Layout state is
 * held in fields, persisted through MMKV, and reapplied by setConfigChangeView and
 * setDeviceScreenSize; onDestroy releases the renderer, display listener, camera and microphone
 * pushes and the polling scheduler.
 */
package com.ld.cloud.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.brinonex.ld.net.ext.request
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ld.bgp.BgpManager
import com.ld.cloud.R
import com.ld.cloud.dialog.TimeOutTipsDialog
import com.ld.cloud.entity.AuthParamsBean
import com.ld.cloud.entity.DragFloatBean
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.entity.YunPhoneSettingBean
import com.ld.cloud.listener.HWKeyListener
import com.ld.cloud.listener.HWTextWatcher
import com.ld.cloud.manager.CloudDiskHelper
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.pop.YunPhoneChangeDevicePopup
import com.ld.cloud.pop.YunPhoneControlPopup
import com.ld.cloud.repo.CloudMainRepo
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.DeviceControlsDTO
import com.ld.cloud.sdk.base.bean.DeviceKeyBoardBean
import com.ld.cloud.sdk.base.bean.PushMsgCameraInfoBean
import com.ld.cloud.sdk.base.helper.PermissionControlHelper
import com.ld.cloud.sdk.base.helper.PopPermission
import com.ld.cloud.sdk.base.ui.BaseActivity
import com.ld.cloud.sdk.base.ui.event.RxBus
import com.ld.cloud.sdk.base.util.DimensionUtils
import com.ld.cloud.sdk.base.util.LdKeyBoardUtils
import com.ld.cloud.sdk.base.util.LogUtil
import com.ld.cloud.sdk.base.util.SaveDeviceModelUtils
import com.ld.cloud.sdk.base.util.SdkUtils
import com.ld.cloud.sdk.base.util.TabletUtils
import com.ld.cloud.sdk.base.util.ToastHelper
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.service.HWFactory
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.utils.FpsUtils
import com.ld.cloud.utils.MMKVHelper
import com.ld.cloud.utils.SendAdbUtils
import com.ld.cloud.utils.TextCopyUtils
import com.ld.cloud.utils.YunPhoneUtils
import com.ld.cloud.viewmodel.CloudMainPageViewModel
import com.ld.cloud.viewmodel.YunPhoneViewModel
import com.ld.cloud.widget.DragFloatActionButton
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ScreenUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.network.observer.StateLiveData2
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk_api.LdCloudRenderManager
import com.ld.sdk_api.LdCloudSdkApi
import com.ld.sdk_api.LdCloudSurfaceView
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Declared open. The companion starter launches LandScapeYunPhoneActivity instead of this class
 * when isLandscape is true. The implemented interfaces are the entry points the render SDK, the
 * text watcher, the key listener and content_rl's layout pass call back into.
 */
open class YunPhoneActivity : BaseActivity<YunPhoneViewModel>(),
    LdCloudRenderManager.NotifyCallback,
    CustomAdapt,
    HWTextWatcher.TextWatcherChangeCallBack, View.OnLayoutChangeListener,
    HWKeyListener.KeyListenerCallBack, LdCloudRenderManager.OnRenderTouchEvent {
    /**
     * Whether the virtual key bar is shown: the bottom bar in portrait and rightView in landscape.
     * Persisted under is_show_virtual_key. In 9:16 sizing it also takes 36dp away from the space
     * the video may use.
     */
    private var isShowBottomView = true
    /**
     * When false while the key bar is shown, the draggable buttons are hidden and the bar shows
     * its yunShowFloat entry in place of yunSwitch. It is persisted under is_use_float_action_btn.
     */
    private var isUseFloatActionBtn = true
    /**
     * Set by showKickOut. Once true, networkDisconnectRetryConnect returns immediately, so a
     * kicked-out session is not reconnected by later disconnect notifications.
     */
    private var kickOut: Boolean = false
    /**
     * Status bar height in pixels, read in setStatusBarRightWidth. It is used as the width of the
     * statusBarRight spacer and as a vertical offset when placing the EditText in 9:16 mode.
     */
    private var statusBarSize: Int = 0
    /**
     * Address and port the SDK reports for the current route, fetched just before a BGP line is
     * requested. Connect and disconnect notifications clear them back to "" and 0 after a retry.
     */
    private var sourceIp: String = ""
    private var sourcePort: Int = 0
    /**
     * Last non-zero size of content_rl seen by onLayoutChange. When a pass reports the same size
     * again, the layout listener removes itself.
     */
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0
    /**
     * Camera facing passed to the last openCamera call. onResume reuses it to re-request the
     * camera after the user comes back from the settings page.
     */
    private var facing = true
    /**
     * Last bucket returned by FpsUtils.getFpsStatus. The floating buttons are restyled only when
     * the bucket changes, not on every frame-rate report.
     */
    private var oldFpsStatus = "drag_fps_green"
    /**
     * The value 2 selects 9:16 fitting of the video in setDeviceScreenSize; any other value fills
     * the container. It is read from key_device_screen_size with default 2, forced to 2 on large
     * screens, and replaced by settings events.
     */
    private var deviceScreenSize = 1
    /**
     * Group the user entered from. The intent default is -1, and switchDevices overwrites it
     * before starting the next session.
     */
    private var enterGroupId: Int = 0
    private var useStatus: Int = 0
    private var endTime: String? = null
    /**
     * Copied from LdCloudManager.isEmulator. When true, the EditText stays visible and focused,
     * DeviceType becomes 3, the back key exits at once, and keyboard push messages are ignored.
     */
    private var isEmulator = false
    /**
     * Re-read from key_is_use_phone_ime in createConInfo, where it chooses DeviceType 6 or 0.
     * Later changes arrive through the settings event and are sent to the device with
     * SendAdbUtils.sendChangeIme.
     */
    private var isUsePhoneIme = true
    /**
     * Activity-scoped CloudMainPageViewModel, used only for the network restart request. It is
     * separate from yunPhoneViewModel, which carries the LiveData observed in initViewObservable.
     */
    private val mYunPhoneViewModel: CloudMainPageViewModel by viewModels()
    private var mPhoneId: String? = null
    private var deviceId = 0
    /**
     * Statuses 3, 4, -90 and -93 make initData show a waiting tip and skip creating the render
     * manager, so no stream starts for those values.
     */
    private var deviceStatus: Int = 0
    private var ip: String? = null
    private var accessPort: String? = null
    /**
     * Stays null when initData takes a waiting-status branch or throws. That is why every sender
     * checks it before use.
     */
    var mRenderView: LdCloudRenderManager? = null
    var etText: EditText? = null
    var bottomView: LinearLayout? = null
    var loadingStatus: LinearLayout? = null
    var videoView: LdCloudSurfaceView? = null
    var video_content: LinearLayout? = null
    var content_rl: RelativeLayout? = null
    var yunSwitch: RTextView? = null
    var yunShowFloat: RTextView? = null
    var tip: TextView? = null
    var manageBottom: DragFloatActionButton? = null
    var manageRight: DragFloatActionButton? = null
    var statusBarRight: View? = null
    var rightView: LinearLayout? = null
    var rightYunSwitch: RFrameLayout? = null
    var rightYunShowFloat: RFrameLayout? = null
    /**
     * Shared by onKeyDown and the popup's back handler. Two back presses less than 3000 ms apart
     * exit the session.
     */
    private var mLastClickTime: Long = 0
    private var mYunPhoneControlPopup: YunPhoneControlPopup? = null
    /**
     * A single-thread scheduler used for list polling. stopCircleRequest shuts it down with
     * shutdownNow, after which it cannot schedule again.
     */
    private val statusScheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * Handler bound to the main looper. It is internal, so other classes in the module can post to
     * the UI thread through it.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private var yunPhoneViewModel: YunPhoneViewModel? = null
    /**
     * Set by retryConnect. Notifications 1, 2 and 109 clear it and reset isBGP, sourceIp and
     * sourcePort together.
     */
    private var isRetryConnect = false
    /**
     * Set to 1 when a 109 disconnect falls back to a BGP line, and reset to 0 on the next connect
     * or disconnect notification after a retry.
     */
    private var isBGP = 0
    /**
     * Record for the device being shown, looked up by deviceId in initParams. The switch popup
     * replaces it when another device is picked.
     */
    internal var yunPhone: YunPhone? = null
    /**
     * Set when the user is sent to settings from a denied camera or microphone request; onResume
     * clears each flag and asks again.
     */
    private var isGoToSetting = false
    private var isGoToSettingRecordAudio = false
    /**
     * Holds only the most recently built dialog. closeDialog dismisses it if it is still showing.
     */
    private var selectDialog: SelectDialog? = null
    private var cardType = 0
    private var note: String? = null
    private var alias: String? = null
    private var mDisplayListener: DisplayManager.DisplayListener? = null
    /**
     * elapsedRealtime of the last BGP line request. changeBgpNet uses it to drop repeat requests
     * within 1000 ms.
     */
    private var lastSwitchTimes = 0L
    /**
     * Built once by createConInfo. Ip and Port are filled when a BGP line is obtained,
     * Force_Software may be switched on after decoder errors, and retryConnect reads every field
     * when it reconnects.
     */
    private var mConnectInfo: LdCloudSdkApi.ConnectInfo? = null
    /**
     * Wall-clock time of the last saveMode call, used to let at most one device-model save through
     * per 5000 ms.
     */
    private var lastPushMsgExTimes = 0L
    /**
     * Raw screen coordinates of the last touch on the render view. They place the EditText when
     * the remote input method becomes active.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Kept so clearTextContent can reset its cached text together with the field.
     */
    private var mHWTextWatcher: HWTextWatcher? = null
    /**
     * One-shot guard. After a 109 disconnect has triggered a BGP switch once, later exhausted
     * retries go to the reconnect dialog.
     */
    private var videoStreamTimeoutIsChangeBgp = false
    private var mYunPhoneChangeDevicePopup: YunPhoneChangeDevicePopup? = null
    /**
     * Stream parameters from the latest camera or microphone push. Null means the start calls use
     * built-in defaults; command-style notifications reset it to null before starting.
     */
    private var mPushMsgCameraInfoBean: PushMsgCameraInfoBean? = null

    //是否播放云机声音
    private var playYunVoice = true

    /**
     * Consecutive automatic reconnects. It is reset to 0 by a successful connect notification or
     * by choosing reconnect in the network dialog.
     */
    private var networkDisconnectRetryConnectCount: Int = 0

    companion object {
        /**
         * The first list poll runs 5000 ms after start. TIME_INTERNAL is the fixed delay between
         * the end of one run and the start of the next.
         */
        private const val START_TIME = 5000L
        private const val TIME_INTERNAL = 10000L
        /**
         * Used as the Ucid in ConnectInfo and as the first argument of the _tob SDK calls and push
         * start calls in this class.
         */
        private const val UCID = "YOUR_CLOUD_UCID"
        private val TAG: String = YunPhoneActivity::class.java.simpleName

        /**
         * Portrait entry point; it forwards to the full overload with isLandscape false. A failure
         * is passed to MethodExceptionHandler and not thrown to the caller.
         */
        fun startActivity(
            context: Activity,
            phoneId: String?,
            deviceId: Int,
            ip: String?,
            accessPort: String?,
            deviceStatus: Int,
            ipType: Int,
            cardType: Int,
            note: String?,
            alias: String?,
            useStatus: Int,
            enterGroupId: Int,
            endTime: String?
        ) {
            runCatching {
                startActivity(
                    context,
                    false,
                    phoneId,
                    deviceId,
                    ip,
                    accessPort,
                    deviceStatus,
                    ipType,
                    cardType,
                    note,
                    alias,
                    useStatus,
                    enterGroupId,
                    endTime
                )
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }

        /**
         * The extra keys written here are the ones initParams reads back.
         * SendAdbUtils.sendChannelADB runs before the intent is built, so it fires even if
         * starting the activity then fails.
         */
        fun startActivity(
            context: Activity,
            isLandscape: Boolean,
            phoneId: String?,
            deviceId: Int,
            ip: String?,
            accessPort: String?,
            deviceStatus: Int,
            ipType: Int,
            cardType: Int,
            note: String?,
            alias: String?,
            useStatus: Int,
            enterGroupId: Int,
            endTime: String?
        ) {
            runCatching {
                SendAdbUtils.sendChannelADB(deviceId)
                var intent = Intent(context, YunPhoneActivity::class.java)
                // A landscape request swaps the target class and keeps the same extras.
                if (isLandscape) {
                    intent = Intent(context, LandScapeYunPhoneActivity::class.java)
                }
                intent.putExtra("deviceStatus", deviceStatus)
                intent.putExtra("phoneId", phoneId)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("ip", ip)
                intent.putExtra("accessPort", accessPort)
                intent.putExtra("ipType", ipType)
                intent.putExtra("cardType", cardType)
                intent.putExtra("note", note)
                intent.putExtra("alias", alias)
                intent.putExtra("isLandscape", isLandscape)
                intent.putExtra("enterGroupId", enterGroupId)
                intent.putExtra("useStatus", useStatus)
                intent.putExtra("endTime", endTime)
                context.startActivity(intent)
                // Zero enter and exit animations, so the new session replaces the current screen
                // without a transition.
                context.overridePendingTransition(0, 0)
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

    /**
     * Both layouts must contain every id that initFindView looks up. A missing one throws inside
     * initFindView's runCatching and skips the bindings after it.
     */
    override fun getLayoutId(): Int {
        return if (CommonUtils.exchangeVirtualKey()) {
            R.layout.act_yun_phone_exchange_virtual_key
        } else {
            R.layout.act_yun_phone
        }
    }

    /**
     * Reads deviceStatus and deviceId set by initParams, and the tip and videoView references
     * found by initFindView, so it needs both to have run first.
     */
    override fun initData() {
        runCatching {
            // Statuses 3, 4 and -90 show the device id with a waiting message, and -93 shows a
            // maintenance message. In these cases mRenderView stays null, the loading view stays
            // visible, and key sends do nothing.
            if (deviceStatus == 3) {
                tip!!.text = getString(R.string.common_device) + deviceId +
                        getString(R.string.common_tip_reset_need_time)
            } else if (deviceStatus == 4) {
                tip!!.text = getString(R.string.common_device) + deviceId +
                        getString(R.string.common_tip_restart_need_time)
            } else if (deviceStatus == -90) {
                tip!!.text = getString(R.string.common_device) + deviceId +
                        getString(R.string.common_tip_reoptimizing_need_time)
            } else if (deviceStatus == -93) {
                tip!!.text = getString(R.string.common_tip_system_maintenance)
            } else {
                // createConInfo also refreshes isUsePhoneIme and playYunVoice from preferences, so
                // it runs before the manager that consumes its result.
                mConnectInfo = createConInfo()
                mRenderView =
                    LdCloudRenderManager(
                        videoView,
                        UCID,
                        deviceId.toString(),
                        mConnectInfo
                    )

                // Registering both callbacks routes SDK events to notify and touches on the
                // surface to RenderViewTouch. onDestroy clears the notify callback again.
                mRenderView!!.SetNotifyCallback(this)
                mRenderView!!.SetOnRenderTouchEvent(this)
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Defaults when an extra is missing: cardType 1, enterGroupId -1, the other ints 0, strings
     * null. A null intent returns after isEmulator is read, so all other fields keep their initial
     * values.
     */
    override fun initParams() {
        runCatching {
            isEmulator = LdCloudManager.isEmulator
            if (intent == null) {
                return
            }
            ip = intent.getStringExtra("ip")
            accessPort = intent.getStringExtra("accessPort")
            mPhoneId = intent.getStringExtra("phoneId")
            deviceId = intent.getIntExtra("deviceId", 0)
            deviceStatus = intent.getIntExtra("deviceStatus", 0)
            cardType = intent.getIntExtra("cardType", 1)
            note = intent.getStringExtra("note")
            alias = intent.getStringExtra("alias")
            enterGroupId = intent.getIntExtra("enterGroupId", -1)
            useStatus = intent.getIntExtra("useStatus", 0)
            endTime = intent.getStringExtra("endTime")
            // checkLargeScreen runs afterwards and can raise this to 2 regardless of the stored
            // value.
            deviceScreenSize = MMKVHelper.get().decodeIntWithDefault("key_device_screen_size", 2)
            yunPhone = LdCloudManager.getYunPhoneFromDeviceId(deviceId)
            checkLargeScreen()
            // For card types 31 and 33 off the emulator, the ip gets an "m." prefix; for example
            // "host" becomes "m.host". In this class that adjusted ip only reaches
            // CloudDiskDeviceInfo in switchUpload.
            if (!isEmulator && (this.cardType == 31 || this.cardType == 33)) {
                this.ip = "m.$ip"
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Sets AutoSize's screen size from ScreenUtils.getScreenSize, with the two indexes swapped
     * when the app is not in portrait. The global density is then recomputed against that size.
     */
    override fun initStatusBar() {
        runCatching {
            val orientation = LibApplicationUtils.globalApplication.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AutoSizeConfig.getInstance()
                    .setScreenWidth(ScreenUtils.getScreenSize(this)[0])
                AutoSizeConfig.getInstance()
                    .setScreenHeight(ScreenUtils.getScreenSize(this)[1])
            } else {
                AutoSizeConfig.getInstance()
                    .setScreenWidth(ScreenUtils.getScreenSize(this)[1])
                AutoSizeConfig.getInstance()
                    .setScreenHeight(ScreenUtils.getScreenSize(this)[0])
            }
            AutoSize.autoConvertDensityOfGlobal(this)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * In portrait the layout adapts to the 375dp design width; otherwise AutoSize adapts on
     * height.
     */
    override fun isBaseOnWidth(): Boolean {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    /**
     * initFindView must come first, because most of the steps after it dereference the found views
     * with !!. Polling starts here, so the first list request fires 5000 ms after the view is set
     * up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        runCatching {
            LogUtil.setTag(javaClass.simpleName)
            initFindView()
            startCircleRequest()
            tip!!.text = getString(R.string.common_obtaining_device) +
                    " " + deviceId + " " + getString(R.string.common_frames)
            // Either branch starts with bottomView hidden. The visibility the user sees comes from
            // setConfigChangeView once the two preferences below are loaded.
            if ("0" == MMKVHelper.get().decodeStringWithDefault("yun_phone_bottom_view", "0")) {
                ViewUtils.setVisibility(bottomView, View.GONE)
            } else {
                setShowBottomView(false)
                ViewUtils.setVisibility(bottomView, View.GONE)
            }
            isShowBottomView = MMKVHelper.get().decodeBoolean("is_show_virtual_key", true)
            isUseFloatActionBtn = MMKVHelper.get().decodeBoolean("is_use_float_action_btn", true)
            // The bars are laid out for the current orientation before the video is sized, because
            // 9:16 sizing subtracts the bar height when the bar is shown.
            setConfigChangeView(getOrientation())
            setDeviceScreenSize()
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // On the emulator the EditText stays visible and focused, so hardware keyboard input
            // goes through the watcher and key listener into the session.
            if (isEmulator) {
                ViewUtils.setVisibility(etText, View.VISIBLE)
                requestFocus()
            }
            // The watcher and key listener report through this activity's notifySend, notifyBack
            // and notifyDelete overrides, which forward to the render manager.
            mHWTextWatcher = HWTextWatcher(this)
            etText!!.addTextChangedListener(mHWTextWatcher)
            etText!!.setOnKeyListener(HWKeyListener(etText, this))
            manageBottom!!.setOnClickListener(DragFloatActionButton.OnClickListener {
                runCatching {
                    showLeftDialog()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            })
            manageRight!!.setOnClickListener(DragFloatActionButton.OnClickListener {
                runCatching {
                    showLeftDialog()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            })
            // Drag positions are stored per orientation: manageBottom is the portrait button and
            // manageRight the landscape one. setCacheDragPosition reads the stored positions back.
            manageBottom!!.setDragChangeListener { x, y ->
                runCatching {
                    updateDragPosition(true, x, y)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            manageRight!!.setDragChangeListener { x, y ->
                runCatching {
                    updateDragPosition(false, x, y)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            // Registers the display listener that onDestroy unregisters.
            setCacheDragPosition()
            setStatusBarRightWidth()
            setDisplayListener()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    override fun initViewObservable() {
        runCatching {
            if (yunPhoneViewModel == null) {
                yunPhoneViewModel = ViewModelProvider(this)[YunPhoneViewModel::class.java]
            }
            // IP service results go to onStartIP. On failure the error code is passed as a string
            // with a null list.
            yunPhoneViewModel!!.IPServiceLivaData.observeState(this, object : StateLiveData2.StateListener<List<String>> {
                override fun onSuccess(data: List<String>?) {
                    runCatching {
                        onStartIP("0", data)
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }

                override fun onFailed(errorCode: Int?, errorMsg: String?) {
                    runCatching {
                        onStartIP(errorCode.toString(), null)
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            })
            // A success and an empty response both end the session through restart. A failure only
            // toasts the message and code. onComplete dismisses the loading dialog in every
            // outcome.
            yunPhoneViewModel!!.restartLivaData.observeState(
                this@YunPhoneActivity,
                object : StateLiveData2.StateListener<Any> {
                    override fun onSuccess(data: Any?) {
                        runCatching {
                            restart()
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }

                    override fun onEmpty() {
                        runCatching {
                            restart()
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }

                    override fun onFailed(errorCode: Int?, errorMsg: String?) {
                        runCatching {
                            showToast("重启失败:$errorMsg,$errorCode")
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }

                    override fun onComplete() {
                        runCatching {
                            cancelLoadingDialog()
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                })
            // Both onSuccess and onComplete call showRestartDialog, which acts only when the view
            // model's appName is non-empty.
            yunPhoneViewModel!!.saveModelLiveData.observeState(this, object : StateLiveData2.StateListener<Any> {
                override fun onSuccess(data: Any?) {
                    runCatching {
                        showRestartDialog()
                        restart()
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }

                override fun onFailed(errorCode: Int?, errorMsg: String?) {
                    runCatching {
                        showToast("设置机型失败:$errorMsg,$errorCode")
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }

                override fun onComplete() {
                    runCatching {
                        showRestartDialog()
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            })
            // Event 65 carries a YunPhoneSettingBean. Destructuring is by component order, so the
            // names on the left must match the bean's declaration order: voice, screen size, key
            // bar, float button, phone input method.
            addDisposable(RxBus.with(65).onNext { event ->
                runCatching {
                    if (event is YunPhoneSettingBean) {
                        val (isPlayYunVoice, screenSize, isShow, isUseFloat, isUsePhoneIme) = event
                        //播放云机声音
                        if (isPlayYunVoice != playYunVoice) {
                            playYunVoice = isPlayYunVoice
                            // SetSlience takes the negated flag, so turning voice off mutes the
                            // stream.
                            mRenderView?.SetSlience(!playYunVoice)
                        }
                        // The layout is recomputed only if one of these three values changed.
                        // deviceScreenSize is assigned before setDeviceScreenSize because that
                        // method reads it.
                        if (isShow != isShowBottomView || screenSize != deviceScreenSize || isUseFloat != isUseFloatActionBtn) {
                            this.isShowBottomView = isShow
                            this.isUseFloatActionBtn = isUseFloat
                            setConfigChangeView(getOrientation())
                            //分辨率变化
                            deviceScreenSize = screenSize
                            setDeviceScreenSize()
                        }
                        // 是否使用手机的输入法
                        if (!isEmulator && isUsePhoneIme != this.isUsePhoneIme) {
                            this.isUsePhoneIme = isUsePhoneIme
                            SendAdbUtils.sendChangeIme(
                                deviceId,
                                isUsePhoneIme
                            )
                        }
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }.start())
            // Event 71 closes this session with no further cleanup beyond onDestroy.
            addDisposable(RxBus.with(71).onNext {
                runCatching {
                    finish()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }.start())
            // Registers the 9:16 layout listener only when deviceScreenSize is 2 at this point.
            addContentRlLayoutChangeListener()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Posts event 28 with the device id before finishing. showRestartDialog, restartExit and the
     * adb branch of restartDevice send the same event.
     */
    fun restart() {
        runCatching {
            showToast(getString(R.string.common_restarting))
            RxBus.getInstance().send(28, deviceId)
            finish()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Does nothing unless the view model holds an app name. With one, it toasts that the app takes
     * effect after restart, posts event 28 and finishes.
     */
    fun showRestartDialog() {
        runCatching {
            if (!TextUtils.isEmpty(yunPhoneViewModel!!.appName)) {
                showToast(yunPhoneViewModel!!.appName + "已安装完成，待设备重启后生效。")
                RxBus.getInstance().send(28, deviceId)
                finish()
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    /**
     * Builds, shows and returns a new dialog, and stores it in selectDialog so closeDialog can
     * dismiss it. Both the right button and the dialog's timer end the activity.
     */
    fun showSettingDialog(title: String?): SelectDialog {
        selectDialog = SelectDialog()
        selectDialog!!.setTitleText(getString(R.string.common_tip))
        selectDialog!!.setSubtitleText(title)
        selectDialog!!.setLeftText(getString(R.string.common_cancel))
        selectDialog!!.setRightText(getString(R.string.common_setting))
        selectDialog!!.setRightClickListener {
            runCatching {
                finish()
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
        selectDialog!!.setTimerFinishLister {
            runCatching {
                selectDialog!!.dismissSafely()
                finish()
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
        selectDialog!!.show(supportFragmentManager, TAG)
        return selectDialog!!
    }

    /**
     * Opens the system app-details page for this package in a new task.
     */
    fun startSetting() {
        runCatching {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    fun onStartIP(code: String, phoneIds: List<String>?) {
        runCatching {
            val m = code + phoneIds!![0]
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * DeviceType is 3 on the emulator, 6 with the phone input method, otherwise 0. The stored
     * quality index is per device; for example, with three qualities a stored 2 selects
     * videoQuality[2], while a stored 5 or a missing entry falls back to 1.
     */
    private fun createConInfo(): LdCloudSdkApi.ConnectInfo {
        val info = LdCloudSdkApi.ConnectInfo()
        info.Token = LdCloudManager.getToken()
        info.Ucid = UCID
        isUsePhoneIme = MMKVHelper.get().decodeBoolean("key_is_use_phone_ime", true)
        info.DeviceType = if (isEmulator) 3 else if (isUsePhoneIme) 6 else 0
        val qualityMap: MutableMap<Int, Int>? = MMKVHelper.get().getMap("ld_quality_5")
        val videoQuality = CommonUtils.getQuantityType(cardType)
        if (qualityMap != null && qualityMap[deviceId] != null && videoQuality.size > qualityMap[deviceId]!!) {
            info.VideoQuality = videoQuality[qualityMap[deviceId]!!]
        } else {
            info.VideoQuality = 1
        }
        playYunVoice = MMKVHelper.get().decodeBoolean("play_yun_phone_voice", true)
        if (!playYunVoice) {
            // Silence is set only when voice is off; otherwise the ConnectInfo default is left in
            // place.
            info.Silence = 1
        }
        // AuthParams is the JSON of user id, token, device id and 55. DeviceId is taken from the
        // same bean, so both stay in step.
        val authParams = AuthParamsBean(LdCloudManager.getUserId(), LdCloudManager.getToken(), deviceId, 55)
        info.AuthParams = GsonUtils.toJson(authParams)
        info.DeviceId = authParams.deviceId.toString()
        return info
    }

    /**
     * Both sides must exceed 2200 px. For example, 2560x1600 keeps the stored size because 1600
     * fails the second check, while 2560x2400 forces 2.
     */
    private fun checkLargeScreen() {
        runCatching {
            if (com.ld.commonlib.utils.ScreenUtils.getScreenWidth() > 2200 && com.ld.commonlib.utils.ScreenUtils.getScreenHeight() > 2200) {
                deviceScreenSize = 2
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Wraps the current device id in a one-element list, which the restart DTO needs as an int
     * array.
     */
    private fun getDeviceIds(): List<Int> {
        val list = ArrayList<Int>()
        list.add(deviceId)
        return list
    }

    private fun getPort(): Int {
        return if (TextUtils.isEmpty(accessPort)) {
            0
        } else {
            accessPort!!.toInt()
        }
    }

    fun getYunPhoneFromDeviceId(list: List<YunPhone>, deviceId: Int): YunPhone? {
        for (phone in list) {
            if (phone.deviceId == deviceId) {
                return phone
            }
        }
        return null
    }

    private fun addContentRlLayoutChangeListener() {
        runCatching {
            if (deviceScreenSize == 2) {
                content_rl!!.addOnLayoutChangeListener(this)
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The text is cleared before focusing, so the watcher's cached value and the field both start
     * empty.
     */
    private fun requestFocus() {
        runCatching {
            clearTextContent()
            etText?.requestFocus()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Each action has one button in the portrait bottom bar and a "right_" twin in the landscape
     * side bar. Both members of a pair trigger the same method.
     */
    private fun initFindView() {
        runCatching {
            yunSwitch = findViewById(R.id.yun_switch)
            yunShowFloat = findViewById(R.id.yun_show_float)
            rightYunSwitch = findViewById(R.id.right_yun_switch)
            rightYunShowFloat = findViewById(R.id.right_yun_show_float)
            bottomView = findViewById(R.id.bottomView)
            manageBottom = findViewById(R.id.manage_bottom)
            manageRight = findViewById(R.id.manage_right)
            tip = findViewById(R.id.tip)
            loadingStatus = findViewById(R.id.loadingStatus)
            videoView = findViewById(R.id.videoView)
            video_content = findViewById(R.id.video_content)
            content_rl = findViewById(R.id.content_rl)
            statusBarRight = findViewById(R.id.status_bar_right)
            rightView = findViewById(R.id.rightView)
            etText = findViewById(R.id.edit)
            findViewById<View>(R.id.menu).setOnClickListener {
                runCatching {
                    sendFunctionKey(LdCloudSdkApi.KEY_APPSELECT)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.right_menu).setOnClickListener {
                runCatching {
                    sendFunctionKey(LdCloudSdkApi.KEY_APPSELECT)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.home).setOnClickListener {
                runCatching {
                    sendFunctionKey(LdCloudSdkApi.KEY_HOMEPAGE)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.right_home).setOnClickListener {
                runCatching {
                    sendFunctionKey(LdCloudSdkApi.KEY_HOMEPAGE)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.back).setOnClickListener {
                runCatching {
                    sendFunctionKey(LdCloudSdkApi.KEY_BACK)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.right_back).setOnClickListener {
                runCatching {
                    sendFunctionKey(LdCloudSdkApi.KEY_BACK)
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.yun_switch).setOnClickListener {
                runCatching {
                    showSwitchYunPhonePopup()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.right_yun_switch).setOnClickListener {
                runCatching {
                    showSwitchYunPhonePopup()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.yun_show_float).setOnClickListener {
                runCatching {
                    showLeftDialog()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.right_yun_show_float).setOnClickListener {
                runCatching {
                    showLeftDialog()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.yun_exit).setOnClickListener {
                runCatching {
                    exitYunPhone()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            findViewById<View>(R.id.right_yun_exit).setOnClickListener {
                runCatching {
                    exitYunPhone()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Open popups are closed because each one is built for a single orientation. Bars, video size,
     * the layout listener and the drag positions are reapplied for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        runCatching {
            super.onConfigurationChanged(newConfig)
            closeDialog()
            setConfigChangeView(newConfig.orientation)
            setDeviceScreenSize()
            addContentRlLayoutChangeListener()
            setCacheDragPosition()
            // Any non-portrait configuration locks the activity to sensor landscape, so it can
            // flip between the two landscape sides but not return to portrait by rotation alone.
            if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * 重启退出该页面
     */
    private fun restartExit() {
        runCatching {
            com.blankj.utilcode.util.ToastUtils.showShort("重启中...")
            RxBus.getInstance().send(28, deviceId)
            finish()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * 重启设备
     */
    private fun restartDevice() {
        runCatching {
            if (YunPhoneUtils.isAdbRebootYun(cardType, deviceId)) {
                HWFactory.getInstance().restartYunPhones(deviceId.toString())
                RxBus.getInstance().send(28, deviceId)
                com.blankj.utilcode.util.ToastUtils.showShort("${YunPhoneUtils.getDeviceName(note, alias, deviceId)}${getString(R.string.common_baidu_restart_hint)}")
                finish()
            } else {
                mYunPhoneViewModel.requestRestartPhone(
                    DeviceControlsDTO(
                        getDeviceIds().toIntArray(),
                        LdCloudManager.getToken(),
                        LdCloudManager.getUserId()
                    )
                )
                    .onEach {
                        restart()
                    }
                    .catch { cause: Throwable ->
                    }
                    .request(lifecycleScope)
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Reuses the popup unless it was built for another orientation; in that case it is dismissed,
     * destroyed and rebuilt. Listeners are attached only when a popup is created, so a reused
     * popup keeps its handlers.
     */
    private fun showLeftDialog() {
        runCatching {
            if (isFinishing) {
                return
            }
            if (mYunPhoneControlPopup != null) {
                if (mYunPhoneControlPopup!!.orientation != getOrientation()) {
                    mYunPhoneControlPopup!!.dismiss()
                    mYunPhoneControlPopup!!.onDestroy()
                    mYunPhoneControlPopup = null
                }
            }
            if (mYunPhoneControlPopup == null) {
                mYunPhoneControlPopup = YunPhoneControlPopup(
                    this,
                    cardType,
                    yunPhone?.getDeviceName(),
                    mPhoneId,
                    deviceId,
                    note,
                    alias,
                    isEmulator
                )
                // The popup reports a quality index, which switchMode maps through
                // CommonUtils.getQuantityType for this card type.
                mYunPhoneControlPopup!!.setIModelClickListener {
                    runCatching {
                        switchMode(it)
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
                mYunPhoneControlPopup!!.setControlViewClick {
                    runCatching {
                        it?.let {
                            when (it.id) {
                                R.id.rt_upload_file -> {
                                    switchUpload()
                                }
                                R.id.fl_back -> {
                                    sendFunctionKey(LdCloudSdkApi.KEY_BACK)
                                }
                                R.id.fl_home -> {
                                    sendFunctionKey(LdCloudSdkApi.KEY_HOMEPAGE)
                                }
                                R.id.fl_menu -> {
                                    sendFunctionKey(LdCloudSdkApi.KEY_APPSELECT)
                                }
                                R.id.rf_copy -> {
                                    TextCopyUtils.copyTextToClipBoard(this, deviceId.toString())
                                }
                                R.id.fl_is_show_virtual_key -> {
                                    changeVirtualKey()
                                }
                                R.id.rt_switch_yun_phone -> {
                                    showSwitchYunPhonePopup()
                                }
                                R.id.rt_exit_yun_phone -> {
                                    exitYunPhone()
                                }
                                else -> {
                                }
                            }
                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
                // On the emulator the popup's back press falls back to the default back handling.
                // Otherwise, for example, presses at 0 ms and 2500 ms exit, while presses at 0 ms
                // and 3500 ms only toast twice. The timer is shared with onKeyDown.
                mYunPhoneControlPopup!!.setControlBackPress {
                    runCatching {
                        if (isEmulator) {
                            super@YunPhoneActivity.onBackPressed()
                        } else {
                            mYunPhoneControlPopup?.let {
                                if (it.isShowing) {
                                    //判断是否按返回键退出应用判断
                                    val currentTimeMillis = System.currentTimeMillis()
                                    if (currentTimeMillis - mLastClickTime > 3000) {
                                        mLastClickTime = currentTimeMillis
                                        showToast(getString(R.string.common_exit_yun_app))
                                    } else {
                                        mYunPhoneControlPopup!!.stopCountDownTimer()
                                        exitYunPhone()
                                    }
                                }
                            }

                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            }
            // The soft keyboard is hidden before the popup appears, so it does not cover the
            // popup.
            KeyboardUtils.hideSoftInput(etText!!)
            mYunPhoneControlPopup!!.showPopupWindow()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Toggles the key bar and stores the new value. If that leaves both the bar and the floating
     * button off, the button is switched back on, so the control popup still has an entry point.
     */
    private fun changeVirtualKey() {
        runCatching {
            if (mYunPhoneControlPopup != null) {
                mYunPhoneControlPopup!!.dismiss()
            }
            isShowBottomView = !isShowBottomView
            MMKVHelper.get().encodeBoolean("is_show_virtual_key", isShowBottomView)
            if (!isShowBottomView && !isUseFloatActionBtn) {
                isUseFloatActionBtn = true
                MMKVHelper.get().encodeBoolean("is_use_float_action_btn", true)
            }
            setConfigChangeView(getOrientation())
            setDeviceScreenSize()
            setTabletSize(getOrientation())
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    /**
     * Writes guide_state "1" and posts event 77 with the device id as a string before finishing.
     * switchDevices posts the same event.
     */
    private fun exitYunPhone() {
        runCatching {
            MMKVHelper.get()
                .encodeString("guide_state", "1")
            //显示预览
            getPreView()
            finish()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    private fun getPreView() {
        RxBus.getInstance().send(77, deviceId.toString())
    }

    /**
     * The key code is narrowed to Short for the SDK. Without a render manager the call does
     * nothing.
     */
    private fun sendFunctionKey(keycode: Int) {
        runCatching {
            if (mRenderView != null) {
                mRenderView!!.SendFunctionKey(keycode.toShort())
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    /**
     * Stores the position as DragFloatBean JSON under one key per orientation. The isPortrait
     * argument picks the key and comes from which button was dragged.
     */
    private fun updateDragPosition(isPortrait: Boolean, x: Float, y: Float) {
        runCatching {
            if (isPortrait) {
                MMKVHelper.get().encodeString(
                    "drag_orientation_portrait",
                    GsonUtils.toJson(DragFloatBean(x, y))
                )
            } else {
                MMKVHelper.get().encodeString(
                    "drag_orientation_landscape",
                    GsonUtils.toJson(DragFloatBean(x, y))
                )
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Runs only while ConnectInfo has no Ip, that is, while the session still uses the SDK's own
     * routing, and at most once per 1000 ms; for example, calls at 10,000 ms and 10,600 ms trigger
     * a single request. Once a line with a non-empty ip returns, it is stored in ConnectInfo and
     * the session reconnects through it with a toast; an empty ip changes nothing.
     */
    private fun changeBgpNet() {
        runCatching {
            val currentTimeMillis = SystemClock.elapsedRealtime()
            if (mConnectInfo != null) {
                //过滤1秒内的重复切换
                if (TextUtils.isEmpty(mConnectInfo!!.Ip) && currentTimeMillis - lastSwitchTimes > 1000) {
                    lastSwitchTimes = currentTimeMillis
                    sourceIp =
                        LdCloudSdkApi.instance().native_get_ip_tob(
                            UCID,
                            deviceId.toString()
                        )
                    sourcePort =
                        LdCloudSdkApi.instance().native_get_port_tob(
                            UCID,
                            deviceId.toString()
                        )
                    BgpManager.getInstance().requestBgpLine(
                        LibApplicationUtils.getApplication(),
                        deviceId,
                        sourceIp,
                        sourcePort
                    ) { errCode, ip, port ->
                        runCatching {
                            if (!TextUtils.isEmpty(ip)) {
                                mConnectInfo!!.Ip = ip
                                mConnectInfo!!.Port = port
                                retryConnect(ip, port, "连接缓慢，优化线路中", true)
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Returns at once after a kick-out. Otherwise it retries on the stored BGP address if one
     * exists, or on SDK routing if not. The SDK log folder is uploaded on every call that passes
     * the kick-out check.
     */
    private fun networkDisconnectRetryConnect(commonId: Int, toast: Boolean) {
        runCatching {
            if (kickOut) {
                return
            }
            var ip: String? = null
            var port = 0
            if (mConnectInfo != null && !TextUtils.isEmpty(mConnectInfo!!.Ip)) {
                ip = mConnectInfo!!.Ip
                port = mConnectInfo!!.Port
            }
            // 自动重连次数最多 3 次
            val maxCount = if (LdCloudManager.number_of_reconnections > 3) 3 else LdCloudManager.number_of_reconnections
            networkDisconnectRetryConnectCount++
            if (networkDisconnectRetryConnectCount <= maxCount) {
                // The first attempt toasts only if the caller asked for it; the second and later
                // attempts always toast.
                retryConnect(ip, port, "重连中...", networkDisconnectRetryConnectCount > 1 || toast)
            } else if (commonId == 109 && !videoStreamTimeoutIsChangeBgp && mConnectInfo != null && TextUtils.isEmpty(mConnectInfo!!.Ip)) {
                videoStreamTimeoutIsChangeBgp = true
                isBGP = 1
                changeBgpNet()
            } else {
                // The address is copied into locals so the dialog retries with the address current
                // at the time it was built.
                val retryIp = ip
                val retryPort = port
                runOnUiThread {
                    runCatching {
                        selectDialog = SelectDialog()
                        selectDialog!!.setTitleText(getString(R.string.common_device) + " " + deviceId)
                        selectDialog!!.setSubtitleText(getString(R.string.common_tip_network_abnormal))
                        selectDialog!!.setRightText(getString(R.string.common_confirm))
                        selectDialog!!.setLeftText(getString(R.string.common_cancel))
                        // The left button resets the counter and reconnects; the right button ends
                        // the session.
                        selectDialog!!.setLeftClickListener {
                            runCatching {
                                networkDisconnectRetryConnectCount = 0
                                retryConnect(retryIp, retryPort, "重连中...", true)
                            }.onFailure {
                                MethodExceptionHandler.handleException(it)
                            }
                        }
                        selectDialog!!.setRightClickListener {
                            runCatching {
                                finish()
                            }.onFailure {
                                MethodExceptionHandler.handleException(it)
                            }
                        }
                        selectDialog!!.show(supportFragmentManager, TAG)
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            }
            yunPhoneViewModel!!.uploadSdkLog(cacheDir.absolutePath + "/ld/sdk/log")
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Needs both mRenderView and mConnectInfo, otherwise only the flag changes. The toast sits
     * 40dp from the bottom edge in portrait or 40dp from the right edge in landscape.
     */
    private fun retryConnect(ip: String?, port: Int, message: String, toast: Boolean) {
        runCatching {
            isRetryConnect = true
            runOnUiThread {
                runCatching {
                    if (mRenderView != null && mConnectInfo != null) {
                        if (toast) {
                            val bottomY = DimensionUtils.dp2px(40f).toInt()
                            if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                                ToastHelper.showRightBottom(message, 0, bottomY)
                            } else {
                                ToastHelper.showRightBottom(message, bottomY, 0)
                            }
                        }
                        // The existing client on this render view is closed before a new one is
                        // opened on it. A non-empty ip connects directly with the user's
                        // credentials; otherwise the SDK's routing by Ucid and device id is used.
                        LdCloudSdkApi.instance().native_close_client(mRenderView)
                        if (!TextUtils.isEmpty(ip)) {
                            LdCloudSdkApi.instance().native_start_client_ex(
                                LdCloudManager.getUserId(),
                                LdCloudManager.getToken(),
                                ip,
                                port,
                                mRenderView,
                                mConnectInfo!!.VideoQuality,
                                mConnectInfo!!.DeviceType,
                                mConnectInfo!!.Locale,
                                mConnectInfo!!.Silence,
                                mConnectInfo!!.Force_Software,
                                mConnectInfo!!.SysLocal,
                                mConnectInfo!!.AuthParams
                            )
                        } else {
                            LdCloudSdkApi.instance().native_start_client_tob(
                                UCID,
                                deviceId.toString(),
                                mRenderView,
                                mConnectInfo!!.VideoQuality,
                                mConnectInfo!!.DeviceType,
                                mConnectInfo!!.Locale,
                                mConnectInfo!!.Silence,
                                mConnectInfo!!.Force_Software,
                                mConnectInfo!!.SysLocal,
                                mConnectInfo!!.AuthParams,
                                mConnectInfo!!.IsOversea,
                                0,
                                "",
                                0
                            )
                        }
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * kickOut is set before the dialog appears, so disconnect notifications arriving meanwhile do
     * not reconnect. The right button does nothing itself; finishing happens in the dismiss
     * listener.
     */
    private fun showKickOut(content: String) {
        runCatching {
            kickOut = true
            selectDialog = SelectDialog(false, true)
            selectDialog!!.setTitleText(getString(R.string.common_tip))
            selectDialog!!.setSubtitleText(content)
            selectDialog!!.setRightText(getString(R.string.common_ok))
            selectDialog!!.setRightClickListener { view: View? -> }
            selectDialog!!.setSelectDismissListener {
                runCatching {
                    finish()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            selectDialog!!.show(supportFragmentManager, TAG)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * In portrait, rightView and manageRight are hidden; landscape mirrors this with bottomView
     * and manageBottom. The floating button for the current orientation is hidden only when the
     * bar is shown and the float option is off, so hiding the bar always brings the floating
     * button back.
     */
    private fun setConfigChangeView(orientation: Int) {
        runCatching {
            if (rightView == null || bottomView == null) {
                return
            }
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.setVisibility(rightView, View.GONE)
                if (isShowBottomView) {
                    ViewUtils.setVisibility(bottomView, View.VISIBLE)
                    if (!isUseFloatActionBtn) {
                        yunSwitch!!.visibility = View.GONE
                        yunShowFloat!!.visibility = View.VISIBLE
                    } else {
                        yunSwitch!!.visibility = View.VISIBLE
                        yunShowFloat!!.visibility = View.GONE
                    }
                } else {
                    ViewUtils.setVisibility(bottomView, View.GONE)
                }
                ViewUtils.setVisibility(manageRight, View.GONE)
                if (!isUseFloatActionBtn && isShowBottomView) {
                    ViewUtils.setVisibility(manageBottom, View.GONE)
                } else {
                    ViewUtils.setVisibility(manageBottom, View.VISIBLE)
                }
            } else {
                ViewUtils.setVisibility(bottomView, View.GONE)
                if (isShowBottomView) {
                    ViewUtils.setVisibility(rightView, View.VISIBLE)
                    if (!isUseFloatActionBtn) {
                        rightYunSwitch!!.visibility = View.GONE
                        rightYunShowFloat!!.visibility = View.VISIBLE
                    } else {
                        rightYunSwitch!!.visibility = View.VISIBLE
                        rightYunShowFloat!!.visibility = View.GONE
                    }
                } else {
                    ViewUtils.setVisibility(rightView, View.GONE)
                }
                if (!isUseFloatActionBtn && isShowBottomView) {
                    ViewUtils.setVisibility(manageRight, View.GONE)
                } else {
                    ViewUtils.setVisibility(manageRight, View.VISIBLE)
                }
                ViewUtils.setVisibility(manageBottom, View.GONE)
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The two orientations are restored independently. Unparseable JSON only prints a stack trace
     * and leaves that button where it was.
     */
    private fun setCacheDragPosition() {
        runCatching {
            val portraitStr = MMKVHelper.get().decodeString("drag_orientation_portrait")
            if (!TextUtils.isEmpty(portraitStr)) {
                try {
                    val (x, y) = GsonUtils.fromJson(portraitStr, DragFloatBean::class.java)
                    manageBottom!!.setXYPosition(x, y)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val landscapeStr = MMKVHelper.get().decodeString("drag_orientation_landscape")
            if (!TextUtils.isEmpty(landscapeStr)) {
                try {
                    val (x, y) = GsonUtils.fromJson(landscapeStr, DragFloatBean::class.java)
                    manageRight!!.setXYPosition(x, y)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * 9:16 fitting applies only with size 2, off the emulator, and outside multi-window mode;
     * every other case stretches the video to its container. Before the first layout content_rl
     * measures 0x0, which the fitting method also turns into MATCH_PARENT; onLayoutChange calls
     * again once real sizes exist.
     */
    private fun setDeviceScreenSize() {
        runCatching {
            val isInMultiWindowMode =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode
            if (deviceScreenSize == 2 && !LdCloudManager.isEmulator && !isInMultiWindowMode) {
                setDevice_9_16_ScreenSize(content_rl!!.width, content_rl!!.height)
            } else {
                if (videoView!!.layoutParams is FrameLayout.LayoutParams) {
                    val params = videoView!!.layoutParams as FrameLayout.LayoutParams
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT
                    videoView!!.layoutParams = params
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The spacer in the landscape bar appears only at 270-degree rotation with the bar shown and a
     * non-portrait orientation. With a null handler the listener runs on the calling thread's
     * looper, here the main thread.
     */
    private fun setDisplayListener() {
        runCatching {
            mDisplayListener = object : DisplayManager.DisplayListener {
                override fun onDisplayChanged(displayId: Int) {
                    runCatching {
                        if (statusBarRight == null) {
                            return
                        }
                        val rotation = com.ld.commonlib.utils.ScreenUtils.getScreenRotation(
                            this@YunPhoneActivity
                        )
                        if (rotation == 270 && isShowBottomView && getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                            ViewUtils.setVisibility(statusBarRight, View.VISIBLE)
                        } else {
                            ViewUtils.setVisibility(statusBarRight, View.GONE)
                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }

                override fun onDisplayAdded(displayId: Int) {}
                override fun onDisplayRemoved(displayId: Int) {}
            }
            val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            displayManager.registerDisplayListener(mDisplayListener, null)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * In split-screen the bars follow the remote phone's orientation rather than the window's:
     * value 0 lays out as portrait, anything else as landscape. Outside multi-window it does
     * nothing.
     */
    private fun setMultiWindowMode(value: Int) {
        runCatching {
            if (isFinishing || isDestroyed) {
                return
            }
            //Android 7.0及以上的分屏模式下处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
                if (value == 0) {
                    setConfigChangeView(Configuration.ORIENTATION_PORTRAIT)
                } else {
                    setConfigChangeView(Configuration.ORIENTATION_LANDSCAPE)
                }
                setCacheDragPosition()
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The spacer's width equals the status bar height, so the landscape bar can leave room for the
     * status bar when the display is rotated to 270.
     */
    private fun setStatusBarRightWidth() {
        runCatching {
            statusBarSize = BarUtils.getStatusBarHeight()
            if (statusBarSize >= 0) {
                if (statusBarRight!!.layoutParams is LinearLayout.LayoutParams) {
                    val params = statusBarRight!!.layoutParams as LinearLayout.LayoutParams
                    params.width = statusBarSize
                    statusBarRight!!.layoutParams = params
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Posts the preview event for the current device, then finishes. finish only marks this
     * activity as finishing, so switchYunPhone can still start the next session from it.
     */
    internal fun switchDevices(groupId: Int, recordsBean: YunPhone?) {
        runCatching {
            enterGroupId = groupId
            if (mYunPhoneChangeDevicePopup != null && mYunPhoneChangeDevicePopup!!.isShowing) {
                mYunPhoneChangeDevicePopup!!.dismiss()
            }
            getPreView()
            finish()
            switchYunPhone(recordsBean)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * In landscape the current rotation is saved, so notification 3 in the next session can choose
     * reverse landscape for 270. The new session gets empty phone id, note and alias, port "0",
     * ipType 0 and useStatus 0, and keeps this group and end time.
     */
    private fun switchYunPhone(recordsBean: YunPhone?) {
        if (recordsBean == null) {
            return
        }
        runCatching {
            if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                LdCloudManager.yunPhoneScreenRotation = com.ld.commonlib.utils.ScreenUtils.getScreenRotation(
                    this@YunPhoneActivity
                )
            }
            YunPhoneActivity.startActivity(
                this,
                com.ld.commonlib.utils.ScreenUtils.isLandscape(),
                "",
                recordsBean.deviceId,
                recordsBean.publicIp,
                "0",
                recordsBean.deviceStatus,
                0,
                recordsBean.deviceType,
                "", "", 0, enterGroupId, endTime
            )
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Hands the cloud disk screen everything needed to reopen this device, including the possibly
     * "m."-prefixed ip.
     */
    private fun switchUpload() {
        runCatching {
            CloudDiskHelper.launcherCloudDisk(
                this,
                CloudDiskDeviceInfo(
                    mPhoneId,
                    deviceId,
                    ip,
                    accessPort,
                    cardType,
                    note,
                    alias,
                    useStatus,
                    enterGroupId,
                    endTime
                )
            )
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * First normalises the container to the orientation: in portrait the width is the shorter side
     * and the height the longer one, in landscape the reverse. The bar height is then taken from
     * the height in portrait or from the width in landscape.
     */
    private fun setDevice_9_16_ScreenSize(w: Int, h: Int) {
        var rootViewWidth = w
        var rootViewHeight = h
        runCatching {
            if (videoView!!.layoutParams is FrameLayout.LayoutParams) {
                val params = videoView!!.layoutParams as FrameLayout.LayoutParams
                if (rootViewWidth > 0 && rootViewHeight > 0) {
                    if (rootViewWidth != rootViewHeight) {
                        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                            rootViewWidth =
                                min(rootViewWidth.toDouble(), rootViewHeight.toDouble()).toInt()
                            rootViewHeight = max(
                                w.toDouble(),
                                h.toDouble()
                            ).toInt()
                        } else {
                            rootViewWidth =
                                max(rootViewWidth.toDouble(), rootViewHeight.toDouble()).toInt()
                            rootViewHeight = min(
                                w.toDouble(),
                                h.toDouble()
                            ).toInt()
                        }
                    }
                    var buttonH = 0
                    if (isShowBottomView) {
                        buttonH = AutoSizeUtils.dp2px(LibApplicationUtils.getApplication(), 36f)
                    }
                    // Portrait tries full width first. With 1080x2200 and a 108 px bar, 1080*16/9
                    // = 1920 fits within 2092, giving 1080x1920. With 1080x1800 it does not fit,
                    // so the height becomes 1692 and the width 1692*9/16 = 951.
                    if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        val xH = (rootViewWidth * 16f / 9).toInt()
                        if (xH <= rootViewHeight - buttonH) {
                            params.height = xH
                            params.width = rootViewWidth
                        } else {
                            val xW = ((rootViewHeight - buttonH) * 9 / 16f).toInt()
                            if (xW <= rootViewWidth) {
                                params.height = rootViewHeight - buttonH
                                params.width = xW
                            } else {
                                params.height = FrameLayout.LayoutParams.MATCH_PARENT
                                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                            }
                        }
                    } else {
                        // Landscape: xW is the width left beside the bar, and xH is the 16:9 width
                        // that matches the full height. With 2200x1080 and a 108 px bar, 1920 fits
                        // within 2092, giving 1920x1080; otherwise the height is derived from xW.
                        val xW = rootViewWidth - buttonH
                        val xH = (rootViewHeight * 16f / 9).toInt()
                        if (xH <= xW) {
                            params.width = xH
                            params.height = rootViewHeight
                        } else {
                            val xH1 = (xW * 9 / 16f).toInt()
                            if (xH1 <= rootViewHeight) {
                                params.height = xH1
                                params.width = xW
                            } else {
                                params.height = FrameLayout.LayoutParams.MATCH_PARENT
                                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                            }
                        }
                    }
                } else {
                    // A zero or negative size, for example before the first layout, stretches the
                    // video to its container.
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT
                }
                videoView!!.layoutParams = params
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The watcher's cached text is reset together with the field, so the cleared field and the
     * watcher's state match.
     */
    private fun clearTextContent() {
        runCatching {
            if (mHWTextWatcher != null) {
                mHWTextWatcher!!.cacheBefore = ""
            }
            if (etText != null) {
                etText!!.setText("")
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * 处理键盘消息
     * @param deviceKeyBoardBean DeviceKeyBoardBean
     */
    private fun dealKeyBoardMsg(deviceKeyBoardBean: DeviceKeyBoardBean?) {
        runCatching {
            if (isEmulator) {
                return
            }
            runOnUiThread {
                runCatching {
                    if (deviceKeyBoardBean != null) {
                        if (deviceKeyBoardBean.isIMEIsActive) {
                            deviceKeyBoardBean.inputType?.let {
                                // The remote field's input type is mirrored only for number, phone
                                // and URI kinds. For example, TYPE_CLASS_NUMBER with
                                // TYPE_NUMBER_FLAG_DECIMAL keeps its type, while a text password
                                // type falls back to plain TYPE_CLASS_TEXT.
                                if ((it.toInt() and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                                    || it.toInt() == InputType.TYPE_NUMBER_FLAG_DECIMAL
                                    || it.toInt() == InputType.TYPE_TEXT_VARIATION_URI
                                    || (it.toInt() and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
                                    || it.toInt() == InputType.TYPE_NUMBER_FLAG_SIGNED
                                    || (it.toInt() and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE
                                ) {
                                    etText!!.inputType = it
                                } else {
                                    etText!!.inputType = InputType.TYPE_CLASS_TEXT
                                }
                            }
                            val imeOptions = deviceKeyBoardBean.getImeOptions()
                            // Search and send actions are kept, with full-screen extract UI turned
                            // off; any other action gets the fixed value below.
                            if (imeOptions != null
                                && (imeOptions.toInt() == EditorInfo.IME_ACTION_SEARCH
                                        || imeOptions.toInt() == EditorInfo.IME_ACTION_SEND)
                            ) {
                                etText!!.setImeOptions(imeOptions.toInt() or EditorInfo.IME_FLAG_NO_EXTRACT_UI)
                            } else {
                                etText!!.setImeOptions(268435458)
                            }
                            // The field is moved and the keyboard shown only if the keyboard is
                            // not already up, using the last touch point on the render view.
                            if (!LdKeyBoardUtils.isSoftInputVisible(this)) {
                                setEditTextLocation(lastX, lastY)
                            }
                        } else {
                            clearTextContent()
                            KeyboardUtils.hideSoftInput(
                                etText!!
                            )
                        }
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The left margin follows the touch x. The top margin is touch y scaled by 1.045, capped at
     * the video's bottom edge scaled the same way, so the field stays near the touched spot but
     * not below the video.
     */
    private fun setEditTextLocation(x: Float, y: Float) {
        runCatching {
            ViewUtils.setVisibility(etText, View.VISIBLE)
            requestFocus()
            if (etText!!.layoutParams is RelativeLayout.LayoutParams) {
                val params = etText!!.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = x.toInt()
                val yTemp = (y * 1.045f).toInt()
                var videoSurfaceViewH = videoView!!.height
                // In 9:16 mode the video is centered inside video_content, so its bottom edge is
                // status bar + half the spare height + video height; for example 72 +
                // (2000-1920)/2 + 1920 = 2032. A touch at y 2000 gives 2090 > 2032, so the top
                // margin becomes 2032*1.045 = 2123.
                if (deviceScreenSize == 2) {
                    videoSurfaceViewH =
                        statusBarSize + (video_content!!.height - videoSurfaceViewH) / 2 + videoSurfaceViewH
                }
                if (yTemp > videoSurfaceViewH) {
                    params.topMargin = (videoSurfaceViewH * 1.045f).toInt()
                } else {
                    params.topMargin = yTemp
                }
                etText!!.layoutParams = params
            }
            KeyboardUtils.showSoftInput(
                etText!!
            )
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Each tick builds a new list request flow and launches it on lifecycleScope. Responses go to
     * handleCircleResponse and errors to handleCircleRequestError. Failures while building the
     * flow are caught per tick, so the schedule keeps running.
     */
    private fun startCircleRequest() {
        runCatching {
            statusScheduler.scheduleWithFixedDelay(
                {
                    runCatching {
                        CloudMainRepo().requestYunPhoneList()
                            .onEach { response -> handleCircleResponse(response) }
                            .catch { cause: Throwable -> handleCircleRequestError(cause) }
                            .request(lifecycleScope)
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                },
                START_TIME, TIME_INTERNAL, TimeUnit.MILLISECONDS
            )
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * shutdownNow interrupts a running tick and drops pending ones. The executor cannot be reused,
     * so a later startCircleRequest would be rejected and land in the exception handler.
     */
    private fun stopCircleRequest() {
        runCatching {
            statusScheduler.shutdownNow()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Applies only on tablets in emulator mode. For a portrait remote (1) the width becomes the
     * measured height times 0.5625; for example 1600 gives 900. It does nothing until the view has
     * been measured. Any other value fills both dimensions.
     */
    private fun setTabletSize(remoteOrientation: Int) {
        runCatching {
            if (TabletUtils.isTablet() && LdCloudManager.isEmulator) {
                //1 竖屏，0 横屏
                if (videoView!!.layoutParams is FrameLayout.LayoutParams) {
                    val params = videoView!!.layoutParams as FrameLayout.LayoutParams
                    if (remoteOrientation == 1) {
                        if (videoView!!.measuredHeight > 0) {
                            params.width = (videoView!!.measuredHeight * 0.5625f).toInt()
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                            videoView!!.layoutParams = params
                        }
                    } else {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        videoView!!.layoutParams = params
                    }
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * An index outside the quality list for this card type is ignored.
     */
    private fun switchMode(position: Int) {
        runCatching {
            if (mRenderView != null) {
                val quantityType = CommonUtils.getQuantityType(cardType)
                if (position < quantityType.size) {
                    mRenderView!!.SwitchVideoQuality(quantityType[position])
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    private fun setShowBottomView(showBottomView: Boolean) {
        runCatching {
            this.isShowBottomView = showBottomView
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    private fun showSwitchYunPhonePopup() {
        runCatching {
            mYunPhoneChangeDevicePopup = YunPhoneChangeDevicePopup(
                this,
                deviceId,
                lifecycleScope,
                enterGroupId,
                isEmulator
            )
            // A null phone is ignored. yunPhone is replaced before the line check, so the check's
            // listener and the rest of the activity see the chosen device.
            mYunPhoneChangeDevicePopup!!.setDeviceItemClickListener { phone, groupId ->
                runCatching {
                    phone?.let {
                        // The line check goes through SwitchYunPhoneListener: loading while it runs,
                        // then the switch, through the accelerated line when one is kept.
                        yunPhone = it
                        BgpManager.getInstance().checkDeviceLine(it.deviceId, SwitchYunPhoneListener(this, it, groupId))
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            mYunPhoneChangeDevicePopup!!.setCustomSelectDeviceId(deviceId)
            // A new popup is built on each call, and showing it is delayed by 150 ms.
            Handler().postDelayed({
                runCatching {
                    mYunPhoneChangeDevicePopup!!.showPopupWindow()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }, 150)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Called by the render SDK with an event kind and value, plus a buffer for kind 40. Work that
     * touches views is posted with runOnUiThread. Events that arrive after the activity started
     * finishing are dropped.
     */
    override fun notify(i: Int, value: Int, buffer: ByteBuffer) {
        runCatching {
            val notifyMessage = "收到云sdk notify通知 i==$i  value=$value"
            if (isFinishing || isDestroyed) {
                return
            }
            when (i) {
                // Kind 0 carries the frame rate. The popup shows the number when it is open, and
                // the floating buttons are recolored only when the rate crosses into another
                // status bucket.
                0 -> {
                    runOnUiThread {
                        runCatching {
                            if (mYunPhoneControlPopup?.isShowing == true) {
                                mYunPhoneControlPopup!!.setFps(value.toString())
                            }
                            //设置悬浮球帧率颜色
                            val currentFpsStatus = FpsUtils.getFpsStatus(value)
                            if (currentFpsStatus != oldFpsStatus) {
                                FpsUtils.setFpsDragButton(
                                    LibApplicationUtils.getApplication(),
                                    manageBottom,
                                    manageRight,
                                    value
                                )
                                oldFpsStatus = currentFpsStatus
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }
                // Kind 1 is the connection result, where 0 means the picture connected. Retry and
                // BGP bookkeeping is cleared on any result. Only a success resets the disconnect
                // counter and hides the loading view.
                1 -> {
                    if (value == 0) {
                        LogUtil.i("画面连接成功")
                    } else {
                        LogUtil.e("画面连接失败")
                    }
                    if (isRetryConnect) {
                        isRetryConnect = false
                        isBGP = 0
                        sourceIp = ""
                        sourcePort = 0
                    }
                    if (value == 0) {
                        runOnUiThread {
                            runCatching {
                                //重置断开次数
                                networkDisconnectRetryConnectCount = 0
                                if (loadingStatus != null) {
                                    ViewUtils.setVisibility(loadingStatus, View.GONE)
                                }
                            }.onFailure {
                                MethodExceptionHandler.handleException(it)
                            }
                        }
                    }
                }
                // Kind 2 with a non-zero value is a stream failure. For -2, -3 and -4 the next
                // connection forces software decoding and the first retry has no toast; for
                // example, value -3 sets Force_Software, which retryConnect passes to the SDK.
                // Other values retry with a toast.
                2 -> {
                    if (isRetryConnect) {
                        isRetryConnect = false
                        isBGP = 0
                        sourceIp = ""
                        sourcePort = 0
                    }
                    if (value != 0) {
                        if (value != -4 && value != -3 && value != -2) {
                            networkDisconnectRetryConnect(i, true)
                        } else {
                            if (mConnectInfo != null) {
                                //强制软解码
                                mConnectInfo!!.Force_Software = true
                            }
                            networkDisconnectRetryConnect(i, false)
                        }
                    }
                }
                // Kind 3 is the remote phone's orientation: 0 locks portrait; anything else locks
                // landscape, reversed when the saved rotation is 270. The same value also drives
                // the tablet sizing and the split-screen layout.
                3 -> {
                    runOnUiThread {
                        runCatching {
                            var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            if (value == 0) {
                                setTabletSize(1)
                            } else {
                                setTabletSize(0)
                                orientation = if (LdCloudManager.yunPhoneScreenRotation == 270) {
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                } else {
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                }
                            }
                            requestedOrientation = orientation
                            setMultiWindowMode(value)
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }
                // Kind 4 is a command chosen by value. Camera and microphone starts from here
                // reset mPushMsgCameraInfoBean, so they use default parameters; values not listed
                // are ignored.
                4 -> {
                    when (value) {
                        1 -> {
                            restartDevice()
                        }
                        2 -> {
                            mPushMsgCameraInfoBean = null
                            runOnUiThread {
                                runCatching {
                                    checkCameraPermission(false)
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        3 -> {
                            mPushMsgCameraInfoBean = null
                            runOnUiThread {
                                runCatching {
                                    checkCameraPermission(true)
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        4 -> {
                            stopCamera()
                        }
                        5 -> {
                            stopCamera()
                        }
                        6 -> {
                            runOnUiThread {
                                runCatching {
                                    restartExit()
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        // Value 10 offers a clear action that sends the file-clear command to the
                        // device and closes the dialog.
                        10 -> {
                            runOnUiThread {
                                runCatching {
                                    selectDialog = SelectDialog(false, true)
                                    selectDialog!!.setTitleText(getString(R.string.common_warm_tip))
                                        .setSubtitleText(getString(R.string.common_yun_disk_space_enough))
                                        .setRightText(getString(R.string.common_clear))
                                        .setRightClickListener {
                                            runCatching {
                                                SendAdbUtils.sendStartFilesClear(deviceId)
                                                selectDialog!!.dismissSafely()
                                            }.onFailure {
                                                MethodExceptionHandler.handleException(it)
                                            }
                                        }
                                    selectDialog!!.show(supportFragmentManager, TAG)
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        11 -> {
                            runOnUiThread {
                                runCatching {
                                    ToastUtils.showToastLongGravity(getString(R.string.common_system_initialization))
                                    finish()
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        12 -> {
                            mPushMsgCameraInfoBean = null
                            runOnUiThread {
                                runCatching {
                                    checkRecordAudioPermission()
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        13 -> {
                            mPushMsgCameraInfoBean = null
                            runOnUiThread {
                                runCatching {
                                    stopPushRecode()
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        17 -> {
                            runOnUiThread {
                                runCatching {
                                    ToastUtils.showToastShortGravity(getString(R.string.yun_phone_certification_failure))
                                    finish()
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        18 -> {
                            runOnUiThread {
                                runCatching {
                                    val content = getString(
                                        R.string.yun_phone_login_kick_put,
                                        YunPhoneUtils.getDeviceName(note, alias, deviceId)
                                    )
                                    showKickOut(content)
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        20 -> {
                            runOnUiThread {
                                runCatching {
                                    val content =
                                        getString(R.string.yun_phone_authorize_cancel_kick_put)
                                    showKickOut(content)
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                // Kind 5 shows the timeout dialog. Its cancel button only dismisses; any other
                // click dismisses and ends the session.
                5 -> {
                    runOnUiThread {
                        runCatching {
                            val dialog = TimeOutTipsDialog(this@YunPhoneActivity, TimeFinishListener(this@YunPhoneActivity))
                            dialog.show()
                            dialog.setOnClickListener { view ->
                                runCatching {
                                    if (view != null && view.id == R.id.cancel_btn) {
                                        dialog.dismissSafe()
                                    } else {
                                        dialog.dismissSafe()
                                        finish()
                                    }
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }
                // Kind 40 carries a JSON message in the buffer. A model, brand or CPU in it is
                // saved at most once per 5000 ms. Returning early for a throttled message also
                // skips the camera, microphone and keyboard handling below for that message.
                40 -> {
                    val jsonMessage = SdkUtils.byteBufferToString(buffer)
                    //机型处理
                    val bean = SaveDeviceModelUtils.saveDeviceSaveDeviceModel(jsonMessage)
                    if (bean != null && (!TextUtils.isEmpty(bean.model) || !TextUtils.isEmpty(
                            bean.brand
                        ) || !TextUtils.isEmpty(bean.cpu))
                    ) {
                        if (System.currentTimeMillis() - lastPushMsgExTimes <= 5000) {
                            return
                        }
                        lastPushMsgExTimes = System.currentTimeMillis()
                        yunPhoneViewModel!!.saveMode(deviceId, bean)
                    }

                    //处理摄像头，麦
                    val cameraInfoBean = SdkUtils.getPushMsgExCameraInfo(jsonMessage)
                    // A push with start 0 stops the camera or microphone stream. Any other start
                    // value keeps its parameters in mPushMsgCameraInfoBean and asks for the
                    // permission, whose grant starts the stream with them.
                    if (cameraInfoBean != null) {
                        if ("camera" == cameraInfoBean.typestr) {
                            if (cameraInfoBean.start == 0) {
                                stopCamera()
                            } else {
                                mPushMsgCameraInfoBean = cameraInfoBean
                                runOnUiThread {
                                    runCatching {
                                        checkCameraPermission(false)
                                    }.onFailure {
                                        MethodExceptionHandler.handleException(it)
                                    }
                                }
                            }
                        } else if ("microphone" == cameraInfoBean.typestr) {
                            if (cameraInfoBean.start == 0) {
                                stopPushRecode()
                            } else {
                                mPushMsgCameraInfoBean = cameraInfoBean
                                runOnUiThread {
                                    runCatching {
                                        checkRecordAudioPermission()
                                    }.onFailure {
                                        MethodExceptionHandler.handleException(it)
                                    }
                                }
                            }
                        }
                    }
                    //云机键盘状态
                    dealKeyBoardMsg(
                        SdkUtils.getDeviceKeyBoardInfo(
                            jsonMessage
                        )
                    )
                }
                // Kind 108 updates the loss figure in the control popup, and only while the popup
                // is showing.
                108 -> {
                    runOnUiThread {
                        runCatching {
                            if (mYunPhoneControlPopup?.isShowing == true) {
                                mYunPhoneControlPopup!!.setLos(value, deviceId)
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }
                // Kind 109 clears retry state and reconnects with a toast. Passing 109 lets the
                // BGP fallback take over once the retries are used up.
                109 -> {
                    if (isRetryConnect) {
                        isRetryConnect = false
                        isBGP = 0
                        sourceIp = ""
                        sourcePort = 0
                    }
                    networkDisconnectRetryConnect(i, true)
                }
                else -> {}
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * On grant the explanation popup is dismissed and the camera starts with the given facing. On
     * denial a go-to-settings popup is shown, and its action sets isGoToSetting so onResume asks
     * again with the saved facing.
     */
    private fun checkCameraPermission(enterFacing: Boolean) {
        runCatching {
            if (isFinishing) {
                return
            }
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(CameraPermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                        runCatching {
                            PermissionControlHelper.getInstance().dismissExplainPopup()
                            openCamera(enterFacing)
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        runCatching {
                            PermissionControlHelper.getInstance().showGoSettingPopup(
                                PopPermission.READ_EXTERNAL_STORAGE,
                                permissions,
                                getString(R.string.common_camera_permission_dialog)
                            ) {
                                runCatching {
                                    isGoToSetting = true
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                })
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Same flow as the camera check, for RECORD_AUDIO. A grant starts the microphone push, and the
     * settings path is remembered through isGoToSettingRecordAudio.
     */
    private fun checkRecordAudioPermission() {
        runCatching {
            if (isFinishing) {
                return
            }
            XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(RecordAudioPermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                        runCatching {
                            PermissionControlHelper.getInstance().dismissExplainPopup()
                            startPushRecode(cardType)
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        runCatching {
                            PermissionControlHelper.getInstance().showGoSettingPopup(
                                PopPermission.READ_EXTERNAL_STORAGE,
                                permissions,
                                getString(R.string.common_record_audio_permission)
                            ) {
                                runCatching {
                                    isGoToSettingRecordAudio = true
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                })
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * With push parameters, the recorder targets the SDK's current ip with port + 1, for example
     * 9000 becomes 9001, using the pushed sample rate, channels, bits and device type. Without
     * them it uses the Ucid form, passing 1 when isBDYun is true and 0 otherwise.
     */
    private fun startPushRecode(cardType: Int) {
        runCatching {
            if (mPushMsgCameraInfoBean != null) {
                //语音
                val sipIp = LdCloudSdkApi.instance()
                    .native_get_ip_tob(UCID, deviceId.toString())
                val port = LdCloudSdkApi.instance()
                    .native_get_port_tob(UCID, deviceId.toString())
                LdCloudSdkApi.instance().StartPushRecoder(
                    LdCloudManager.getUserId(),
                    LdCloudManager.getToken(),
                    sipIp,
                    port + 1,
                    mPushMsgCameraInfoBean!!.sample_rate,
                    mPushMsgCameraInfoBean!!.channels,
                    mPushMsgCameraInfoBean!!.bits_per_sample,
                    mPushMsgCameraInfoBean!!.devtype
                )
            } else {
                //语音
                val isBd = YunPhoneUtils.isBDYun(cardType, deviceId)
                LdCloudSdkApi.instance()
                    .StartPushRecoder(
                        UCID,
                        deviceId.toString(),
                        if (isBd) 1 else 0
                    )
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    private fun stopPushRecode() {
        runCatching {
            //语音
            LdCloudSdkApi.instance().StopPushRecoder()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    private fun stopCamera() {
        runCatching {
            LdCloudSdkApi.instance().StopPushCamera()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    /**
     * Pushed parameters take precedence: their facing (1 counts as true) and frame size. Otherwise
     * the caller's facing at 1280x720 is used. The last argument is 3000000 in both cases.
     */
    private fun openCamera(facing: Boolean) {
        runCatching {
            this@YunPhoneActivity.facing = facing
            if (mPushMsgCameraInfoBean != null) {
                LdCloudSdkApi.instance()
                    .StartPushCamera(
                        UCID,
                        deviceId.toString(),
                        mPushMsgCameraInfoBean!!.facing == 1,
                        mPushMsgCameraInfoBean!!.width,
                        mPushMsgCameraInfoBean!!.height,
                        3000000
                    )
            } else {
                LdCloudSdkApi.instance()
                    .StartPushCamera(
                        UCID,
                        deviceId.toString(),
                        facing,
                        1280,
                        720,
                        3000000
                    )
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }

    }

    /**
     * Text reported by the watcher is sent as a string to the remote device. Nothing is sent
     * without a render manager.
     */
    override fun notifySend(text: String) {
        runCatching {
            if (mRenderView != null) {
                mRenderView!!.SendText(text)
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Back and delete from the key listener both send the same function key, 67.
     */
    override fun notifyBack() {
        runCatching {
            sendFunctionKey(67)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    override fun notifyDelete() {
        runCatching {
            sendFunctionKey(67)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Stores the raw touch position for placing the EditText later. On the emulator the field is
     * cleared and refocused, so typing keeps flowing to the session after a tap.
     */
    override fun RenderViewTouch(view: View, motionEvent: MotionEvent) {
        runCatching {
            val touchMessage = "RenderViewTouch:" + motionEvent.rawX + "," + motionEvent.rawY
            lastX = motionEvent.rawX
            lastY = motionEvent.rawY
            if (isEmulator) {
                requestFocus()
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Size changes are read from content_rl itself, not from the arguments. Zero sizes are
     * ignored. For example, a first pass at 1080x2200 resizes and stores the size; the next pass
     * at the same size removes the listener and resizes once more.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        runCatching {
            val currentWidth = content_rl!!.width
            val currentHeight = content_rl!!.height
            if (currentWidth <= 0 || currentHeight <= 0) {
                return
            }
            if (contentWidth == currentWidth && contentHeight == currentHeight) {
                content_rl!!.removeOnLayoutChangeListener(this)
            }
            setDeviceScreenSize()
            contentWidth = currentWidth
            contentHeight = currentHeight
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Each popup or dialog is dismissed and its reference dropped only if it is showing; hidden
     * ones stay referenced.
     */
    private fun closeDialog() {
        runCatching {
            if (mYunPhoneControlPopup != null && mYunPhoneControlPopup!!.isShowing) {
                mYunPhoneControlPopup!!.dismiss()
                mYunPhoneControlPopup = null
            }
            if (mYunPhoneChangeDevicePopup != null && mYunPhoneChangeDevicePopup!!.isShowing) {
                mYunPhoneChangeDevicePopup!!.dismiss()
                mYunPhoneChangeDevicePopup = null
            }
            if (selectDialog != null && selectDialog!!.dialog != null && selectDialog!!.dialog!!.isShowing) {
                selectDialog!!.dialog!!.dismiss()
                selectDialog = null
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Popups and dialogs close and the keyboard hides whenever the activity leaves the foreground.
     */
    override fun onPause() {
        runCatching {
            super.onPause()
            closeDialog()
            KeyboardUtils.hideSoftInput(this)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The flags are cleared before asking again, so each settings round trip triggers only one new
     * permission request.
     */
    override fun onResume() {
        runCatching {
            super.onResume()
            if (isGoToSetting) {
                isGoToSetting = false
                checkCameraPermission(facing)
            }
            if (isGoToSettingRecordAudio) {
                isGoToSettingRecordAudio = false
                checkRecordAudioPermission()
            }
            KeyboardUtils.hideSoftInput(this)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The device is told to close its keyboard while deviceId is still set. The surface is
     * released before the render manager, and the notify callback is cleared so late SDK events do
     * not reach this activity. The display listener, camera and microphone pushes and the polling
     * scheduler are stopped last.
     */
    override fun onDestroy() {
        runCatching {
            SendAdbUtils.sendCloseInputKeyboard(deviceId)
            super.onDestroy()
            releaseYunPhone()
            mRenderView?.let {
                it.release()
                it.SetNotifyCallback(null)
                mRenderView = null
            }
            if (mDisplayListener != null) {
                val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                displayManager.unregisterDisplayListener(mDisplayListener)
            }
            stopPushRecode()
            stopCamera()
            stopCircleRequest()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Calls the render manager's surfaceDestroyed with the surface holder. Exceptions from that
     * call are printed and do not stop the rest of onDestroy.
     */
    private fun releaseYunPhone() {
        runCatching {
            if (mRenderView != null && videoView != null) {
                try {
                    mRenderView!!.surfaceDestroyed(videoView!!.holder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Tablets use the requested orientation and phones use the system configuration.
     * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and Configuration.ORIENTATION_PORTRAIT are both 1,
     * so comparisons against portrait hold either way; landscape requests such as sensor landscape
     * give other numbers.
     */
    private fun getOrientation(): Int {
        return if (TabletUtils.isTablet()) {
            requestedOrientation
        } else {
            Resources.getSystem().configuration.orientation
        }
    }

    /**
     * Arrow keys, Enter and Tab are forwarded on key up and consumed. Any other key goes to the
     * default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode || KeyEvent.KEYCODE_DPAD_LEFT == keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_TAB == keyCode) {
            mRenderView?.SendKeyEvent(keyCode)
            return true
        } else {
            return super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Outside the emulator, a back press opens the control popup and toasts, and a second press
     * within 3000 ms exits. The emulator exits on the first press. The exit paths do not return,
     * so the event continues to the checks below.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isEmulator) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mLastClickTime > 3000) {
                    if (mYunPhoneControlPopup != null) {
                        if (!mYunPhoneControlPopup!!.isShowing) {
                            showLeftDialog()
                        }
                    } else {
                        showLeftDialog()
                    }
                    mLastClickTime = currentTimeMillis
                    showToast(getString(R.string.common_exit_yun_app))
                    return true
                } else {
                    exitYunPhone()
                }
            } else {
                exitYunPhone()
            }
        }
        // Without a render manager, every key that reaches this point is consumed without being
        // sent.
        if (mRenderView == null) {
            return true
        }
        // Enter and Tab are sent here on key down and again from onKeyUp on key up.
        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_TAB == keyCode) {
            mRenderView!!.SendKeyEvent(keyCode)
            return true
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            sendFunctionKey(LdCloudSdkApi.KEY_VOLUMEUP)
        } else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            sendFunctionKey(LdCloudSdkApi.KEY_VOLUMEDOWN)
        }
        return super.onKeyDown(keyCode, event)
    }

}
