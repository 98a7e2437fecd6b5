/*
 * Keeps a process-wide record of which cloud phones are rebooting or resetting, plus a drawable
 * for each device id that shows that state. addYunPhoneList rebuilds the id list from each full
 * phone list, and isCurrentResetOrReboot checks against it; drawables are stored and read by
 * device id on their own.
 */
package com.ld.cloud.manager

import android.graphics.drawable.Drawable
import com.ld.cloud.entity.YunPhone
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.util.concurrent.ConcurrentHashMap

object CloudDeviceStatusManager {
    private val resetDeviceList = mutableListOf<Int>()

    private val readyResetDeviceList = mutableListOf<Int>()

    private val drawableMap = ConcurrentHashMap<Int, Drawable>()

    fun addResetOrRebootDevice(yunPhone: YunPhone, drawable: Drawable) {
        try {
            val deviceId = yunPhone.deviceId
            drawableMap[deviceId] = drawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun addYunPhoneList(list: List<YunPhone>) {
        try {
            // Clearing first means a device missing from the newest list reads as not resetting.
            resetDeviceList.clear()
            list.forEach {
                if (it.isDeviceReboot || it.isResetting) {
                    resetDeviceList.add(it.deviceId)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun getResetOrRebootDrawable(yunPhone: YunPhone): Drawable? {
        return drawableMap[yunPhone.deviceId]
    }

    fun isCurrentResetOrReboot(deviceId: Int): Boolean {
        return resetDeviceList.contains(deviceId)
    }
}
