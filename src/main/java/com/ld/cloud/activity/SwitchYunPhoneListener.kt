/*
 * Relays signal callbacks into YunPhoneActivity for a device switch. It shows and hides the
 * loading dialog, and when entry is ready it switches to the held device within the given group. A
 * non-empty accelerated IP overwrites the device's publicIp first. Each callback routes any
 * throwable to MethodExceptionHandler.
 */
package com.ld.cloud.activity

import android.text.TextUtils

import com.ld.bgp.signal.SignalListener
import com.ld.cloud.entity.YunPhone
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 切换设备监听
 */
internal class SwitchYunPhoneListener(
    // 当前操作的activity
    private val activity: YunPhoneActivity,
    // 要切换的设备
    private val recordsBean: YunPhone,
    // 分组ID
    private val groupId: Int
) : SignalListener {

    override fun cancelLoading() {
        try {


        activity.cancelLoadingDialog()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 有加速IP时替换设备的公网IP，然后切换设备
     */
    override fun enterDevices(bgpIp: String?, bgpPort: Int) {
        try {


        // A null or empty bgpIp keeps the existing publicIp. bgpPort is not used here.
        if (!TextUtils.isEmpty(bgpIp)) {
            // This mutates the shared YunPhone instance passed in, not a copy.
            recordsBean.publicIp = bgpIp
        }
        activity.switchDevices(groupId, recordsBean)
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun showLoading() {
        try {


        activity.showLoadingDialog("加速进入...", true, true)
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
}
