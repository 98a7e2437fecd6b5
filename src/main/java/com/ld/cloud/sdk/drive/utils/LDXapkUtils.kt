package com.ld.cloud.sdk.drive.utils

import android.content.Context
import java.io.File

/** Where .xapk archives built for upload are kept. */
object LDXapkUtils {
    /** <cache>/xapk, created when missing. */
    @JvmStatic
    fun getXapkPath(context: Context): String {
        val dir = File(context.cacheDir, "xapk")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}
