/*
 * Supplies the process Application without an explicit init call. The getter returns the cached
 * instance, or on first use it reads ActivityThread.sCurrentActivityThread by reflection and calls
 * getApplication on it to fill the cache.
 */
package com.ld.cloud.sdk.base

import android.annotation.SuppressLint
import android.app.Application

/**
 * 提供一个全局Application
 */
object LibBaseApplication {

    private var sApplication: Application? = null

    /**
     * 获取全局Application
     */
    @JvmStatic
    @get:SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    val application: Application?
        get() {
            //从缓存获取
            sApplication?.let { return it }
            //从系统反射获取
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread = activityThreadClass.getDeclaredField("sCurrentActivityThread")
                activityThread.isAccessible = true
                // The field is static, so it is read with null as the receiver.
                val activityThreadObject = activityThread[null]
                val getApplication = activityThreadClass.getDeclaredMethod("getApplication")
                getApplication.isAccessible = true
                sApplication = getApplication.invoke(activityThreadObject) as Application
            } catch (e: Exception) {
                e.printStackTrace()
                // Any reflection or cast failure prints the trace and then throws
                // IllegalStateException, so despite its nullable type the getter either returns an
                // Application or throws.
                error("app还没有初始化")
            }
            return sApplication
        }
}
