/*
 * Shows a popup at the top of the screen explaining why one permission is needed. The caller sets
 * popPermission before showing it. showPopupWindow then fills in the title and description for
 * that permission, prefixed with the app name, and displays the popup. Exceptions are passed to
 * MethodExceptionHandler instead of propagating, so a failure leaves the popup without its text
 * rather than crashing the caller.
 */
package com.ld.cloud.sdk.base.popup

import android.content.Context
import android.view.Gravity
import com.blankj.utilcode.util.BarUtils
import com.ld.cloud.R
import com.ld.cloud.databinding.CommonPermissionExplainPopupBinding
import com.ld.cloud.sdk.base.helper.PopPermission
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 权限说明弹窗
 * PermissionExplainPopup
 */
class PermissionExplainPopup(context: Context) :
    ViewBindingBasePopup<CommonPermissionExplainPopupBinding>(
        context,
        CommonPermissionExplainPopupBinding::bind
    ) {

    //权限 需设置
    var popPermission: PopPermission = PopPermission.READ_EXTERNAL_STORAGE
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Sets the layout once, and pins the popup to the top edge so that, with the offset below, it
     * sits just under the status bar.
     */
    init {
        setContentView(R.layout.common_permission_explain_popup)
        setPopupGravity(Gravity.TOP)
        // offset below the status bar
        setOffsetY(BarUtils.getStatusBarHeight())
    }


    private fun initView() {
        try {
            // The `!!` throws if no application is available. The catch then handles it, and both
            // text views keep whatever text they already held.
            val appName =
                LibApplicationUtils.getApplication()!!.resources.getString(R.string.common_app_huawei_name)

            val binding = mBinding

            var title = ""
            var content = ""

            // Each listed permission maps to its own title and description. For example, CAMERA
            // gives a camera-permission title and a text about the scan and cloud-device camera
            // features. Any other value leaves both strings empty, so both views are cleared.
            when (popPermission) {
                PopPermission.READ_PHONE_STATE -> {
                    title = "${appName}需要申请设备信息权限"
                    content = "${appName}需要申请设备信息权限，用于识别设备信息，为保证账号登录设备环境正常,拒绝或取消授权不影响使用其他服务。"
                }
                PopPermission.CAMERA -> {
                    title = "${appName}需要申请摄像头权限"
                    content = "${appName}需要申请摄像头权限，以便你能使用扫一扫、云设备摄像头服务,拒绝或取消授权不影响使用其他服务。"
                }
                PopPermission.READ_EXTERNAL_STORAGE -> {
                    title = "${appName}需要申请存储空间（媒体和文件）权限"
                    content = "${appName}需要申请存储空间（媒体和文件）权限，用于保存图片、保存截图、云盘上传文件服务，拒绝或取消授权不影响使用其他服务。"
                }
                PopPermission.INSTALLED_APPS -> {
                    title = "${appName}需要申请应用列表权限"
                    content =
                        "${appName}需要申请应用列表权限，用于微信支付、支付宝支付、云盘上传安装包服务，拒绝或取消授权不影响使用其他服务。"
                }
                PopPermission.RECORD_AUDIO -> {
                    title = "${appName}需要申请麦克风权限"
                    content = "${appName}需要申请麦克风权限，用于云设备录音服务，拒绝或取消授权不影响使用其他服务。"
                }
                else -> {}
            }


            // The text is reassigned on every show, so changing popPermission between shows
            // changes what the next display says.
            binding.tvTitle.text = title
            binding.tvDescription.text = content

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 显示
     */
    override fun showPopupWindow() {
        try {

            // The text is set before super.showPopupWindow so it is already in place when the
            // popup appears. initView catches its own errors, so the popup is still shown even if
            // filling the text fails.
            initView()

            super.showPopupWindow()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


}
