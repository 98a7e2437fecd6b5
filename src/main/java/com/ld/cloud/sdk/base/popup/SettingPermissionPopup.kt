/*
 * Shows a centered dialog asking the user to enable a permission in system settings, with a
 * description text passed in by the caller. When the popup is shown, the click handlers are
 * attached and the text is applied, and then the base class displays it. The left button only
 * dismisses the popup. The right button calls SettingPermissionCallBack first and then dismisses.
 * Every step sends its exceptions to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.popup

import android.content.Context
import android.view.Gravity
import com.ld.cloud.R
import com.ld.cloud.databinding.CommonSettingPermissionPopupBinding
import com.ld.cloud.sdk.base.helper.PopPermission
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 请跳转系统设置开启权限
 * SettingPermissionPopup
 */
class SettingPermissionPopup(
    context: Context,
    private val contentDescription: String,
    private val goToSettingPermissionCallBack: SettingPermissionCallBack
) :
    ViewBindingBasePopup<CommonSettingPermissionPopupBinding>(
        context,
        CommonSettingPermissionPopupBinding::bind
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

    init {
        setContentView(R.layout.common_setting_permission_popup)
        setPopupGravity(Gravity.CENTER)
    }


    private fun initView() {
        try {
            val binding = mBinding

            // The description comes from the constructor and is shown exactly as given.
            binding.tvContent.text = contentDescription

            binding.btnLeft.setOnClickListener {
                try {
                    dismiss()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            binding.btnRight.setOnClickListener {
                try {
                    // The callback runs before dismiss. If the callback throws, dismiss is skipped
                    // and the popup stays open.
                    goToSettingPermissionCallBack.goToSettingPermission()
                    dismiss()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 显示
     */
    override fun showPopupWindow() {
        try {

            // The listeners are attached again on each show, replacing the previous ones, so
            // repeated shows do not stack click handlers.
            initView()

            super.showPopupWindow()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * The shown code calls this only from the right button's click handler.
     */
    interface SettingPermissionCallBack {
        /**
         * 请跳转系统设置开启权限
         */
        fun goToSettingPermission()
    }
}
