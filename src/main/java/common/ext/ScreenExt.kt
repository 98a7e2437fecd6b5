/*
 * Screen size, status bar height, dp conversions and proportional sizing, all read from the
 * resources or window manager of Core.context.
 */
package common.ext

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.ld.common.Core

/**
 * 屏幕宽度
 */
fun getScreenWidth(): Int {
    val wm: WindowManager =
        Core.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    return dm.widthPixels
}

/**
 * 屏幕高度
 */
fun getScreenHeight(): Int {
    val wm: WindowManager =
        Core.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    wm.defaultDisplay.getMetrics(dm)
    return dm.heightPixels
}

fun getStatusHeight(): Int {
    var statusHeight = 0
    try {
        // Looks up the internal status_bar_height dimension id by reflection; any failure is
        // printed and 0 is returned.
        val clazz = Class.forName("com.android.internal.R\$dimen")
        val o = clazz.newInstance()
        val i = clazz.getField("status_bar_height")[o].toString().toInt()
        statusHeight = Core.context.resources.getDimensionPixelSize(i)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return statusHeight
}


val Int.dp: Int
    get() = (this * Core.context.resources.displayMetrics.density + 0.5f).toInt()


val Float.dp: Float
    get() = this * Core.context.resources.displayMetrics.density + 0.5f


fun Int.proportionWidht(w: Int, h: Int): Int {
    // Scales w by this/h to get a width for the target height this, keeping the aspect ratio:
    // 300.proportionWidht(400, 200) gives 600.
    val ratio = this * 1f / h
    return (w * ratio).toInt()
}


fun Int.proportionHeight(w: Int, h: Int): Int {
    // The counterpart of proportionWidht: 300.proportionHeight(600, 400) scales 400 by 0.5 and
    // gives 200.
    val ratio = this * 1f / w
    return (h * ratio).toInt()
}
