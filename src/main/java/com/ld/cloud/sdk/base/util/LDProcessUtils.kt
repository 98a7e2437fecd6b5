package com.ld.cloud.sdk.base.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/** Process helpers. */
object LDProcessUtils {
    @JvmStatic
    fun getCurrentProcessName(context: Context): String {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) return Application.getProcessName()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: ""
    }
}
