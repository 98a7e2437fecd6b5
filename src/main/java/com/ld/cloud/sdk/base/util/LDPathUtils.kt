package com.ld.cloud.sdk.base.util

import android.content.Context

/** App folders. */
object LDPathUtils {
    /** The app's own OBB folder (Android/obb/<package>), "" when storage is not available. */
    @JvmStatic
    fun getExternalAppObbPath(context: Context): String = context.obbDir?.absolutePath ?: ""
}
