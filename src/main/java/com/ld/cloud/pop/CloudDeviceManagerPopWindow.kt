/*
 * Shows one cloud phone's details and a set of management actions in a popup. The layout is set in
 * init, and onViewCreated then calls initView, which fills the text and image views and attaches a
 * listener to each action. Every action click first reports the same click event, with a button
 * number from 1 to 7 and the device id. Renewal, reboot and reset close the popup and start an
 * activity. The other actions pass a code to the callback. Reboot, reset, install and upload are
 * first gated by canOperation, which shows a toast and blocks the action when the phone is in an
 * unusable state.
 */
package com.ld.cloud.pop

import android.content.Context
import android.view.View
import com.ld.cloud.R
import com.ld.cloud.activity.CloudRenewActivity
import com.ld.cloud.activity.PhoneOperationActivity
import com.ld.cloud.databinding.CloudDeviceManagerDialogBinding
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.cloud.sdk.base.util.DateUtils
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.utils.TextCopyUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

class CloudDeviceManagerPopWindow(
    private val context: Context,
    val callback: YunPhoneManageCallBack,
    val yunPhone: YunPhone
) : ViewBindingBasePopup<CloudDeviceManagerDialogBinding>(
    context,
    CloudDeviceManagerDialogBinding::bind
) {
    init {
        // Sets the layout in init, so the content view exists before the base class calls
        // onViewCreated, where the bindings are read.
        setContentView(R.layout.cloud_device_manager_dialog)
    }

    /**
     * The codes this popup sends are 1 for modify, 4 for screenshot, 5 for install and 6 for
     * upload. They do not match the button numbers in the reported events (2, 5, 6 and 7).
     */
    interface YunPhoneManageCallBack {
        fun manageFunction(pos: Int, yunPhone: YunPhone)
    }

    /**
     * Checks the states in a fixed order and stops at the first match, so it shows only one toast.
     * For example, a phone that is both expired and resetting gets only the expired message.
     * Returns true only when none of the five states apply.
     */
    private fun canOperation(model: YunPhone): Boolean {
        if (model.isExpired()) {
            ToastUtils.showToastShortGravity(LibApplicationUtils.sApplication!!.resources!!.getString(R.string.yun_phone_expired))
            return false
        } else if (model.isResetting()) {
            ToastUtils.showToastShortGravity(LibApplicationUtils.sApplication!!.resources!!.getString(R.string.common_toast_factory_reset2))
            return false
        } else if (model.isDeviceReboot()) {
            ToastUtils.showToastShortGravity(LibApplicationUtils.sApplication!!.resources!!.getString(R.string.common_toast_device_restart))
            return false
        } else if (model.isCurrentMaintain()) {
            ToastUtils.showToastShortGravity(LibApplicationUtils.sApplication!!.resources!!.getString(R.string.common_tip_system_maintenance))
            return false
        } else if (model.isDeviceError()) {
            ToastUtils.showToastShortGravity(LibApplicationUtils.sApplication!!.resources!!.getString(R.string.common_toast_device_fault))
            return false
        }
        return true
    }


    private fun initView(){
        try {
            //列表点击进入设备管理
            LdCloudManager.listener?.reportEvent(
                "manage_devices_popup_pageview_count",
                "clouddevice_id" to yunPhone.deviceId
            )
            // Shows the device id after a fixed label.
            mBinding.deviceIdTv.text = "设备ID：" + yunPhone.deviceId
            // The remaining time is shown through DateUtils.formatNum rather than as the raw
            // value.
            mBinding.tvRemainTime.text = DateUtils.formatNum(yunPhone.remainTime,LibApplicationUtils.globalApplication)
            // A null device name shows as an empty text instead of the string "null".
            mBinding.deviceName.text = yunPhone.deviceName ?: ""
            mBinding.copyTv.setOnClickListener {
                try {
                    // Copies the id converted to a string. Any failure goes to the shared handler,
                    // so a failed copy does not crash the click.
                    TextCopyUtils.copyTextToClipBoard(context,yunPhone.deviceId.toString())
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            ViewUtils.setTextViewMedia(mBinding.copyTv)
            // The image is looked up by the device type's string form as the key in the manager's
            // image map.
            GlideUtils.displayGameImage(
                LdCloudManager.imageResourceMap.get(yunPhone.deviceType.toString()),
                mBinding.deviceImg
            )
            // The Android version text is also derived from the device type string.
            mBinding.deviceVersion.text = CommonUtils.getAndroidVersion(yunPhone.deviceType.toString())
            mBinding.close.setOnClickListener {
                try {
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mBinding.renewalLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 1,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    // Closes the popup before the bind check, so it closes whether renewal opens
                    // or the user is sent to bind a phone.
                    dismissSafe()
                    if(LdCloudManager.isBindPhone()){
                        // Builds a renewal request for just this device: one version entry holding
                        // one device entry, copied from yunPhone and already marked selected.
                        val bean = RenewListBean().apply {
                            packageName = yunPhone.deviceTypeName
                            androidVersionList = mutableListOf(
                                RenewListBean.AndroidVersionListDTO().apply {
                                    this.deviceList = mutableListOf(
                                        RenewListBean.AndroidVersionListDTO.DeviceListDTO().apply {
                                            this.deviceId = yunPhone.deviceId
                                            this.deviceType = yunPhone.deviceType
                                            this.deviceName = yunPhone.deviceName
                                            this.note = yunPhone.note
                                            this.remainTime = yunPhone.remainTime
                                            this.isSelect = true
                                        }
                                    )
                                })
                        }
                        //续费设备需先绑定手机号,否则跳转绑定手机号页面
                        CloudRenewActivity.startActivity(context,bean,true)
                    }else{
                        //跳转绑定手机号，续费
                        LdCloudManager.listener?.jumpBindPhone()
                        // The toast tells the user that a phone number must be bound before
                        // renewing. It is shown alongside the jump to the binding screen.
                        ToastUtils.showToastShortGravity("续费设备需先绑定手机号")
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }


            }
            mBinding.modifyLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 2,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    dismissSafe()
                    // Unlike reboot and reset, modify has no canOperation check, so it works even
                    // for expired or faulty phones.
                    callback.manageFunction(1, yunPhone)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mBinding.rebootLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 3,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    // The click event is reported before this check, so blocked clicks are still
                    // counted. When blocked, the popup stays open and only the toast appears.
                    if (!canOperation(yunPhone)) {
                        return@setOnClickListener
                    }
                    dismissSafe()
                    // Reboot and reset open the same activity, told apart by the mode argument: 1
                    // here and 2 for reset.
                    PhoneOperationActivity.startActivity(context,1,yunPhone)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mBinding.resetLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 4,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    if (!canOperation(yunPhone)) {
                        return@setOnClickListener
                    }
                    dismissSafe()
                    // Mode 2 is the reset counterpart of the reboot call above.
                    PhoneOperationActivity.startActivity(context,2,yunPhone)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }

            mBinding.screenShotLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 5,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    // Screenshot skips both canOperation and dismissSafe, so the popup stays open
                    // after the callback.
                    callback.manageFunction(4, yunPhone)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mBinding.installGameLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 6,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    if (!canOperation(yunPhone)) {
                        return@setOnClickListener
                    }
                    // Install and upload check the phone state but do not close the popup. Closing
                    // it is left to whatever handles the callback.
                    callback.manageFunction(5, yunPhone)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mBinding.uploadFileLayout.setOnClickListener {
                try {
                    //点击管理功能弹框
                    LdCloudManager.listener?.reportEvent(
                        "manage_devices_popup_click_count",
                        "click_popup_button" to 7,
                        "clouddevice_id" to yunPhone.deviceId
                    )

                    if (!canOperation(yunPhone)) {
                        return@setOnClickListener
                    }
                    callback.manageFunction(6, yunPhone)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Calls super first so the base class has processed the content view before initView reads
     * mBinding. A failure here is handled rather than thrown into the popup framework.
     */
    override fun onViewCreated(contentView: View) {
        try {
            super.onViewCreated(contentView)
            initView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Swallows any failure from dismiss without even reporting it. This lets click handlers carry
     * on to start activities or call the callback.
     */
    private fun dismissSafe() {
        try {
            dismiss()
        } catch (ignore: Throwable) {
        }
    }

}
