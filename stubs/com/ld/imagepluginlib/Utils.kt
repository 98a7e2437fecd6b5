// Stand-in for the LD image-monitor plugin (com.ld.imagepluginlib, not served): text helpers of its reports.
package com.ld.imagepluginlib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {
    /** One stack frame a line. */
    fun formatString(stack: Array<StackTraceElement>?): String =
        stack?.joinToString("\n") { "\tat $it" } ?: ""

    fun formatDateTimeMs(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))
}
