package com.ld.cloud.sdk.base.util

import android.util.Log

/** Log of the cloud-disk SDK (tag "LDSdk"). */
object LDLog {
    private const val TAG = "LDSdk"

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
