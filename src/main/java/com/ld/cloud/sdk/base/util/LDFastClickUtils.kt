package com.ld.cloud.sdk.base.util

import android.os.SystemClock

/** Drops a second click within 500 ms of the last accepted one. */
class LDFastClickUtils private constructor() {
    private var lastClickTime = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_DELAY_TIME) return true
        lastClickTime = now
        return false
    }

    companion object {
        private const val MIN_DELAY_TIME = 500L
        private val INSTANCE by lazy { LDFastClickUtils() }

        @JvmStatic
        fun getInstance(): LDFastClickUtils = INSTANCE
    }
}
