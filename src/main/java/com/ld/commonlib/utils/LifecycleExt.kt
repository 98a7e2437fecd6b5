package com.ld.commonlib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * Whether it is safe to use [context] for UI work (Glide, windows): false for null and for an
 * activity (also one wrapped in a ContextWrapper) that is finishing or destroyed.
 */
fun checkContextSafe(context: Context?): Boolean {
    var c: Context? = context ?: return false
    while (c is ContextWrapper && c !is Activity) {
        c = c.baseContext
    }
    if (c is Activity) {
        return !c.isFinishing && !c.isDestroyed
    }
    return true
}

/** The fragment form: attached and its activity usable. */
fun checkContextSafe(fragment: Fragment?): Boolean {
    if (fragment == null || !fragment.isAdded || fragment.isDetached) return false
    return checkContextSafe(fragment.activity)
}
