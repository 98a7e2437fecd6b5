package com.ld.cloud.sdk.base.util

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Soft-keyboard helpers (AndroidUtilCode's KeyboardUtils). */
object LDKeyboardUtils {
    /** Calls [listener] with the keyboard height (0 when hidden) whenever it changes. */
    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: (Int) -> Unit) {
        KeyboardUtils.registerSoftInputChangedListener(activity) { height -> listener(height) }
    }
}
