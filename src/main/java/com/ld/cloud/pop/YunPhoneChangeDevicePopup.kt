/*
 * Shows a popup for picking one cloud phone from LdCloudManager.yunPhoneList. The phones appear
 * either as a vertical list or as a grid with three columns in portrait and five in landscape.
 * Each showPopupWindow call runs initConfig, which reads the saved view type, clones the manager's
 * phones into one list handed to both RecyclerViews, highlights the entry whose deviceId equals
 * selectDeviceId, and sizes the layout. Taps go through switchDevice, which refuses unusable
 * devices with a toast and otherwise calls the registered IDeviceItemClickListener after a short
 * delay. The view-type chooser saves the choice under "viewType" and swaps which RecyclerView is
 * visible, and dismiss removes the observer that showing registered.
 */
package com.ld.cloud.pop

import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudYunListSelectItemBinding
import com.ld.cloud.databinding.YunLdPhoneSelectDeviceItemBinding
import com.ld.cloud.databinding.YunPhoneChangeDevicePopupBinding
import com.ld.cloud.entity.GroupRsps
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.CloudDeviceStatusManager
import com.ld.cloud.manager.HWDeviceBytesManager
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.listener.SmileCallback
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.utils.MMKVHelper
import com.ld.cloud.widget.SpaceItemDecoration
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

/**
 * The constructor values are stored in init before the layout is set. isEmulator only decides
 * whether initConfig converts density. groupId defaults to -1 and is handed back unchanged to the
 * click listener. lifecycleScope is the scope that runs screenshot loads for grid cells.
 */
