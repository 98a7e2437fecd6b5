/*
 * Shows a small draggable overlay button that, when tapped, ends auto-clicking and brings back the
 * main panel. Constructing the class inflates and styles the layout right away from
 * AccessibilityManager.context. It also attaches a FloatTouchListener whose drags move the window
 * and whose taps call executeFinish. The window parameters are built once on first request,
 * cached, and then changed in place by drags and resetLocation, each of which pushes them back
 * through AccessibilityManager.updateViewLayout. Nearly every step catches any Throwable and hands
 * it to MethodExceptionHandler, so a failure leaves the view partly set up instead of propagating.
 */
package com.ld.phonestore.accessibility

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.ld.game.utils.UIUtil
import com.ld.lihang.ShadowLayout
import com.ld.phonestore.R
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.network.method.MethodExceptionHandler

class FinishFloatView : IFloatView {

    /**
     * Set by createFloatView; getView inflates a fresh layout only when this is still null.
     */
    private var view: View? = null
    /**
     * Built lazily by createWindowManagerLayoutParams and shared with the drag handler and
     * resetLocation, so all three act on the same object.
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    init {
        initView(AccessibilityManager.context)
    }

    override fun getViewResId() = R.layout.auto_click_finish_layout

    override fun getWindowType() = AutoClickConstants.AUTO_CLICK_FINISH_FLOAT_VIEW

    override fun createFloatView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(getViewResId(), null)
        this.view = view
        return view
    }

    override fun getView(): View {
        return view ?: createFloatView(AccessibilityManager.context)
    }

    override fun getPoint(): Point {
        return Point()
    }

    override fun createWindowManagerLayoutParams(): WindowManager.LayoutParams {
        // Returning the cached object keeps drag offsets, and setLocation runs only on the first
        // call, so a later orientation change does not reposition the button here.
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
            else -> layoutParams!!.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // Not focusable keeps key input with the app underneath, and not touch modal lets touches
        // outside the button's bounds reach the windows behind it.
        layoutParams!!.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR

        layoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.gravity = Gravity.START or Gravity.TOP
        layoutParams!!.format = PixelFormat.TRANSPARENT
        setLocation()
        return layoutParams!!
    }

    /**
     * Places the top-left corner as fractions of the screen size. In portrait a 1080 by 2400
     * screen gives x = 756 and y = 1920, while in landscape a reported 2400 by 1080 gives x = 600
     * and y = 1080. If a lookup throws, the fields already set keep their values.
     */
    private fun setLocation() {
        try {
            if (isPortrait()) {
                layoutParams?.x = (UIUtil.getScreenWidth(AccessibilityManager.context) * 0.7).toInt()
                layoutParams?.y = (UIUtil.getScreenHeight(AccessibilityManager.context) * 0.8).toInt()
            } else {
                layoutParams?.x = (UIUtil.getScreenWidth(AccessibilityManager.context) * 0.25).toInt()
                layoutParams?.y = UIUtil.getScreenHeight(AccessibilityManager.context).toInt()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 竖の画面 true 横の画面 false
     */
    private fun isPortrait(): Boolean {
        return AccessibilityManager.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(context: Context?) {
        try {
            val view = createFloatView(context)
            val rootLayout = view.findViewById<ShadowLayout>(R.id.rootLayout)
            // The block runs later on the view's message queue, after this method has returned, so
            // it needs its own try because the outer one cannot catch what it throws.
            rootLayout?.post {
                try {
                    // Keep system gestures from taking over drags anywhere on the screen
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val exclusion: MutableList<Rect> = ArrayList()
                        exclusion.add(
                            Rect(
                                0,
                                0,
                                ScreenUtil.getPortraitScreenWidth(AccessibilityManager.context),
                                ScreenUtil.getScreenHeight(AccessibilityManager.context)
                            )
                        )
                        rootLayout.systemGestureExclusionRects = exclusion
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Only the click callback does work here; drags go through touchListener, which moves
            // the window by the reported deltas.
            rootLayout.setOnTouchListener(
                FloatTouchListener(
                    onFloatTouchListener = touchListener,
                    upRunnable = {},
                    cancelRunnable = {},
                    clickListener = {
                        try {
                            executeFinish()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                )
            )
            // 8 dp matches the corner radius given to the gradient background below, so the shadow
            // follows the same rounded outline.
            rootLayout.setCornerRadius(UIUtil.dip2pxFromDensity(8))
            rootLayout.setShadowLimit(UIUtil.dip2pxFromDensity(8))
            rootLayout.setShadowOffsetY(UIUtil.dip2pxFromDensity(1))
            val finishLayout = view.findViewById<View>(R.id.finishLayout)
            finishLayout.apply {
                val layoutParams = finishLayout.layoutParams
                layoutParams.width = UIUtil.dip2pxFromDensity(66)
                layoutParams.height = UIUtil.dip2pxFromDensity(66)
                this.layoutParams = layoutParams
            }
            val finishImg = view.findViewById<View>(R.id.finishImg)
            finishImg.apply {
                // The cast throws if the parent gives the image plain LayoutParams; the outer
                // catch then skips the remaining text and background styling.
                val marginParams = finishImg.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.topMargin = UIUtil.dip2pxFromDensity(4)
                marginParams.width = UIUtil.dip2pxFromDensity(36)
                marginParams.height = UIUtil.dip2pxFromDensity(36)
                this.layoutParams = marginParams
            }
            val finishTv: TextView = view.findViewById<TextView>(R.id.finishTv)
            UIUtil.setTextSize(
                finishTv,
                12f
            )
            applyGradientShape(finishLayout)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 渐变效果
     *
     * @param shadowLayout
     */
    private fun applyGradientShape(shadowLayout: View) {
        try {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                    0xffffffff.toInt(),
                    0xfff1fcff.toInt()
                )
            )
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.setStroke(UIUtil.dip2pxFromDensity(1), 0x33b3b3b3)
            gradientDrawable.cornerRadius = UIUtil.dip2pxFromDensity(8).toFloat()
            shadowLayout.background = gradientDrawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Each read creates a new listener object, and initView reads it once. Every reported move
     * adds the deltas to the cached window position and applies it immediately.
     */
    private val touchListener: FloatTouchListener.OnFloatTouchListener
        get() = object : FloatTouchListener.OnFloatTouchListener {
            override fun move(movedX: Int, movedY: Int) {
                try {
                    layoutParams?.apply {
                        this.x += movedX
                        this.y += movedY
                        AccessibilityManager.updateViewLayout(this@FinishFloatView, this)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }

    /**
     * Removes this overlay first, then stops auto-clicking, and re-shows the main panel only when
     * AccessibilityManager still holds one.
     */
    private fun executeFinish() {
        try {
            AccessibilityManager.removeFinishFloatView()
            AccessibilityManager.stopAllAutoClick()
            AccessibilityManager.mainPanelFloatView?.let {
                AccessibilityManager.showMainPanelFloatView(it)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun updateUIState() {
    }

    /**
     * Copies the view's current on-screen position into the window parameters. If the view is null
     * the array stays at 0, 0 and the window moves to the top-left corner.
     */
    override fun resetLocation() {
        try {
            super.resetLocation()
            val array = IntArray(2)
            view?.getLocationOnScreen(array)
            layoutParams?.apply {
                x = array[0]
                y = array[1]
                AccessibilityManager.updateViewLayout(this@FinishFloatView, this)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
