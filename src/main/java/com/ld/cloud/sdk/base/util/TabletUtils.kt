/*
 * Decides whether the device counts as a tablet. DeviceUtils gives a hardware verdict and an
 * emulator flag, and whenever the emulator flag is set, the screen-shape test in emulatorIsTablet
 * replaces the hardware verdict.
 */
package com.ld.cloud.sdk.base.util

import android.content.res.Configuration
import android.content.res.Resources

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils

import kotlin.jvm.JvmStatic

object TabletUtils {
    @JvmStatic
    fun isTablet(): Boolean {
        val useHardware = DeviceUtils.isTablet()
        val useEmulator = DeviceUtils.isEmulator()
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
        // The comparison flips with orientation, so in landscape a tablet needs ScreenUtils.getScreenWidth() below
        // ScreenUtils.getScreenHeight().
        return if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: with portrait reported and a 2560x1600 screen this returns true, while a
            // 1080x1920 screen in portrait returns false.
            ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()
        } else {
            ScreenUtils.getScreenWidth() < ScreenUtils.getScreenHeight()
        }
    }
}
