package com.ld.architecture.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View

private var sApplication: Application? = null

/** The application, taken from ActivityThread.currentApplication() on first use. */
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
fun getAppContext(): Context {
    sApplication?.let { return it }
    val app = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication")
        .invoke(null) as Application?
        ?: throw IllegalStateException("application not created yet")
    sApplication = app
    return app
}

/**
 * Click listener that ignores a second tap within [interval] ms of the last handled one.
 */
fun <T : View> T.singleClick(interval: Long = 800L, block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
