package com.ld.cloud.sdk.drive.utils

import android.os.Build
import java.util.Locale

/** Phone makers with their own status-bar handling. */
object LDPhoneTypeUtils {
    @JvmStatic
    fun isXiaoMiOrMeizu(): Boolean {
        val m = Build.MANUFACTURER.lowercase(Locale.ROOT)
        return m.contains("xiaomi") || m.contains("meizu")
    }
}
