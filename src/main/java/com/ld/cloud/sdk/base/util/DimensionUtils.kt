package com.ld.cloud.sdk.base.util

import android.content.res.Resources

/** dp conversions with the system display metrics. */
object DimensionUtils {
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Float = dp2px(dp.toFloat())
}
