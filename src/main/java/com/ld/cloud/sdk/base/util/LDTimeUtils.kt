package com.ld.cloud.sdk.base.util

import kotlin.math.abs

/** Time spans. */
object LDTimeUtils {
    /** How many whole [unit]s (in ms) lie between two millisecond times. */
    @JvmStatic
    fun getTimeSpan(millis1: Long, millis2: Long, unit: Int): Long = abs(millis1 - millis2) / unit
}
