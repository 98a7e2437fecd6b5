/*
 * Reports whether the context's current configuration is landscape or portrait, and both return
 * false for an undefined orientation.
 */
package com.ld.cloud.sdk.base.util

import android.content.Context
import android.content.res.Configuration

object LDScreenUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun isPortrait(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
}
