/*
 * Shows an explanation popup for the phone-state permission, then lets the default
 * com.hjq.permissions handling launch the system request. The denied, granted and finish callbacks
 * pass straight to the interface's default handling. Any throwable from the popup or the launch
 * goes to the shared exception handler instead of reaching the caller.
 */
package com.ld.cloud.fragment

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.ld.cloud.sdk.base.helper.PermissionControlHelper
import com.ld.cloud.sdk.base.helper.PopPermission
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 权限请求拦截器
 */
internal class PhoneStatePermissionInterceptor : IPermissionInterceptor {

    override fun launchPermissionRequest(
        activity: Activity, allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        try {
            //提示用户授权弹窗
            PermissionControlHelper.getInstance()
                .showExplainPopup(PopPermission.READ_PHONE_STATE)//带着申请的权限类型
            // This runs only after the popup call returns, so if showing the popup throws, no
            // permission request is launched at all.
            super.launchPermissionRequest(activity, allPermissions, callback)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun deniedPermissionRequest(
        activity: Activity, allPermissions: List<String>,
        deniedPermissions: List<String>, quick: Boolean, callback: OnPermissionCallback?
    ) {
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, quick, callback)
    }

    override fun finishPermissionRequest(
        activity: Activity, allPermissions: List<String>, quick: Boolean, callback: OnPermissionCallback?
    ) {
        super.finishPermissionRequest(activity, allPermissions, quick, callback)
    }

    override fun grantedPermissionRequest(
        activity: Activity, allPermissions: List<String>,
        grantedPermissions: List<String>, quick: Boolean, callback: OnPermissionCallback?
    ) {
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, quick, callback)
    }
}
