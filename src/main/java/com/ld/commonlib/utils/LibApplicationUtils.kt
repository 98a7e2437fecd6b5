/*
 * Keeps process-wide references to the application, the host's library interface and two channel
 * ids. initApplication must run first: it stores the interface, replaces either channel id with a
 * fixed default when empty or containing "null", and keeps only the first application stored.
 * getApplication returns the stored one or else reads it once through ActivityThread reflection
 * and caches it.
 */
package com.ld.commonlib.utils

import android.annotation.SuppressLint
import android.app.Application

import com.ld.commonlib.interfacewrap.IGameLibInterface

import kotlin.jvm.JvmStatic

object LibApplicationUtils {
    var sApplication: Application? = null
    var gameLibInterface: IGameLibInterface? = null
        private set
    var sChannelId: String? = null
    var sSunChannelId: String? = null

    @JvmStatic
    fun getLdGameLibInterface(): IGameLibInterface? {
        return gameLibInterface
    }

    @JvmStatic
    fun initApplication(application: Application?, iGameLibInterface: IGameLibInterface?) {
        gameLibInterface = iGameLibInterface
        // Throws if the interface or its channelId is null; "" or "id_null" both become the
        // default.
        sChannelId = iGameLibInterface!!.channelId
        if (sChannelId!!.isNotEmpty()) {
            if (sChannelId!!.contains("null")) {
                sChannelId = "17800"
            }
        } else {
            sChannelId = "17800"
        }

        sSunChannelId = gameLibInterface!!.sunChannelId
        if (sSunChannelId!!.isNotEmpty()) {
            if (sSunChannelId!!.contains("null")) {
                sSunChannelId = "17801"
            }
        } else {
            sSunChannelId = "17801"
        }
        // Later calls never replace an application already stored.
        if (sApplication == null) {
            sApplication = application
        }
    }

    /**
     * Throws if no application is stored yet.
     */
    @JvmStatic
    val globalApplication: Application
        get() = sApplication!!

    @JvmStatic
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getApplication(): Application? {
            if (sApplication != null) {
                return sApplication
            }
            try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val thread = activityThread.getDeclaredField("sCurrentActivityThread")
                thread.isAccessible = true
                // Static field, so it is read with a null receiver.
                val activity = thread[null]
                val app = activityThread.getDeclaredMethod("getApplication")
                app.isAccessible = true
                sApplication = app.invoke(activity) as Application
                return sApplication
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Any reflection failure surfaces as this state exception.
                throw java.lang.IllegalStateException("app还没有初始化")
            }
        }

}
