package com.ld.cloud.sdk.drive.utils

import java.util.Locale

/** File-kind checks of cloud-disk entries, by extension. */
object LDCloudDiskUtils {
    private val VIDEO = setOf("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "mpeg", "mpg", "m4v", "webm", "ts")

    @JvmStatic
    fun checkPathIsVideoType(path: String?): Boolean = extension(path) in VIDEO

    @JvmStatic
    fun checkPathIsXApkType(path: String?): Boolean = extension(path) == "xapk"

    private fun extension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val clean = path.substringBefore('?')
        val dot = clean.lastIndexOf('.')
        return if (dot < 0 || dot < clean.lastIndexOf('/')) "" else clean.substring(dot + 1).lowercase(Locale.ROOT)
    }
}
