/*
 * An accessibility service that does nothing with accessibility events itself. It publishes its
 * instance through the companion field and mirrors its service callbacks onto a LifecycleRegistry,
 * so it can serve as a LifecycleOwner. onCreate and onServiceConnected both register the instance
 * and call AccessibilityManager.openAccessibility. onDestroy and onUnbind both clear it through
 * closeService. Each callback catches any Throwable and hands it to MethodExceptionHandler.
 */
package com.ld.phonestore.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ld.phonestore.network.method.MethodExceptionHandler

class LdAccessibilityService : AccessibilityService(), LifecycleOwner {

    private val mLifecycleRegistry = LifecycleRegistry(this)

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
    }

    /**
     * Can run from both onCreate and onServiceConnected. The static field is set before
     * openAccessibility so that code reached from it can read the instance.
     */
    private fun open() {
        try {
            ldAccessibilityService = this
            AccessibilityManager.openAccessibility()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInterrupt() {
    }

    override fun onCreate() {
        try {
            super.onCreate()
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            open()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onStart(intent: Intent, startId: Int) {
        try {
            super.onStart(intent, startId)
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onServiceConnected() {
        try {
            super.onServiceConnected()
            // Also moves the registry to STARTED here, not only in onStart, so the lifecycle
            // reaches STARTED once the system connects the service.
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            open()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            // ON_DESTROY is dispatched before the static reference is cleared and before
            // super.onDestroy runs.
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            closeService()
            super.onDestroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    /**
     * Notifies AccessibilityManager first, then clears the static field. It can run both from
     * onUnbind and from onDestroy.
     */
    private fun closeService() {
        try {
            AccessibilityManager.closeAccessibilityService()
            closeAccessibilityService()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Not wrapped in try/catch like the other callbacks. closeService handles its own errors, but
     * a failure in the lifecycle call or super propagates.
     */
    override fun onUnbind(intent: Intent): Boolean {
        closeService()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return super.onUnbind(intent)
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    private fun closeAccessibilityService() {
        try {
            ldAccessibilityService = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * ldAccessibilityService holds this instance between open and closeService and is null
     * otherwise, so readers must null-check it.
     */
    companion object {
        const val TAG = "auto_click"
        //辅助功能
        var ldAccessibilityService: LdAccessibilityService? = null
    }
}
