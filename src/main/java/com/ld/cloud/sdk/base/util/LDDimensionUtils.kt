package com.ld.cloud.sdk.base.util

import android.content.Context

/** dp conversions and screen size with a context's display metrics. */
object LDDimensionUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Float = dp2px(context, dp.toFloat())

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
