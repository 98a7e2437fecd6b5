package com.ld.cloud.sdk.base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Context checks of the SDK. */
object ContextUtils {
    /** True when the context is (or wraps) an Activity that is finishing or destroyed, or is null. */
    @JvmStatic
    fun contentIsDestroy(context: Context?): Boolean {
        var c = context ?: return true
        while (c !is Activity && c is ContextWrapper && c.baseContext != null && c.baseContext !== c) {
            c = c.baseContext
        }
        return c is Activity && (c.isFinishing || c.isDestroyed)
    }
}
