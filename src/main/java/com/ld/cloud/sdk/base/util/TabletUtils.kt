package com.ld.cloud.sdk.base.util

import android.content.res.Configuration
import android.content.res.Resources

import com.blankj.utilcode.util.x
import com.blankj.utilcode.util.x0

import kotlin.jvm.JvmStatic

object TabletUtils {
    @JvmStatic
    fun isTablet(): Boolean {
        val useHardware = x.B()
        val useEmulator = x.y()
        // When both checks hold, the orientation comparison decides; hardware alone means tablet,
        // and neither means not a tablet.
        return if (useHardware && useEmulator) {
            emulatorIsTablet()
        } else if (useHardware) {
            true
        } else if (useEmulator) {
            emulatorIsTablet()
        } else {
            false
        }
    }

    fun emulatorIsTablet(): Boolean {
        val res = Resources.getSystem()
        val config: Configuration = res.configuration
        // The comparison flips with orientation, so in landscape a tablet needs x0.d() below
        // x0.c().
        return if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            x0.d() > x0.c()
        } else {
            x0.d() < x0.c()
        }
    }
}
