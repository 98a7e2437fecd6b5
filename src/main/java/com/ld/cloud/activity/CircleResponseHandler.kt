/*
 * Handles the response of the device status poll. It replaces the activity's yunPhone with the
 * matching entry from the returned list. If that entry is under maintenance or expired, it posts
 * true to LdCloudManager.maintainLiveData, shows a toast and closes the activity two seconds
 * later. A failed poll is ignored by the empty error handler.
 */
package com.ld.cloud.activity

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.LdCloudManager
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 获取设备当前状态
 */
internal suspend fun YunPhoneActivity.handleCircleResponse(respCircle: NetResponse<List<YunPhone>>) {

        // A null or empty list leaves yunPhone untouched.
        if (respCircle.data?.isNotEmpty() == true) {
            // A null current yunPhone or deviceId falls back to id 0 for the lookup.
            yunPhone = getYunPhoneFromDeviceId(respCircle.data!!,   yunPhone?.deviceId ?: 0)
            // This check and the expiry check below are independent. A device that is both in
            // maintenance and expired gets two toasts and two delayed finish calls.
            if (yunPhone?.isCurrentMaintain() == true) {
                // 设备维护中
                LdCloudManager.maintainLiveData.postValue(true)
                ToastUtils.showToastShortGravity("设备正在维护")
                // The 2000 ms delay lets the toast show before finish; errors from finish are
                // routed to the shared handler.
                handler.postDelayed({
                    try {
                        finish()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, 2000)
            }
            if (yunPhone?.isExpired() == true) {
                // 设备过期
                LdCloudManager.maintainLiveData.postValue(true)
                ToastUtils.showToastShortGravity("设备已过期")
                handler.postDelayed({
                    try {
                        finish()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, 2000)
            }
        }
    }

    /**
     * 获取设备当前状态失败时不做处理
     */
    internal suspend fun YunPhoneActivity.handleCircleRequestError(  e: Throwable) {
    }
