/*
 * Turns raw touch events on a floating view into drag deltas and tap callbacks. Each event type
 * can also fire an optional Runnable. Positions use raw screen coordinates, so moving the window
 * under the finger does not disturb them.
 */
package com.ld.phonestore.accessibility

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

open class FloatTouchListener(
    private val onFloatTouchListener: OnFloatTouchListener?,
    private val downRunnable: Runnable? = null,
    private val moveRunnable: Runnable? = null,
    private val upRunnable: Runnable? = null,
    private val cancelRunnable: Runnable? = null,
    private val clickListener: Runnable? = null
) : View.OnTouchListener {

    /**
     * 触摸时记录的坐标
     */
    private var x = 0
    /**
     * Last point reported as a drag; downX and downY keep the press point for tap detection.
     */
    private var y = 0
    private var downX = 0
    private var downY = 0

    /**
     * Reading this at construction requires AccessibilityManager.context to be set already.
     */
    private val touchScope =
        ViewConfiguration.get(AccessibilityManager.context).scaledTouchSlop
    private val tapTime = ViewConfiguration.getTapTimeout()
    private var startTime = System.currentTimeMillis()

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                x = event.rawX.toInt()
                y = event.rawY.toInt()
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                startTime = System.currentTimeMillis()
                downRunnable?.run()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX.toInt()
                val newY = event.rawY.toInt()
                val dx = newX - x
                val dy = newY - y
                // Movement within the slop is not reported and the reference point stays put, so
                // small steps add up: with a slop of 8, a 5-pixel move reports nothing, then a
                // second 5-pixel move reports one delta of 10.
                if (Math.abs(dx) > touchScope || Math.abs(dy) > touchScope) {
                    x = newX
                    y = newY
                    onFloatTouchListener?.move(dx, dy)
                    moveRunnable?.run()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                upRunnable?.run()
                val endTime = System.currentTimeMillis()
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // A tap needs the whole gesture to fit within twice the tap timeout and to end
                // within the slop of the press point, so a quick drag that returns near its start
                // also counts as a click.
                if (Math.abs(endTime - startTime) <= 2 * tapTime && Math.abs(dx) <= touchScope && Math.abs(dy) <= touchScope
                ) {
                    clickListener?.run()
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelRunnable?.run()
            }
            else -> {
            }
        }
        return false
    }

    interface OnFloatTouchListener {
        fun move(movedX: Int, movedY: Int)
    }
}
