/*
 * Implements every ActivityLifecycleCallbacks method with an empty body, so a subclass overrides
 * only the events it cares about. Each body is an empty try whose catch would pass any Throwable
 * to MethodExceptionHandler. Because nothing runs in these bodies, registering this class
 * unchanged has no effect.
 */
package com.ld.phonestore.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.ld.phonestore.network.method.MethodExceptionHandler

open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * A subclass override does not need to call super, because this body does nothing.
     */
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onActivityPaused(activity: Activity) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onActivityResumed(activity: Activity) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Nothing is written to outState here, so the saved state holds only what the framework or a
     * subclass puts into it.
     */
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onActivityStarted(activity: Activity) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onActivityStopped(activity: Activity) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
}
