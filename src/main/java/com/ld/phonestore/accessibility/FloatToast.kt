/*
 * Shows a text message in an overlay that cannot be touched, centred horizontally at 80 percent of
 * the screen height. Construction inflates the layout and styles its text view, and setTextContent
 * changes the message afterwards. The window parameters are built once and cached. Both position
 * hooks are empty, so the toast stays where the parameters first place it.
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
import android.widget.TextView

import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class FloatToast : ISubFloatView {

    private var view: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Stays null if inflation or lookup fails in initView, in which case setTextContent does
     * nothing.
     */
    private var textView: TextView? = null

    init {
        initView(AccessibilityManager.context)
    }

    override fun getViewResId(): Int = R.layout.auto_click_toast_layout

    override fun getWindowType(): Int = AutoClickConstants.AUTO_CLICK_FLOAT_TOAST

    override fun createFloatView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(getViewResId(), null)
        this.view = view
        return view
    }


    override fun getPoint(): Point {
        return Point()
    }

    override fun getView(): View {
        return view ?: createFloatView(AccessibilityManager.context)
    }

    override fun createWindowManagerLayoutParams(): WindowManager.LayoutParams {
        // Later calls get the same object, so the y offset is computed from the screen height only
        // once.
        if (layoutParams != null) {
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
            else -> layoutParams!!.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // Not touchable lets every touch pass through to whatever lies beneath, so the toast never
        // blocks input.
        layoutParams!!.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR

        layoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With centre-horizontal gravity and x left at 0 the message stays centred; y is measured
        // down from the top, for example 1920 on a screen 2400 pixels tall.
        layoutParams!!.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams!!.y =
            (UIUtil.getScreenHeight(AccessibilityManager.context) * 0.8).toInt()
        layoutParams!!.format = PixelFormat.TRANSPARENT
        return layoutParams!!
    }

    override fun initView(context: Context?) {
        try {
            val view = createFloatView(context)
            textView = view.findViewById(R.id.toast_tv)
            UIUtil.setTextSize(
                textView,
                15f
            )
            textView?.setPadding(
                UIUtil.dip2pxFromDensity(30),
                UIUtil.dip2pxFromDensity(10),
                UIUtil.dip2pxFromDensity(30),
                UIUtil.dip2pxFromDensity(10)
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun updateUIState() {

    }

    override fun updateLocation(x: Int, y: Int) {

    }

    /**
     * A null content is accepted and leaves the text view showing empty text.
     */
    override fun setTextContent(content: String?) {
        try {
            textView?.text = content
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
