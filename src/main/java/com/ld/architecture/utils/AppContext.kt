package com.ld.architecture.utils

import android.content.Context

/**
 * The application context, read from the current ActivityThread.
 */
val appContext: Context
    get() = getAppContext()
