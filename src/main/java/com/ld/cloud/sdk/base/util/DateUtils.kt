package com.ld.cloud.sdk.base.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and remaining-time texts. */
object DateUtils {

    /**
     * A device's remaining time in seconds as "X天X小时", "X小时X分钟" or "X分钟" (at least 1 minute
     * while time is left; "0分钟" when none).
     */
    @JvmStatic
    fun formatNum(seconds: Int, context: Context?): String {
        if (seconds <= 0) return "0分钟"
        val days = seconds / 86400
        val hours = seconds % 86400 / 3600
        val minutes = seconds % 3600 / 60
        return when {
            days > 0 -> "${days}天${hours}小时"
            hours > 0 -> "${hours}小时${minutes}分钟"
            else -> "${maxOf(minutes, 1)}分钟"
        }
    }

    /** A millisecond time stamp in [pattern], e.g. "yyyyMMdd". */
    @JvmStatic
    fun timeStamp2Date(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
