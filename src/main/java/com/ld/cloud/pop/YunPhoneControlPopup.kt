/*
 * Shows a control panel over a cloud phone session where the user picks a stream quality, sees
 * latency and packet loss, and triggers actions such as back, home, menu, upload, switch and exit.
 * Button taps go unchanged to one ControlViewClick callback, quality picks go to
 * IModeClickListener, and the back key goes to ControlBackPress, so the host decides what each
 * action does. The chosen quality index is stored per device id in a map under the key
 * "ld_quality_5" and read back to preselect an item. A 10 second countdown, restarted by touches
 * and some taps, dismisses the panel when it runs out; dismiss always stops it first.
 */
package com.ld.cloud.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.utils.getAppContext
import com.ld.cloud.R
import com.ld.cloud.adapter.QuantityAdapter
import com.ld.cloud.entity.QuantityBean
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.util.CountDownTimerUtils
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.utils.MMKVHelper
import com.ld.cloud.utils.YunPhoneUtils
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils
import razerdp.basepopup.BasePopupWindow

/**
 * cardType chooses the quality names, deviceName, note and alias feed the title, and isEmulator
 * together with the MuMu model check decides whether screen density is adapted.
 */
@SuppressLint("ClickableViewAccessibility")
class YunPhoneControlPopup(context: Activity,
                           val cardType: Int,
                           val deviceName: String?,
                           val phoneId: String?,
                           val deviceId: Int,
                           val note: String?,
                           val alias: String?,
                           private val isEmulator: Boolean) :
    BasePopupWindow(context), CountDownTimerUtils.CountDownTimerCallBack {

    /**
     * Holds the quality items; its selected flag marks the current choice and switchMode moves it.
     */
    private val quantityAdapter: QuantityAdapter = QuantityAdapter()
    private var iModeClickListener: IModeClickListener? = null
    /**
     * Runs 10 seconds with 1 second ticks and reports to this popup, whose onCountDownFinish
     * dismisses the panel.
     */
    private val mCountDownTimerUtils = CountDownTimerUtils(this, 1000 * 10L, 1000L)
    /**
     * Read once at construction; initView reads the configuration again each time rather than
     * using this field.
     */
    var orientation = getAppContext().resources.configuration.orientation
    /**
     * These views are looked up again on every initView call, so setFps and setLos update
     * whichever layout is currently shown; they stay null if lookup fails.
     */
    private var tvSignal: RTextView? = null
    private var tvSignalImg: ImageView? = null
    private var tvLoss: RTextView? = null

    /**
     * Builds the views at construction so the setters work before the first show; showPopupWindow
     * runs initView again.
     */
    init {
        initView()
    }

    private fun initView() {
        try {
            // Gives AutoSize the real screen size before density is converted.
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(context)[0])
            AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(context)[1])
            // Density is left alone only when isEmulator is true and the MuMu check also passes;
            // in every other case it is scaled to a 360 dp design width, with the portrait flag
            // taken from the current configuration.
            if (!isEmulator || !DeviceUtils.isMuMuEnum(true,
                    LdCloudManager.model)
            ) AutoSize.autoConvertDensity(context,
                360f,
                context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            // The layout is chosen by the orientation at the moment initView runs, so a later show
            // after rotation gets the matching layout.
            if (getAppContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.yun_phone_control_portrait_popup)
            } else {
                setContentView(R.layout.yun_phone_control_landscape_popup)
            }

            val rvQuality = findViewById<RecyclerView>(R.id.rv_quality)
            tvSignal = findViewById(R.id.tv_signal)
            tvSignalImg = findViewById(R.id.tv_signal_img)
            tvLoss = findViewById(R.id.tv_loss)
            // The map goes from device id to quality index; a missing map or entry falls through
            // to the default name below.
            val quality = MMKVHelper.get().getMap<Int, Int>("ld_quality_5")
            val pos = quality?.get(deviceId)
            val qualityName = CommonUtils.getQuantityName(cardType)
            // Falls back to "标清" when no saved quality exists for this device
            val selectName = if (pos != null && pos < qualityName.size) qualityName[pos] else "标清"
            // Items are matched by name, not index. For example, saved index 2 with four names
            // selects the third; saved index 5 with four names falls back to the default, and if
            // no name equals it, no item is marked.
            val qualityMode = qualityName.mapTo(mutableListOf()) {
                QuantityBean(it, it == selectName)
            }
            // One span per name keeps all quality items on a single row.
            rvQuality.layoutManager = GridLayoutManager(context, qualityName.size)
            rvQuality.adapter = quantityAdapter
            quantityAdapter.setList(qualityMode)
            // The tapped position is used as-is both for the callback and as the stored index, so
            // it must line up with the order of qualityName.
            quantityAdapter.setOnItemClickListener { _, _, position ->
                try {
                    restartCountDownTimer()
                    dismiss()
                    switchMode(position)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val otherTV = findViewById<TextView>(R.id.tv_device_id)
            otherTV.text = "设备ID $deviceId"
            val deviceNameTV = findViewById<TextView>(R.id.tv_device_name)
            // A null deviceName falls back to a name built from note, alias and device id.
            deviceNameTV.text = deviceName ?: YunPhoneUtils.getDeviceName(note, alias, deviceId)
            // Defaults to true when never stored; the label then offers the hide action, so the
            // button always shows the opposite of the current state.
            val isShow =
                MMKVHelper.get().decodeBoolean("is_show_virtual_key", true)
            findViewById<RTextView>(R.id.tv_is_show_virtual_key).apply {
                text = (if (isShow) LibApplicationUtils.sApplication!!.resources!!.getString(
                    R.string.yun_phone_hide_virtual_key) else LibApplicationUtils.sApplication!!.resources!!.getString(
                    R.string.yun_phone_show_virtual_key))
                helper.setIconNormal(ContextCompat.getDrawable(this@YunPhoneControlPopup.context,
                    if (isShow) R.drawable.cloud_switch_hide else R.drawable.cloud_switch_show))
            }
            rvQuality.post {
                try {
                    val width: Int = rvQuality.width
                    val width1 = "宽度为:" + UIUtil.px2dip(context, width)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Each of the first four items gets 9 dp of total horizontal offset, so widths stay
            // equal while every gap is 12 dp: 9+3 between items 0 and 1, 6+6 between 1 and 2, and
            // 3+9 between 2 and 3.
            rvQuality.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    try {
                        super.getItemOffsets(outRect, view, parent, state)
                        if (parent.layoutManager is GridLayoutManager) {
                            val itemPosition = parent.getChildAdapterPosition(view)
                            // Positions above 3 get no offset, so a fifth item would sit flush
                            // against its neighbour.
                            when (itemPosition) {
                                0 -> {
                                    outRect.left = 0
                                    outRect.right = UIUtil.dip2px(context, 9)
                                }
                                1 -> {
                                    outRect.left = UIUtil.dip2px(context, 3)
                                    outRect.right = UIUtil.dip2px(context, 6)

                                }
                                2 -> {
                                    outRect.left = UIUtil.dip2px(context, 6)
                                    outRect.right = UIUtil.dip2px(context, 3)
                                }
                                3 -> {
                                    outRect.left = UIUtil.dip2px(context, 9)
                                    outRect.right = UIUtil.dip2px(context, 0)
                                }
                            }

                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            // The virtual key and copy buttons keep the panel open and do not restart the
            // countdown.
            findViewById<FrameLayout>(R.id.fl_is_show_virtual_key).setOnClickListener {
                try {
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            findViewById<RFrameLayout>(R.id.rf_copy).setOnClickListener {
                try {
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Here the panel closes before the host is told, so the host callback runs with the
            // popup already dismissed.
            findViewById<RTextView>(R.id.rt_upload_file).setOnClickListener {
                try {
                    dismiss()
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            findViewById<RTextView>(R.id.rt_switch_yun_phone).setOnClickListener {
                try {
                    dismiss()
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Back restarts the countdown and keeps the panel open, unlike home and menu, which
            // close it.
            findViewById<FrameLayout>(R.id.fl_back).setOnClickListener {
                try {
                    restartCountDownTimer()
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            findViewById<FrameLayout>(R.id.fl_home).setOnClickListener {
                try {
                    restartCountDownTimer()
                    dismiss()
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            findViewById<FrameLayout>(R.id.fl_menu).setOnClickListener {
                try {
                    restartCountDownTimer()
                    dismiss()
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            findViewById<RTextView>(R.id.rt_exit_yun_phone).setOnClickListener {
                try {
                    dismiss()
                    controlViewClick?.clickView(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Returning false leaves the touch unconsumed, so child views still get it while any
            // touch resets the countdown.
            contentView.setOnTouchListener { _, _ ->
                restartCountDownTimer()
                false
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Cancelling before starting makes the countdown begin again from its full 10 seconds.
     */
    private fun restartCountDownTimer() {
        try {
            mCountDownTimerUtils.cancel()
            mCountDownTimerUtils.start()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Same cancel-then-start steps as restartCountDownTimer, used when the panel is first shown.
     */
    private fun startCountDownTimer() {
        try {
            mCountDownTimerUtils.cancel()
            mCountDownTimerUtils.start()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The listener is told first, then the selection is moved, then the index is saved. A missing
     * map is replaced by a new one, and an existing entry for this device is overwritten.
     */
    private fun switchMode(position: Int) {
        try {
            iModeClickListener?.click(position)
            quantityAdapter.setSelectData(position)
            val quality: MutableMap<Int, Int> =
                MMKVHelper.get().getMap("ld_quality_5") ?: mutableMapOf()
            quality[deviceId] = position
            MMKVHelper.get().putMap("ld_quality_5", quality)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Receives the tapped quality index, the same value that is persisted for the device.
     */
    fun interface IModeClickListener {
        fun click(position: Int)
    }

    /**
     * Only the latest listener is kept; a quality tap before any listener is set still updates the
     * selection and storage.
     */
    fun setIModelClickListener(iModeClickListener: IModeClickListener) {
        try {
            this.iModeClickListener = iModeClickListener
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * The countdown is stopped before the window closes, so it cannot call onCountDownFinish for a
     * closed panel.
     */
    override fun dismiss() {
        try {
            stopCountDownTimer()
            super.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Never dismisses the panel itself and always returns true; any closing on back is left to the
     * ControlBackPress callback, and nothing happens if none is set.
     */
    override fun onBackPressed(): Boolean {
        controlBackPress?.backPress()
        return true
    }

    /**
     * Reached when the 10 second countdown runs out without a restart.
     */
    override fun onCountDownFinish() {
        try {
            dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Both stay null until set, in which case button taps only dismiss or restart the countdown as
     * their handlers do.
     */
    private var controlViewClick: ControlViewClick? = null
    private var controlBackPress: ControlBackPress? = null

    fun setControlViewClick(controlViewClick: ControlViewClick) {
        try {
            this.controlViewClick = controlViewClick
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setControlBackPress(controlBackPress: ControlBackPress) {
        try {
            this.controlBackPress = controlBackPress
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * One callback serves every button, so the host must tell buttons apart by the clicked view.
     */
    fun interface ControlViewClick {
        fun clickView(view: View?)
    }

    fun interface ControlBackPress {
        fun backPress()
    }

    /**
     * Values up to 100 show green "良好", values above 400 show red "困难", and the rest show orange
     * "一般". For example, "250" gives "一般 250ms" and "1200" gives "困难 999+ms".
     */
    @SuppressLint("SetTextI18n")
    fun setFps(fpsString: String) {
        try {
            //这个是延时，数值越小延时越小
            if (!TextUtils.isEmpty(fpsString)) {
                try {
                    val value = fpsString.toInt()
                    if (value <= 100) { //良好状态
                        //良好状态相关设置
                        tvSignal?.helper?.setTextColorNormal(ContextCompat.getColor(context,
                            R.color.C_28C970))
                        tvSignal?.text = "良好 ${fpsString}ms"
                        tvSignalImg?.setImageResource(R.drawable.cloud_yun_phone_ic_signal_green)
                    } else if (value > 400) { //困难状态

                        tvSignal?.helper?.setTextColorNormal(ContextCompat.getColor(context, R.color.C_FF5D53))
                        tvSignal?.text = "困难 ${if (value > 999) "999+" else fpsString}ms"
                        tvSignalImg?.setImageResource(R.drawable.cloud_yun_phone_ic_signal_red)
                    } else { //一般状态
                        //一般状态相关设置
                        tvSignal?.helper?.setTextColorNormal(ContextCompat.getColor(context, R.color.FF7A00))
                        tvSignal?.text = "一般 ${fpsString}ms"
                        tvSignalImg?.setImageResource(R.drawable.cloud_yun_phone_ic_signal_yellow)
                    }
                } catch (e: Exception) {
                    // Non-numeric input ends here and leaves the previous signal display
                    // unchanged.
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Values from 1 to 9 are green, 10 to 20 are orange and 21 and above are red. For example, 15
     * gives an orange "丢包 15%".
     */
    @SuppressLint("SetTextI18n")
    fun setLos(value: Int, deviceId: Int) {
        // Zero or negative values are ignored, so the last shown loss stays on screen.
        if (value <= 0) return
        try {
            val message = "setLos方法 value=$value"
            if (value < 10) {
                tvLoss?.helper?.setIconNormal(ContextCompat.getDrawable(context, R.drawable.ic_loss_green))
                tvLoss?.helper?.setTextColorNormal(ContextCompat.getColor(context, R.color.C_28C970))
            } else if (value >= 21) {
                tvLoss?.helper?.setIconNormal(ContextCompat.getDrawable(context, R.drawable.ic_loss_red))
                tvLoss?.helper?.setTextColorNormal(ContextCompat.getColor(context, R.color.C_FF5D53))
            } else {
                tvLoss?.helper?.setIconNormal(ContextCompat.getDrawable(context, R.drawable.ic_loss_yellow))
                tvLoss?.helper?.setTextColorNormal(ContextCompat.getColor(context, R.color.FF7A00))
            }
            tvLoss?.text = "丢包 $value%"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The views are rebuilt for the current orientation before showing, and the countdown starts
     * only after the window is shown.
     */
    override fun showPopupWindow() {
        try {
            initView()
            super.showPopupWindow()
            startCountDownTimer()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Public so the host can stop auto-dismissal without closing the panel; dismiss also calls it.
     */
    fun stopCountDownTimer() {
        try {
            mCountDownTimerUtils.cancel()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
