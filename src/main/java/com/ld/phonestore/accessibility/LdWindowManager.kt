/*
 * Wraps the system WindowManager for adding, updating and removing floating overlay views. The
 * WindowManager is fetched lazily, cached in windowManager and reused until setWindowManagerNull
 * clears it. Each view operation fetches it from AccessibilityManager.context when the cache is
 * empty. Exceptions from the system call are printed. Any other Throwable goes to
 * MethodExceptionHandler, so callers never receive an exception.
 */
package com.ld.phonestore.accessibility

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ld.phonestore.network.method.MethodExceptionHandler

class LdWindowManager : IWindowManager {
    private var windowManager : WindowManager? = null

    /**
     * Once cached, the same instance is returned whatever context is passed. The context matters
     * only on the first call or after setWindowManagerNull.
     */
    override fun getWindowManager(context: Context): WindowManager {
        if (windowManager != null) return windowManager!!
        windowManager = (context.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
        return windowManager!!
    }

    override fun removeFloatView(view: View?) {
        try {
            if (this.windowManager == null) {
                this.windowManager = getWindowManager(getContext())
            }
            if (this.windowManager != null) {
                try {
                    // Removes synchronously. A view that is not attached makes this throw, and the
                    // exception is printed and ignored.
                    this.windowManager!!.removeViewImmediate(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Forces the next operation to fetch a fresh WindowManager from the current
     * AccessibilityManager.context.
     */
    fun setWindowManagerNull(){
        try {
            windowManager = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun showFloatView(view: View, params: WindowManager.LayoutParams) {
        try {
            if (this.windowManager == null) {
                this.windowManager = getWindowManager(getContext())
            }
            if (this.windowManager != null) {
                try {
                    // Adding a view that is already attached throws, and that is printed and
                    // ignored, so a double show leaves the first window in place.
                    this.windowManager!!.addView(view, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        try {
            if (this.windowManager == null) {
                this.windowManager = getWindowManager(getContext())
            }
            if (this.windowManager != null) {
                try {
                    this.windowManager!!.updateViewLayout(view, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun getContext(): Context {
        return AccessibilityManager.context
    }
}
