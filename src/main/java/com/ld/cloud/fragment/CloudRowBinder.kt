/*
 * Binds one row of the cloud device list: invoke checks which view binding the holder carries and
 * fills either a device row from its YunPhone model or the add-device row. A device row gets fixed
 * dp sizes, click handlers, a remaining-time label, a screenshot and one overlay chosen from the
 * device's state flags. The screenshot comes from cached bytes followed by a polling job, or else
 * from a one-off network fetch. The owner fragment supplies the bubble time, item size, popup slot
 * and the coroutine scopes these jobs run in.
 */
package com.ld.cloud.fragment

import android.Manifest
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.drake.brv.BindingAdapter
import com.ld.cloud.R
import com.ld.cloud.activity.CloudPurchasePayActivity
import com.ld.cloud.databinding.CloudEmptyItemBinding
import com.ld.cloud.databinding.CloudYunListItemBinding
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.CloudDeviceStatusManager
import com.ld.cloud.manager.GDeviceShotBytesManager
import com.ld.cloud.manager.HWDeviceBytesManager
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.pop.CloudDeviceManagerPopWindow
import com.ld.cloud.sdk.base.util.DateUtils
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.utils.MMKVHelper
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * 云机列表 item 绑定：云机 item 与空的添加设备 item
 */
internal class CloudRowBinder(
    private val owner: CloudMainPageFragment,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    /**
     * Maps each screenshot ImageView to the polling job started for it, so a rebind of the same
     * recycled view can cancel the old job. The weak keys mean an entry goes away once its view is
     * no longer strongly reachable. Only the polling job from the cached-bytes branch is stored
     * here.
     */
    private val pollJobs = WeakHashMap<View, Job>()
    /**
     * Because the class is a function from BindingViewHolder to Unit, an instance can be passed
     * wherever such a bind lambda is expected. Holders whose binding is neither
     * CloudYunListItemBinding nor CloudEmptyItemBinding are left untouched.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            //item 限制高度 194
            val binding = holder.getBinding<ViewBinding>()
            //常规yun item
            if (binding is CloudYunListItemBinding) {
                // The model's position is overwritten on every bind, so it follows the row's
                // current adapter position rather than the position it had when first bound.
                val phone = holder.getModel<YunPhone>()
                phone.position = holder.modelPosition
                // This must run before any new job is started below. Otherwise a recycled view
                // that was showing device A would keep polling A and could paint A's screenshot
                // over device B.
                pollJobs.remove(binding.img)?.cancel()
                // The bubble time is read again on every bind, so a value saved by another row's
                // click during this session is seen by the next bind. An unset key yields an empty
                // string, which the bubble check at the end treats as never shown.
                owner.bubbleTime =
                    MMKVHelper.get().decodeStringWithDefault("cloud_bubble_time", "")
                // The layout params object is changed in place and then assigned back. Assigning
                // it through setLayoutParams is what requests a new layout, so changing the fields
                // alone would not resize a view that has already been laid out. The same pattern
                // is used for every sizing block in this method.
                binding.itemLayout.layoutParams.apply {
                    height = UIUtil.dip2px(
                        LibApplicationUtils.sApplication, 194
                    )
                    binding.itemLayout.layoutParams = this
                }

                //限制状态图高 宽
                binding.apply {
                    statusImg.layoutParams.apply {
                        this.width = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 60
                        )
                        this.height = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 48
                        )
                        statusImg.layoutParams = this
                    }

                    // Rows are recycled, so all three overlays are reset to hidden first. Each
                    // state branch below then shows only the views it needs, and a row that was in
                    // maintenance is not left showing that overlay for a running device.
                    errorBackground.visibility = View.GONE
                    statusLayout.visibility = View.GONE
                    futureMaintain.visibility = View.GONE
                    //适配字体大小
                    binding.futureMaintain.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12f
                    )
                    binding.statusReason.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12f
                    )
                    binding.statusHintTv.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 10f
                    )
                    binding.rtMangeMenuBubble.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 9f
                    )

                    //底部layout限制高度
                    binding.rlBottom.layoutParams.apply {
                        this.height = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 24
                        )
                        binding.rlBottom.layoutParams = this
                    }
                    binding.igManage.layoutParams.apply {
                        // The cast throws if this view's parent does not give it margin params.
                        // Any such throw ends the whole bind in the outer catch.
                        this as ViewGroup.MarginLayoutParams
                        this.marginEnd = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 8
                        )
                        this.height = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 16
                        )
                        this.width = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 16
                        )
                        binding.igManage.layoutParams = this
                    }
                    binding.remainTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)

                    //手机信息底部layout
                    binding.bottomLayout.layoutParams.apply {
                        this as ViewGroup.MarginLayoutParams
                        this.topMargin = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 4
                        )
                        this.height = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 18
                        )
                        binding.bottomLayout.layoutParams = this
                    }
                    binding.deviceImg.layoutParams.apply {
                        this.height = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 16
                        )
                        this.width = UIUtil.dip2px(
                            LibApplicationUtils.sApplication, 16
                        )
                        binding.deviceImg.layoutParams = this
                    }
                    binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }

                // Tapping the bubble hides it and saves the bubble time. It then builds a new
                // manage popup for this row's phone, stores it in the owner's single popup slot,
                // replacing any earlier popup, shows it, and reports the click event last.
                binding.rtMangeMenuBubble.setOnClickListener {
                    try {
                        binding.rtMangeMenuBubble.visibility = View.GONE
                        owner.saveBubbleTime()
                        owner.cloudDeviceManagerPop = CloudDeviceManagerPopWindow(
                            owner.requireActivity(), owner, phone
                        )
                        owner.cloudDeviceManagerPop?.showPopupWindow()
                        LdCloudManager.listener?.reportEvent(
                            "cloud_hosting_manage_devices_click_count",
                            "equipment_name" to phone.deviceName,
                            "clouddevice_id" to phone.deviceId
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                // The device icon is looked up by the device type's string form in the shared
                // image map.
                GlideUtils.displayGameImageAllCache(
                    LdCloudManager.imageResourceMap[phone.deviceType.toString()],
                    binding.deviceImg
                )
                // This opens the same manage popup as the bubble, but it reports the click event
                // before showing the popup. It also hides and saves the bubble, so the first use
                // of either control counts as having seen the guide.
                binding.rlBottom.setOnClickListener {
                    try {
                        LdCloudManager.listener?.reportEvent(
                            "cloud_hosting_manage_devices_click_count",
                            "equipment_name" to phone.deviceName,
                            "clouddevice_id" to phone.deviceId
                        )
                        binding.rtMangeMenuBubble.visibility = View.GONE
                        owner.saveBubbleTime()
                        owner.cloudDeviceManagerPop = CloudDeviceManagerPopWindow(
                            owner.requireActivity(), owner, phone
                        )
                        owner.cloudDeviceManagerPop?.showPopupWindow()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // The threshold is strict: remainTime 1500 picks item_bottom_background, while
                // 1440 or anything lower picks the not-enough background.
                if (phone.remainTime > 1440) {
                    binding.rlBottom.setBackgroundResource(R.drawable.item_bottom_background)
                } else {
                    binding.rlBottom.setBackgroundResource(R.drawable.item_bottom_not_enough_background)
                }
                // Any positive remainTime is passed to DateUtils.formatNum and prefixed with the
                // remaining label. A value of 0 or below shows the expired string instead, so a
                // remainTime of 0 never reaches the formatter.
                if (phone.remainTime > 0) {
                    binding.remainTime.text = "剩余 ${
                        DateUtils.formatNum(
                            phone.remainTime, LibApplicationUtils.globalApplication
                        )
                    }"
                } else {
                    binding.remainTime.text = holder.context.getString(R.string.common_device_has_expired)
                }
                //取消动画
                binding.deviceName.clearAnimation()

                // A null device name shows as empty text rather than the literal "null".
                binding.deviceName.text = phone.deviceName ?: ""
                binding.futureMaintain.visibility = View.GONE

                // Tapping the screenshot or the whole item does the same thing. When
                // PermissionUtils.isGranted returns false for READ_PHONE_STATE, the permission
                // request path receives the phone instead of entering it.
                binding.img.setOnClickListener {
                    try {
                        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                            owner.enterDevice(phone)
                        } else {
                            owner.requestPhoneStatePermission(phone)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                binding.itemLayout.setOnClickListener {
                    try {
                        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                            owner.enterDevice(phone)
                        } else {
                            owner.requestPhoneStatePermission(phone)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                ViewUtils.setTextViewMedia(binding.statusReason)
                // This when has a single branch: only a running phone gets a screenshot. The state
                // chain after it is evaluated separately, so a later branch can still hide img or
                // the bottom bar for a phone that also reports running.
                when {
                    phone.isRunning() -> {
                        binding.run {
                            img.visibility = View.VISIBLE
                            statusLayout.visibility = View.GONE
                            rlBottom.visibility = View.VISIBLE
                            //设置当前有效位置
                            binding.img.setTag(
                                R.id.glide_key_id,
                                holder.modelPosition
                            )
                            binding.img.setTag(R.id.glide_key_device_id, phone.deviceId)
                            var loadCache = false
                            // The disk cache is only consulted when the model holds no bytes yet.
                            // Its key joins user id and device id with an underscore, so user 7
                            // and device 42 look up "7_42". Bytes found there are kept on the
                            // model, so later binds of the same phone skip the disk read.
                            if (phone.bg == null) {
                                CloudMainPageFragment.TAG
                                phone.bg =
                                    CacheDiskUtils.getInstance().getBytes("${LdCloudManager.getUserId()}_${phone.deviceId}")
                            }
                            if (phone.bg != null) {
                                loadCache = true
                            }
                            // With no cached bytes, the error drawable is shown as a placeholder
                            // until the network fetch in the else branch below delivers a
                            // screenshot. The last argument is 8 dp converted to pixels.
                            if (!loadCache) {
                                com.ld.cloud.sdk.base.img.GlideUtils.loadWithCrossFade(
                                    owner.context,
                                    R.drawable.bg_phone_error,
                                    binding.img,
                                    DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 8)
                                )
                            }
                            if (loadCache) {
                                // The cached bytes are drawn right away, so the row shows the last
                                // known screen while fresher screenshots are requested by the
                                // polling loop.
                                HWDeviceBytesManager.showScreen(
                                    phone.bg,
                                    phone,
                                    binding.img,
                                    true,
                                    owner.itemWidth,
                                    owner.itemHeight,
                                    DeviceUtils.dip2px(LibApplicationUtils.sApplication!!.applicationContext, 8)
                                )
                                // This runs on IO and polls once every 1000 ms until
                                // phone.isScreenShot becomes true. Being in the view lifecycle scope,
                                // it is cancelled when the fragment's view is destroyed or the row is rebound.
                                val viewScope = owner.viewLifecycleOwner.lifecycleScope
                                // The loop waits 1000 ms before each request, so the first fresh
                                // screenshot is asked for one second after binding, not at once. A
                                // null screenshot returns early from the inner launch, so nothing
                                // is drawn or cached for that round.
                                pollJobs[binding.img] = viewScope.launch(
                                    Dispatchers.IO,
                                    block = {
                                        val time = 1000L
                                        while (!phone.isScreenShot) {
                                            delay(time)
                                            GDeviceShotBytesManager.getLoopHWBitMap(
                                                phone
                                            ) { screenByte ->
                                                viewScope.launch {
                                                    //获取截图后显示并缓存
                                                    GDeviceShotBytesManager.showScreen(
                                                        screenByte ?: return@launch, phone,
                                                        binding.img,
                                                        true, owner.itemWidth, owner.itemHeight,
                                                        DeviceUtils.dip2px(LibApplicationUtils.sApplication?.applicationContext, 8)
                                                    )
                                                    // The newly drawn screenshot is also stored as the
                                                    // screen cache for this phone, so later binds can
                                                    // start from it.
                                                    GDeviceShotBytesManager.setScreenCache(
                                                        screenByte,
                                                        phone,
                                                        false,
                                                    )
                                                }
                                            }
                                            if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                                owner.lifecycle.withResumed {}
                                            }
                                        }
                                    })
                            } else {
                                // This fetch runs in the fragment's lifecycleScope rather than the
                                // view's. It is not stored in pollJobs, so rebinding the row does
                                // not cancel it; it ends when the fetch finishes or the fragment
                                // is destroyed. The meaning of the true and 5 arguments is not
                                // visible here.
                                owner.lifecycleScope.launch {
                                    try {
                                        //多次获取快照
                                        GDeviceShotBytesManager.getNetBitWorkNotLoopHw(
                                            phone,
                                            true, 5
                                        ) {
                                            // The elvis binds tighter than the comparison, so this
                                            // is (size or 0) > 0. A null result and an empty array
                                            // both skip caching and drawing.
                                            if (it?.size ?: 0 > 0) {
                                                //存入缓存
                                                HWDeviceBytesManager.setScreenCache(
                                                    it ?: return@getNetBitWorkNotLoopHw,
                                                    phone = phone,
                                                    false
                                                )
                                                // Drawing is launched in the fragment's
                                                // lifecycleScope, which dispatches to the main
                                                // thread, after the bytes have already been written
                                                // to the screen cache.
                                                owner.lifecycleScope.launch {
                                                    GDeviceShotBytesManager.showScreen(
                                                        it,
                                                        phone,
                                                        imageView = binding.img,
                                                        true,
                                                        owner.itemWidth,
                                                        owner.itemHeight,
                                                        DeviceUtils.dip2px(LibApplicationUtils.sApplication?.applicationContext, 8)
                                                    )
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // 捕获异常后不做任何处理，直接结束协程
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the first matching state applies, in this order: future maintenance,
                // current maintenance, device error, reboot, reset. Future maintenance shows only
                // the notice text and leaves img and the bottom bar as the running branch set
                // them.
                if (phone.isFutureMaintain()) {
                    binding.run {
                        statusLayout.visibility = View.GONE
                        // A null maintainInfo falls back to the generic future-maintenance string;
                        // an empty but non-null value is shown as it is.
                        futureMaintain.text = if (phone.maintainInfo == null) owner.resources.getString(
                            R.string.cloud_yun_future_maintain
                        ) else phone.maintainInfo
                        futureMaintain.visibility = View.VISIBLE
                    }
                } else if (phone.isCurrentMaintain()) {
                    binding.run {
                        // Current maintenance replaces the screenshot with the status overlay. It
                        // also hides the bottom bar, which in turn keeps the guide bubble hidden
                        // at the end of this method.
                        statusLayout.visibility = View.VISIBLE
                        errorBackground.visibility = View.VISIBLE
                        statusImg.setBackgroundResource(R.drawable.cloud_device_modify)
                        statusReason.visibility = View.VISIBLE
                        statusHintTv.visibility = View.VISIBLE
                        img.visibility = View.GONE

                        statusReason.text =
                            owner.resources.getString(R.string.cloud_service_maintain)
                        statusHintTv.text = phone.maintainInfo
                        rlBottom.visibility = View.GONE
                    }
                } else if (phone.isDeviceError()) {
                    // The error state shows the overlay with fixed strings and hides the bottom
                    // bar, but it does not change img visibility.
                    binding.run {
                        statusLayout.visibility = View.VISIBLE
                        errorBackground.visibility = View.VISIBLE
                        statusImg.setBackgroundResource(R.drawable.cloud_device_error)
                        statusReason.visibility = View.VISIBLE
                        statusHintTv.visibility = View.VISIBLE
                        statusReason.text =
                            owner.resources.getString(R.string.cloud_service_error)
                        statusHintTv.text =
                            owner.resources.getString(R.string.cloud_service_error_hint)
                        rlBottom.visibility = View.GONE
                    }
                } else if (phone.isDeviceReboot()) {
                    binding.run {
                        img.visibility = View.GONE
                        //加一个重置状态图
                        val drawable = CloudDeviceStatusManager.getResetOrRebootDrawable(phone)
                        /*重置状态图*/
                        if (drawable == null) {
                            val localDrawable = LdCloudManager.listener?.resetDrawable
                            statusImg.background = localDrawable
                            LdCloudManager.listener?.playResetApngStart(localDrawable)
                            if (localDrawable != null) {
                                CloudDeviceStatusManager.addResetOrRebootDevice(
                                    phone, localDrawable
                                )
                            }
                        } else {
                            statusImg.background = drawable
                            LdCloudManager.listener?.playResetApngStart(drawable)
                        }
                        errorBackground.visibility = View.VISIBLE
                        statusLayout.visibility = View.VISIBLE
                        statusHintTv.visibility = View.GONE
                        // Unlike the maintenance and error states, the bottom bar stays visible
                        // while rebooting, so the manage popup and the guide bubble stay
                        // reachable.
                        rlBottom.visibility = View.VISIBLE

                        statusReason.text = Html.fromHtml(
                            "设备重启中<br />" + "预计需要<font color=\"#FF9432\">1~3分钟 </font>"
                        )
                    }
                } else if (phone.isResetting()) {
                    // The resetting state follows the same steps as rebooting, including sharing
                    // the per-phone drawable cache. It differs only in the status text.
                    binding.run {
                        img.visibility = View.GONE
                        //加一个重置状态图
                        val drawable = CloudDeviceStatusManager.getResetOrRebootDrawable(phone)
                        /*重置状态图*/
                        if (drawable == null) {
                            val localDrawable = LdCloudManager.listener?.resetDrawable
                            statusImg.background = localDrawable
                            LdCloudManager.listener?.playResetApngStart(localDrawable)
                            if (localDrawable != null) {
                                CloudDeviceStatusManager.addResetOrRebootDevice(
                                    phone, localDrawable
                                )
                            }
                        } else {
                            statusImg.background = drawable
                            LdCloudManager.listener?.playResetApngStart(drawable)
                        }
                        errorBackground.visibility = View.VISIBLE
                        statusLayout.visibility = View.VISIBLE
                        statusHintTv.visibility = View.GONE
                        rlBottom.visibility = View.VISIBLE

                        statusReason.text = Html.fromHtml(
                            "设备重置中<br />" + "预计需要<font color=\"#FF9432\">1~3分钟 </font>"
                        )
                    }
                }
                //新手引导气泡，仅第一个 item 显示
                if (holder.modelPosition == 0) {
                    // Three conditions must all hold for the bubble to show: the row is at
                    // position 0, its bottom bar is visible, and the saved bubble time is empty or
                    // not today. For example, a running first row whose bubble time is from
                    // yesterday shows the bubble, while a first row in current maintenance hides
                    // it.
                    if (binding.rlBottom.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(owner.bubbleTime) || !TimeUtils.isToday(owner.bubbleTime)) {
                            binding.rtMangeMenuBubble.visibility = View.VISIBLE
                        } else {
                            binding.rtMangeMenuBubble.visibility = View.GONE
                        }
                    } else {
                        binding.rtMangeMenuBubble.visibility = View.GONE
                    }
                } else {
                    binding.rtMangeMenuBubble.visibility = View.GONE
                }
            } else if (binding is CloudEmptyItemBinding) {//空添加设备item
                //item 限制高度 194
                binding.itemAddViewLayout.layoutParams.apply {
                    height = UIUtil.dip2px(
                        LibApplicationUtils.sApplication, 194
                    )
                    binding.itemAddViewLayout.layoutParams = this
                }
                binding.addViewImg.layoutParams.apply {
                    height = UIUtil.dip2px(
                        LibApplicationUtils.sApplication, 32
                    )
                    width = UIUtil.dip2px(
                        LibApplicationUtils.sApplication, 32
                    )
                    binding.addViewImg.layoutParams = this
                }
                binding.addViewText.layoutParams.apply {
                    this as ViewGroup.MarginLayoutParams
                    height = UIUtil.dip2px(
                        LibApplicationUtils.sApplication, 18
                    )
                    topMargin = UIUtil.dip2px(
                        LibApplicationUtils.sApplication, 4
                    )
                    binding.addViewText.layoutParams = this
                }
                binding.addViewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                // The click event is reported first. Then a user with a bound phone goes to the
                // purchase screen, while anyone else is sent to phone binding and told that a
                // phone number must be bound before buying a device.
                binding.addViewLayout.setOnClickListener {
                    try {
                        if (LdCloudManager.listener != null) {
                            LdCloudManager.listener?.reportEvent("cloud_hosting_add_device_click_count")
                        }
                        if (LdCloudManager.isBindPhone()) {
                            CloudPurchasePayActivity.startActivity(holder.context)
                        } else {
                            LdCloudManager.listener?.jumpBindPhone()
                            ToastUtils.showToastShortGravity("购买设备需先绑定手机号")
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throw from this bind, including the margin casts above, goes to the shared
            // handler. The row then stays as far as it was bound when the throw happened.
            MethodExceptionHandler.handleException(e)
        }
    }
}