class YunPhoneChangeDevicePopup(
    context: AppCompatActivity,
    selectDeviceId: Int,
    lifecycleScope: CoroutineScope,
    groupId: Int = -1,
    isEmulator: Boolean
) : ViewBindingBasePopup<YunPhoneChangeDevicePopupBinding>(
    context,
    YunPhoneChangeDevicePopupBinding::bind
) {

    companion object {
        const val TAG = "ChangeDevicePopup"
        /**
         * Grid column counts chosen by getSpanCount: 3 when the app configuration is portrait, 5
         * otherwise.
         */
        const val SPAN_COUNT = 3
        const val SPAN_LAND_COUNT = 5
        /**
         * Milliseconds that switchDevice waits, through handler, before calling the click
         * listener.
         */
        const val DELAY_TIME = 100L
    }

    /**
     * Only initConfig reads this, when the popup is shown. Changing it while the popup is open
     * does not move the highlight until the next showPopupWindow.
     */
    var selectDeviceId = 0
        set(value) = try {
            field = value
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    /**
     * Passed unchanged as the second argument of IDeviceItemClickListener.click.
     */
    var groupId = -1
        set(value) = try {
            field = value
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }


    /**
     * A property named context would compile to getContext(), which would collide with the
     * inherited getContext() that groupIsShow calls. The getter is renamed so both can exist on
     * the JVM.
     */
    @get:JvmName("getContext_2")
    val context: AppCompatActivity
    /**
     * Screenshot jobs for grid cells are launched here, so their lifetime follows this scope
     * rather than the popup.
     */
    val lifecycleScope: CoroutineScope
    private val isEmulator: Boolean

    /**
     * Bound to the main looper, so the delayed listener call in switchDevice runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The same instance is passed to observeForever and to removeObserver, which is what lets
     * cancelObserver detach it; a new lambda there would not match.
     */
    private val observerYunList = Observer<List<YunPhone?>?> {
        try {
            if (it?.isNotEmpty() == true) {
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * itemWidth is set by initConfig through getItemWidth and sizes portrait grid cells. Both
     * values are also passed to HWDeviceBytesManager.showScreen when drawing a cell's screen
     * image.
     */
    var itemWidth = 0
    var itemHeight = 0


    /**
     * Built lazily on the first tap of the view-type label and reused afterwards, so its two
     * entries are created only once.
     */
    private var viewTypePopup: GroupPopup? = null
    private val viewTypeGroup: MutableList<GroupRsps.DataBean> = mutableListOf()

    private var iDeviceItemClickListener: IDeviceItemClickListener? = null

    /**
     * Selects which RecyclerView is shown and which one's models findTargetPos searches; both
     * initConfig and the chooser's onSelected update it from the stored label.
     */
    private var isListView = true


    init {
        this.context = context;
        this.selectDeviceId = selectDeviceId;
        this.lifecycleScope = lifecycleScope;
        this.groupId = groupId
        this.isEmulator = isEmulator
        // The layout is attached at construction, but no data is bound until showPopupWindow runs
        // initView.
        setContentView(R.layout.yun_phone_change_device_popup)
    }

    private fun initData() {


    }

    /**
     * Configures density, reads the saved view mode, builds both adapters over one cloned device
     * list, marks the current device and sets widths and margins. It runs on every show, so the
     * adapters and models are rebuilt each time.
     */
    private fun initConfig() {
        try {

            // The current screen size is pushed into AutoSizeConfig first, so the conversion below
            // uses the present orientation's dimensions.
            AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(context)[0]
            AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(context)[1]

            // Unless DeviceUtils.isMuMuEnum returns true for the emulator flag and
            // LdCloudManager.model, density is converted against a 360 design size, with the
            // portrait flag taken from the activity's current orientation.
            if (!DeviceUtils.isMuMuEnum(isEmulator, LdCloudManager.model)) {
                AutoSize.autoConvertDensity(
                    context,
                    360f,
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                )
            }


            // itemWidth is computed after the density step. itemHeight is fixed at 194dp, the same
            // height the grid cells use in both orientations.
            itemWidth = getItemWidth()
            itemHeight = DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 194)

            // The stored string is compared with the current localized list-view label, and that
            // label is also the default. A first show therefore opens the list. A stored label
            // that no longer equals the current string, for example one saved under another
            // locale, selects the grid.
            val viewType = MMKVHelper.get().decodeStringWithDefault(
                "viewType",
                context.getString(R.string.yun_phone_list_view)
            )
            mBinding.tvViewType.text = viewType.toString()

            isListView = context.getString(R.string.yun_phone_list_view) == viewType
            if (isListView) {
                mBinding.rvDeviceList.visibility = View.VISIBLE
                mBinding.rvDeviceGrid.visibility = View.GONE
            } else {
                mBinding.rvDeviceGrid.visibility = View.VISIBLE
                mBinding.rvDeviceList.visibility = View.GONE
            }


            // Each entry goes through clone(). The isSelected flag set further down is written to
            // these cloned objects, not to the ones LdCloudManager holds.
            var originals = LdCloudManager.yunPhoneList as List<YunPhone>


            // This one list becomes the models of both RecyclerViews. A selection written into it
            // is seen by whichever adapter binds next.
            var copys: MutableList<YunPhone> = mutableListOf<YunPhone>()
            copys.clear()
            originals.forEach {
                copys.add(it.clone())
            }

            // With no item animator, the notifyItemChanged calls below redraw the highlighted row
            // without a change animation.
            mBinding.rvDeviceGrid.itemAnimator = null
            mBinding.rvDeviceList.itemAnimator = null
            mBinding.rvDeviceList.addItemDecoration(
                SpaceItemDecoration(
                    0f, 8f
                )
            )


            // List rows show the type image, name, "ID " plus deviceId, and an Android version
            // looked up from deviceType.
            mBinding.rvDeviceList.linear().setup {
                addType<YunPhone>(R.layout.yun_ld_phone_select_device_item)
                onBind {
                    try {
                        val binding = getBinding<YunLdPhoneSelectDeviceItemBinding>()

                        val model = getModel<YunPhone>()

                        GlideUtils.displayGameImageAllCache(
                            LdCloudManager.imageResourceMap.get(model.deviceType.toString()),
                            binding.ivType
                        )

                        // The selected row gets bold text in the accent colour and a checked icon.
                        // Other rows are reset to white normal text, which is needed because rows
                        // are recycled.
                        binding.rlDevice.isSelected = model.isSelected
                        if (model.isSelected) {
                            binding.tvName.typeface = Typeface.DEFAULT_BOLD
                            binding.tvName.setTextColor(context.resources.getColor(R.color.common_00C2FF))
                            binding.selectImg.isSelected = true
                        } else {
                            binding.selectImg.isSelected = false
                            binding.tvName.setTextColor(context.resources.getColor(R.color.white))
                            binding.tvName.typeface = Typeface.DEFAULT
                        }
                        ViewUtils.setTextViewMedia(binding.tvName)
                        binding.tvName.text = model.deviceName
                        binding.tvDeviceId.text = "ID " + model.deviceId
                        binding.tvAndroidVersion.text =
                            CommonUtils.getAndroidVersion(model.deviceType.toString())

                        // The check icon and the whole row both route to switchDevice. Tapping the
                        // row that is already selected does nothing.
                        binding.selectImg.setOnClickListener {
                            if (model.isSelected) {
                                return@setOnClickListener
                            }
                            switchDevice(model)
                        }

                        binding.rlDevice.setOnClickListener {
                            if (model.isSelected) {
                                return@setOnClickListener
                            }
                            switchDevice(model)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

            }.models = copys

            // The span count is read once, at setup. It reflects the orientation at the time this
            // show ran.
            mBinding.rvDeviceGrid.grid(getSpanCount()).setup {
                addType<YunPhone>(R.layout.cloud_yun_list_select_item)
                onBind {
                    try {

                        val binding = getBinding<CloudYunListSelectItemBinding>()

                        val model = getModel<YunPhone>()
                        // In landscape every grid cell is a fixed 110dp wide and 194dp tall. In
                        // portrait the width comes from itemWidth and the height stays 194dp.
                        if (isLand()) {
                            (binding.itemLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {
                                width = DeviceUtils.dip2px(
                                    LibApplicationUtils.sApplication!!.applicationContext,
                                    110
                                )
                                height = DeviceUtils.dip2px(
                                    LibApplicationUtils.sApplication!!.applicationContext,
                                    194
                                )
                                binding.itemLayout.setLayoutParams(this)
                            }

                            (binding.rootLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {
                                width = DeviceUtils.dip2px(
                                    LibApplicationUtils.sApplication!!.applicationContext,
                                    110
                                )

                                binding.rootLayout.setLayoutParams(this)
                            }
                        } else {
                            (binding.itemLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {
                                width = itemWidth
                                height = DeviceUtils.dip2px(
                                    LibApplicationUtils.sApplication!!.applicationContext,
                                    194
                                )
                                binding.itemLayout.setLayoutParams(this)
                            }

                            (binding.rootLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {

                                width = itemWidth
                                binding.rootLayout.setLayoutParams(this)
                            }
                        }


                        GlideUtils.displayGameImageAllCache(
                            LdCloudManager.imageResourceMap.get(model.deviceType.toString()),
                            binding.deviceImg
                        )


                        // In the grid only itemLayout takes taps. As in the list, a tap on the
                        // selected device is ignored.
                        binding.itemLayout.setOnClickListener {
                            if (model.isSelected) {
                                return@setOnClickListener
                            }
                            switchDevice(model)
                        }


                        //设备名称
                        binding.deviceName.setText(model.deviceName)
                        // 设置标签
                        model.position = modelPosition
                        // The image view carries the cell's adapter position and device id as tags
                        // under the two glide key ids, and model.position is set to the same
                        // position.
                        binding.img.setTag(R.id.glide_key_id, modelPosition)
                        binding.img.setTag(R.id.glide_key_device_id, model.deviceId)
                        // Selection is mirrored onto three views so that each one's selected-state
                        // drawable follows the model.
                        if (model.isSelected) {
                            binding.itemLayout.setSelected(true)
                            binding.backgroundView.setSelected(true)
                            binding.selectImg.setSelected(true)
                        } else {
                            binding.itemLayout.setSelected(false)
                            binding.backgroundView.setSelected(false)
                            binding.selectImg.setSelected(false)
                        }

                        //状态展示
                        binding.errorBackground.visibility = View.GONE
                        binding.img.visibility = View.VISIBLE
                        binding.futureMaintain.visibility = View.GONE
                        binding.statusLayout.visibility = View.GONE
                        // Upcoming maintenance shows only a text banner. It uses maintainInfo, or
                        // a stock string when maintainInfo is null, and keeps the screen image
                        // visible.
                        if (model.isFutureMaintain()) { //将要维护
                            binding.statusLayout.visibility = View.GONE
                            binding.futureMaintain.text =
                                if (model.maintainInfo == null) LibApplicationUtils.sApplication!!.resources.getString(
                                    R.string.cloud_yun_future_maintain
                                ) else model.maintainInfo
                            binding.futureMaintain.visibility = View.VISIBLE
                        } else if (model.isCurrentMaintain()) {
                            //真正维护中的时候就可以显示维护了
                            binding.statusLayout.visibility = View.VISIBLE
                            binding.errorBackground.visibility = View.VISIBLE
                            binding.statusImg.setBackgroundResource(R.drawable.cloud_device_modify)
                            binding.statusReason.visibility = View.VISIBLE
                            binding.statusHintTv.visibility = View.VISIBLE
                            //维护时 banner图不显示
                            binding.img.visibility = View.GONE
                            binding.statusReason.text =
                                LibApplicationUtils.sApplication!!.resources.getString(R.string.cloud_service_maintain)
                            binding.statusHintTv.text = model.maintainInfo
                        }

                        // This chain is separate from the maintenance chain above, so it can
                        // override it. A device both under maintenance and in error gets the error
                        // icon and texts, while the image hidden by the maintenance branch stays
                        // hidden.
                        if (model.isDeviceError()) {
                            binding.errorBackground.visibility = View.VISIBLE
                            binding.statusLayout.setVisibility(View.VISIBLE)
                            binding.errorBackground.setVisibility(View.VISIBLE)
                            binding.statusImg.setBackgroundResource(R.drawable.cloud_device_error)
                            binding.statusReason.setVisibility(View.VISIBLE)
                            binding.statusHintTv.setVisibility(View.VISIBLE)
                            binding.statusReason.text =
                                LibApplicationUtils.sApplication!!.resources.getString(R.string.cloud_service_error)
                            binding.statusHintTv.text =
                                LibApplicationUtils.sApplication!!.getString(R.string.cloud_service_error_hint)
                        } else if (model.isDeviceReboot()) { //重启
                            binding.img.setVisibility(View.GONE)
                            var resetOrRebootDrawable: Drawable? =
                                CloudDeviceStatusManager.getResetOrRebootDrawable(
                                    model
                                )
                            if (resetOrRebootDrawable == null) {
                                resetOrRebootDrawable = LdCloudManager.listener?.getResetDrawable()
                            }
                            binding.errorBackground.visibility = View.VISIBLE
                            binding.statusLayout.visibility = View.VISIBLE
                            binding.statusHintTv.visibility = View.GONE
                            binding.statusImg.setBackgroundDrawable(resetOrRebootDrawable)
                            // playResetApngStart is called even when both sources gave null, and
                            // in that case the status image background is set to null.
                            LdCloudManager.listener?.playResetApngStart(resetOrRebootDrawable)
                            binding.statusReason.text =
                                Html.fromHtml("设备重启中<br />预计需要<font color=\"#FF9432\">1~3分钟 </font>")
                            if (resetOrRebootDrawable != null)
                                CloudDeviceStatusManager.addResetOrRebootDevice(
                                    model,
                                            resetOrRebootDrawable
                                )
                        } else if (model.isResetting()) { //重置
                            binding.img.setVisibility(View.GONE)
                            var resetOrRebootDrawable: Drawable? =
                                CloudDeviceStatusManager.getResetOrRebootDrawable(
                                    model
                                )
                            if (resetOrRebootDrawable == null) {
                                resetOrRebootDrawable = LdCloudManager.listener?.getResetDrawable()
                            }

                            binding.errorBackground.visibility = View.VISIBLE
                            binding.statusLayout.visibility = View.VISIBLE
                            binding.statusHintTv.visibility = View.GONE
                            binding.statusImg.setBackgroundDrawable(resetOrRebootDrawable)
                            LdCloudManager.listener?.playResetApngStart(resetOrRebootDrawable)
                            binding.statusReason.text =
                                Html.fromHtml("设备重置中<br />预计需要<font color=\"#FF9432\">1~3分钟 </font>")
                            if (resetOrRebootDrawable != null)
                                CloudDeviceStatusManager.addResetOrRebootDevice(
                                    model,
                                    resetOrRebootDrawable
                                )
                        } else {

                            // In the normal state the image is drawn from model.bg when it is
                            // present, with an 8dp value as the last argument to showScreen.
                            if (model.bg != null) {
                                HWDeviceBytesManager.showScreen(
                                    model.bg,
                                    model,
                                    binding.img,
                                    true,
                                    itemWidth,
                                    itemHeight,
                                    DeviceUtils.dip2px(
                                        LibApplicationUtils.sApplication!!.applicationContext,
                                        8
                                    )
                                )

                            } else {


                                // Without model.bg, a 50 by 50 screenshot is requested on the IO
                                // dispatcher. The callback then switches to Main to draw it,
                                // because view updates must run on the UI thread.
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        HWDeviceBytesManager.screenCap(
                                            "YOUR_APP_ID", model.deviceId.toString(), 50, 50,
                                            SmileCallback<ByteArray> { bytes, params ->
                                                try {
                                                    if (bytes == null) {
                                                        var msg = "截图数据为空,设备id为:${model.deviceId}";
                                                    }
                                                    // Bytes are passed to showScreen even when they are
                                                    // null, so that call decides how a missing
                                                    // screenshot is shown.
                                                    lifecycleScope.launch(Dispatchers.Main) {
                                                        HWDeviceBytesManager.showScreen(
                                                            bytes,
                                                            model,
                                                            binding.img,
                                                            true,
                                                            itemWidth,
                                                            itemHeight,
                                                            DeviceUtils.dip2px(
                                                                LibApplicationUtils.sApplication!!.applicationContext,
                                                                8
                                                            )
                                                        )
                                                    }
                                                } catch (e: Throwable) {
                                                    MethodExceptionHandler.handleException(e)
                                                }
                                            },
                                            null
                                        )
                                    }

                                }

                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }.models = copys


            // Every cell gets an 8dp right gap except those in the last column. With 3 columns,
            // positions 2, 5 and 8 give (pos+1)%3 == 0 and get 0; positions 0, 1, 3 and 4 get 8dp.
            mBinding.rvDeviceGrid.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    try {
                        super.getItemOffsets(outRect, view, parent, state)
                        //根据实际情况判断是不是最后一个item
                        if (parent.layoutManager is GridLayoutManager) {
                            val layoutManager = parent.layoutManager as GridLayoutManager
                            val spanCount = layoutManager.spanCount
                            if ((parent.getChildAdapterPosition(view) + 1) % spanCount == 0) {
                                outRect.left = 0
                                outRect.right = 0
                            } else {
                                outRect.left = 0
                                outRect.right = UIUtil.dip2px(context, 8)
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })

            // Both branches mark the same shared list; only the adapter of the visible
            // RecyclerView is notified. If no model matches selectDeviceId, pos is -1 and nothing
            // is highlighted.
            if (isListView) {
                var pos = findTargetPos(selectDeviceId)
                if (pos >= 0) {
                    copys[pos].isSelected = true
                    mBinding.rvDeviceList.adapter?.notifyItemChanged(pos)
                }
                // In list mode the landscape root width is applied here; grid mode leaves the root
                // width as it is.
                setListViewWidth()
            } else {
                var pos = findTargetPos(selectDeviceId)
                if (pos >= 0) {
                    copys[pos].isSelected = true
                    mBinding.rvDeviceGrid.adapter?.notifyItemChanged(pos)
                }
            }

            // Margins depend only on orientation and are set the same way in either view mode.
            setContentWidth()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A linear scan of the visible RecyclerView's models that returns the first index whose
     * deviceId matches, or -1 when there is none. Both views were given the same list, so either
     * branch yields the same index.
     */
    private fun findTargetPos(deviceId: Int): Int {
        if (isListView) {
            with(mBinding.rvDeviceList.models as List<YunPhone>) {
                for (i in 0 until size) {
                    if (this[i].deviceId == deviceId) {
                        return i
                    }
                }
            }
        } else {
            with(mBinding.rvDeviceGrid.models as List<YunPhone>) {
                for (i in 0 until size) {
                    if (this[i].deviceId == deviceId) {
                        return i
                    }
                }
            }
        }

        return -1
    }

    /**
     * Any orientation other than portrait counts as landscape, including an undefined one. The
     * value is read from the application resources, not from the activity.
     */
    fun isLand(): Boolean {
        return LibApplicationUtils.sApplication!!.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
    }

    private fun getSpanCount(): Int {
        return if (LibApplicationUtils.sApplication!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            SPAN_COUNT
        } else {
            SPAN_LAND_COUNT
        }
    }

    /**
     * The property itemWidth already compiles to getItemWidth(), so this function needs another
     * JVM name to avoid a clash.
     */
    @JvmName("computeItemWidth")
    private fun getItemWidth(): Int {
        return if (LibApplicationUtils.sApplication!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            CommonUtils.getSmallItemWidth(
                mBinding.rvDeviceGrid,
                DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 32),
                DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 8)
            )
        } else {
            DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 110)
        }
    }


    /**
     * The back icon and a tap on rootLayout both close the popup. The view-type label opens the
     * chooser anchored to itself.
     */
    private fun initListener() {
        try {
            mBinding.igBack.setOnClickListener {
                dismiss()
            }
            mBinding.rootLayout.setOnClickListener {
                dismiss()
            }
            mBinding.tvViewType.setOnClickListener {
                showPreviewPopup(mBinding.tvViewType)
            }



        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * initConfig runs before initListener. Each has its own catch, so a failure in one does not
     * stop the other.
     */
    private fun initView() {
        try {
            initConfig()
            initListener()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * observeForever is not tied to any lifecycle, so the registration stays until cancelObserver
     * removes it in dismiss. It is added again on every show.
     */
    private fun initViewObservable() {
        try {
            LdCloudManager.yunPhoneListLiveData.observeForever(observerYunList)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Unlike the other handlers, a failure here is only printed.
     */
    private fun cancelObserver() {
        try {
            LdCloudManager.yunPhoneListLiveData.removeObserver(observerYunList)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The observer is removed before the base class dismisses the window, so removal happens even
     * if dismissal itself throws.
     */
    override fun dismiss() {
        try {
            cancelObserver()
            super.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Same effect as assigning selectDeviceId directly; the highlight changes on the next show.
     */
    fun setCustomSelectDeviceId(deviceId: Int) {
        try {
            this.selectDeviceId = deviceId
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 视图类型选择
     *
     * @param anchorView
     */
    private fun showPreviewPopup(anchorView: View) {
        try {

            if (viewTypePopup == null) {
                viewTypeGroup?.clear()
                val dataBean: GroupRsps.DataBean = GroupRsps.DataBean()

                dataBean.groupName = context.getString(R.string.yun_phone_preview_view)
                dataBean.id = -1000
                viewTypeGroup?.add(0, dataBean)

                val dataBean2: GroupRsps.DataBean = GroupRsps.DataBean()
                dataBean2.groupName = context.getString(R.string.yun_phone_list_view)
                dataBean2.id = -1000
                viewTypeGroup?.add(0, dataBean2)

                viewTypePopup = GroupPopup(context, viewTypeGroup, true,
                    object : GroupPopup.OnGroupSelectCallback {
                        override fun groupIsShow(isShow: Boolean) {
                            try {

                                // The label's icon points up while the chooser is open and down
                                // after it closes.
                                mBinding.tvViewType.getHelper()
                                    .setIconNormal(
                                        ContextCompat.getDrawable(
                                            getContext(),
                                            if (isShow) R.drawable.cloud_yun_pop_up else R.drawable.cloud_yun_pop_down
                                        )
                                    )
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        // Choosing the label already shown returns at once. Any other choice is
                        // saved under "viewType", which initConfig reads on the next show, and the
                        // visible RecyclerView is swapped without rebuilding the models.
                        override fun onSelected(dataBean: GroupRsps.DataBean) {
                            try {

                                if (mBinding.tvViewType.text == dataBean.groupName) {
                                    return
                                }
                                MMKVHelper.get().encodeString(
                                    "viewType",
                                    dataBean.groupName
                                )
                                mBinding.tvViewType.text = dataBean.groupName
                                isListView = context.getString(R.string.yun_phone_list_view) == dataBean.groupName
                                if (isListView) {
                                    mBinding.rvDeviceList.visibility = View.VISIBLE
                                    mBinding.rvDeviceGrid.visibility = View.GONE
                                    setListViewWidth()
                                } else {
                                    mBinding.rvDeviceGrid.visibility = View.VISIBLE
                                    mBinding.rvDeviceList.visibility = View.GONE
                                }

                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                    })
                viewTypePopup?.setPopupGravity(Gravity.BOTTOM)
                //设置偏移量
                viewTypePopup?.setOffsetX(-AutoSizeUtils.dp2px(context, 4f))
            }
            //重新设置下成全局适配
            AutoSizeCompat.autoConvertDensityOfGlobal(this@YunPhoneChangeDevicePopup.context.resources)
            viewTypePopup?.showPopupWindow(anchorView)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Only in landscape the root layout is forced to 582dp wide; portrait keeps the layout's own
     * width.
     */
    private  fun setListViewWidth() {
        try {
            if (isLand()) {
                val layoutParams: ViewGroup.LayoutParams = mBinding.rootLayout.layoutParams
                layoutParams.width = UIUtil.dip2px(LibApplicationUtils.sApplication, 582)
                mBinding.rootLayout.layoutParams = layoutParams
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Landscape removes the content margins; portrait sets 16dp on both start and end.
     */
    private fun setContentWidth() {
        try {
            val layoutParams: ViewGroup.MarginLayoutParams =
                mBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams

            if (isLand()) {
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
                mBinding.contentLayout.layoutParams = layoutParams
            } else {
                layoutParams.marginStart = UIUtil.dip2px(LibApplicationUtils.sApplication, 16)
                layoutParams.marginEnd = UIUtil.dip2px(LibApplicationUtils.sApplication, 16)
                mBinding.contentLayout.layoutParams = layoutParams
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * The base show runs first so the window is up before views are configured. initView, then the
     * LiveData observer, then initData follow on every call.
     */
    override fun showPopupWindow() {
        try {
            super.showPopupWindow()

            initView()
            initViewObservable()
            initData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a Kotlin lambda to
     * setDeviceItemClickListener.
     */
    fun interface IDeviceItemClickListener {
        fun click(recordsBean: YunPhone, groupId: Int)
    }

    public fun setDeviceItemClickListener(iDeviceItemClickListener: IDeviceItemClickListener) {
        try {
            this.iDeviceItemClickListener = iDeviceItemClickListener
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The checks run in a fixed order and the first state that matches decides the toast. A device
     * that is both expired and rebooting shows only the expired message. A device passing every
     * check is handed, together with groupId, to the listener after DELAY_TIME. The popup is not
     * dismissed here and no selection flag changes.
     */
    fun switchDevice(model: YunPhone) {
        try {

            if (model.isExpired()) {
                ToastUtils.showToastShortGravity(
                    LibApplicationUtils.sApplication!!.resources.getString(
                        R.string.yun_phone_expired
                    )
                )
                return
            }

            if (model.isResetting()) {
                ToastUtils.showToastShortGravity(
                    LibApplicationUtils.sApplication!!.resources.getString(
                        R.string.common_toast_factory_reset2
                    )
                )
                return
            }

            if (model.isDeviceReboot()) {
                ToastUtils.showToastShortGravity(
                    LibApplicationUtils.sApplication!!.resources.getString(
                        R.string.common_toast_device_restart
                    )
                )
                return
            }

            if (model.isCurrentMaintain()) {
                ToastUtils.showToastShortGravity(
                    LibApplicationUtils.sApplication!!.resources.getString(
                        R.string.common_tip_system_maintenance
                    )
                )
                return
            }

            if (model.isDeviceError()) {
                ToastUtils.showToastShortGravity(
                    LibApplicationUtils.sApplication!!.resources.getString(
                        R.string.common_toast_device_fault
                    )
                )
                return
            }


            // If no listener has been set by the time the delay ends, the safe call makes the tap
            // do nothing.
            handler.postDelayed({
                try {
                    iDeviceItemClickListener?.click(model, groupId)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, DELAY_TIME)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
