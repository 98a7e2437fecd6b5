package com.ld.commonlib.manager

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers the activity in front (set from the activity lifecycle callbacks), weakly, so a
 * destroyed activity is never kept alive.
 */
class AppActivityManager private constructor() {

    private var currentActivityRef: WeakReference<Activity>? = null

    var currentActivity: Activity?
        get() = currentActivityRef?.get()
        set(value) {
            currentActivityRef = if (value == null) null else WeakReference(value)
        }

    companion object {
        @JvmStatic
        val instance: AppActivityManager by lazy { AppActivityManager() }
    }
}
