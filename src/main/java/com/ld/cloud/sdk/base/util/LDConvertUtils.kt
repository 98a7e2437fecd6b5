package com.ld.cloud.sdk.base.util

import com.blankj.utilcode.util.ConvertUtils

/** Conversions (AndroidUtilCode's ConvertUtils). */
object LDConvertUtils {
    @JvmStatic
    fun byte2FitMemorySize(byteSize: Long): String = ConvertUtils.byte2FitMemorySize(byteSize)

    /** How many whole [unit]s (in ms) fit in [millis]. */
    @JvmStatic
    fun millis2TimeSpan(millis: Long, unit: Int): Long = millis / unit
}
