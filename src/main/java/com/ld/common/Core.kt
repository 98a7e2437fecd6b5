package com.ld.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import common.config.Config

/**
 * Entry point of the shared "common" helpers: holds the Config they were set up with and the
 * application context they use (screen sizes, dp conversion).
 */
@SuppressLint("StaticFieldLeak")
object Core {

    var config: Config? = null
        private set

    private var appContext: Context? = null

    fun init(config: Config) {
        this.config = config
    }

    /** The application context, taken from ActivityThread.currentApplication() on first use. */
    val context: Context
        @SuppressLint("PrivateApi")
        get() {
            appContext?.let { return it }
            val app = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as Application?
                ?: throw IllegalStateException("application not created yet")
            appContext = app
            return app
        }
}
