/*
 * Provides a transparent overlay window that fills the whole screen and is drawn over other apps.
 * Construction inflates its layout through initView, and getView falls back to inflating again if
 * that never happened. The window parameters are created once and reused by every later caller.
 * The layout is neither styled nor given a touch listener here.
 */
package com.ld.phonestore.accessibility

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class IFullScreenView : IFloatView {

    private var view: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null

    init {
        initView(AccessibilityManager.context)
    }

    override fun getViewResId(): Int = R.layout.auto_click_view_screen

    override fun getWindowType(): Int = AutoClickConstants.AUTO_CLICK_FINISH_FLOAT_VIEW

    override fun createFloatView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(getViewResId(), null)
        this.view = view
        return view
    }

    override fun getView(): View {
        return view ?: createFloatView(AccessibilityManager.context)
    }

    /**
     * Returns the origin, 0, 0.
     */
    override fun getPoint(): Point {
        return Point()
    }

    override fun createWindowManagerLayoutParams(): WindowManager.LayoutParams {
        if (layoutParams != null) {
            // Reusing the cached object means every caller gets and changes the same instance.
            return layoutParams!!
        }
        layoutParams = WindowManager.LayoutParams()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams!!.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            else -> layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // Not focusable keeps keyboard focus with the app underneath even though this window
        // covers the screen.
        layoutParams!!.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR

        // MATCH_PARENT in both directions with the origin at the top-left makes the window span
        // the display. With the transparent pixel format, areas the layout leaves undrawn show the
        // screen beneath.
        layoutParams!!.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams!!.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams!!.gravity = Gravity.START or Gravity.TOP
        layoutParams!!.format = PixelFormat.TRANSPARENT
        return layoutParams!!
    }

    override fun initView(context: Context?) {
        try {
            val view = createFloatView(context)
            view.findViewById<View>(R.id.rootLayout)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
