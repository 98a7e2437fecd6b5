package com.ld.cloud.sdk.base.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

/** Status-bar colour and mode of the cloud-disk screens. */
object LDStatusBarUtil {

    /** Colours the status bar; [alpha] (0-255) darkens it. */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val a = 1 - alpha / 255f
        val r = (Color.red(color) * a + 0.5).toInt()
        val g = (Color.green(color) * a + 0.5).toInt()
        val b = (Color.blue(color) * a + 0.5).toInt()
        activity.window.statusBarColor = Color.argb(255, r, g, b)
    }

    /** Lays the content under a transparent status bar; [offsetView] is moved down by its height. */
    @JvmStatic
    fun setTranslucentForImageView(activity: Activity, alpha: Int, offsetView: View?) {
        val window = activity.window
        window.statusBarColor = Color.argb(alpha, 0, 0, 0)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        offsetView?.let {
            val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val h = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
            it.setPadding(it.paddingLeft, it.paddingTop + h, it.paddingRight, it.paddingBottom)
        }
    }

    /** Dark status-bar icons for a light background. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
