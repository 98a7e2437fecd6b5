package com.ld.cloud.sdk.drive.utils

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object LDThreadUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** At once when already on the main thread, otherwise posted to it. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }
}
