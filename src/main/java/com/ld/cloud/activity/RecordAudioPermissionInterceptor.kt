/*
 * Puts a microphone explanation popup in front of the permission library's request flow. The
 * RECORD_AUDIO popup is shown, then the library's default launch runs. The granted, denied and
 * finish callbacks simply call the interface defaults.
 */
package com.ld.cloud.activity

import android.app.Activity

import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.ld.cloud.sdk.base.helper.PermissionControlHelper
import com.ld.cloud.sdk.base.helper.PopPermission
import com.ld.phonestore.network.method.MethodExceptionHandler

internal class RecordAudioPermissionInterceptor : IPermissionInterceptor {

    override fun launchPermissionRequest(
        activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?
    ) {
        // A throwable from either step is caught and handed to MethodExceptionHandler instead of
        // reaching the library.
        try {


        // The popup comes first. If it throws, the default launch below does not run, so the
        // system permission request is not started by this method.
        PermissionControlHelper.getInstance().showExplainPopup(PopPermission.RECORD_AUDIO)

        // 执行默认操作，不要漏了
        super.launchPermissionRequest(activity, allPermissions, callback)
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun grantedPermissionRequest(activity: Activity?, allPermissions: MutableList<String>?, grantedPermissions: MutableList<String>?, all: Boolean, callback: OnPermissionCallback?) {
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, all, callback)
    }

    override fun deniedPermissionRequest(activity: Activity?, allPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?, never: Boolean, callback: OnPermissionCallback?) {
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, never, callback)
    }

    override fun finishPermissionRequest(activity: Activity?, allPermissions: MutableList<String>?, skipRequest: Boolean, callback: OnPermissionCallback?) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
    }
}
