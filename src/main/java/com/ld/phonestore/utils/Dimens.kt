package com.ld.phonestore.utils

import android.content.res.Resources

/** This many dp in pixels, e.g. 600.dp. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
