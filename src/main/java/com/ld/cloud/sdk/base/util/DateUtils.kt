package com.ld.cloud.sdk.base.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and remaining-time texts. */
object DateUtils {

    /**
     * A device's remaining time in minutes (callers count a day as 1440) as "X天X小时",
     * "X小时X分钟" or "X分钟" ("0分钟" when none).
     */
    @JvmStatic
    fun formatNum(minutes: Int, context: Context?): String = formatNum(minutes.toLong(), context)

    @JvmStatic
    fun formatNum(minutes: Long, context: Context?): String {
        if (minutes <= 0) return "0分钟"
        val days = minutes / 1440
        val hours = minutes % 1440 / 60
        val rest = minutes % 60
        return when {
            days > 0 -> "${days}天${hours}小时"
            hours > 0 -> "${hours}小时${rest}分钟"
            else -> "${rest}分钟"
        }
    }

    /** A millisecond time stamp in [pattern], e.g. "yyyyMMdd". */
    @JvmStatic
    fun timeStamp2Date(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
