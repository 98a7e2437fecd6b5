/*
 * Reports the device CPU ABI as a growth event, once per install. A stored boolean flag is checked
 * first, and the report is deferred to the calling thread's next idle moment. The upload itself
 * runs on a ThreadManager worker. The flag is set only after an armeabi ABI has been reported, so
 * other ABIs, or a failed report, leave it false and cause the check to run again on the next
 * start.
 */
package com.ld.phonestore.startup.idletask

import android.os.Looper

import com.ld.commonlib.thread.ThreadManager
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils

import org.json.JSONObject

/**
 * 上传CPU信息
 */
class UpLoadCPUAbiTask {
    private fun uploadCpuAbi() {
        try {
            // Reads a persisted flag that defaults to false; once true, this method does nothing.
            val hasUploadCpuInfo = SPUtils.get(MyApplication.getContext(), "cpy_info_name", "cpy_info_name", false) as Boolean
            if (!hasUploadCpuInfo) {
                // Uses the calling thread's queue, which requires that thread to have a Looper.
                val mainQueue = Looper.myQueue()
                mainQueue.addIdleHandler {
                    ThreadManager.getInstance().executeTask {
                        try {
                            val cpuabi = DeviceUtils.getCPUABI()
                            // 只上传armeabi类型的cpu信息
                            if (cpuabi.contains("armeabi", true)) {
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("cpu_info", cpuabi)
                                    GrowUtils.reportEvent("cpu_info_event", jsonObject)
                                    // Written only after reportEvent returns normally, so the
                                    // event is not marked as done when reporting throws.
                                    SPUtils.put(
                                        MyApplication.getContext(), "cpy_info_name", "cpy_info_name",
                                        true
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // A one-shot idle handler that is removed after it schedules the background
                    // task.
                    false
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun start() {
        try {
            uploadCpuAbi()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
