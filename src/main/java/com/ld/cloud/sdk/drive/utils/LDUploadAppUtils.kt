package com.ld.cloud.sdk.drive.utils

import android.content.pm.PackageInfo

/** App facts for uploads. */
object LDUploadAppUtils {
    /** The version name, or the version code when the app has none. */
    @JvmStatic
    fun getVersion(info: PackageInfo?): String {
        if (info == null) return ""
        @Suppress("DEPRECATION")
        return info.versionName ?: info.versionCode.toString()
    }
}
