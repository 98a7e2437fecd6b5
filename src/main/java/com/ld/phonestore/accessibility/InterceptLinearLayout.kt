/*
 * A LinearLayout that lets its children receive taps but takes over a gesture once the finger
 * moves more than twice the system touch slop, then reports each movement step to a listener.
 * onInterceptTouchEvent records the down position and sets isScrolling; once it returns true, the
 * rest of the gesture reaches onTouchEvent, which advances previousX/previousY and forwards the
 * deltas.
 */
package com.ld.phonestore.accessibility

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 拦截ViewGroup自己处理点击事件
 * 在触摸事件小于一定距离时，不拦截子View事件
 */
class InterceptLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var previousX = 0f
    private var previousY = 0f
    private var isScrolling = false
    /**
     * Twice the scaled touch slop; for example, a slop of 8 px gives a 16 px threshold.
     */
    private val swipeThreshold = ViewConfiguration.get(context).scaledTouchSlop * 2
    private var listener: OnFloatTouchListener? = null

    fun setCustomTouchListener(listener: OnFloatTouchListener) {
        try {
            this.listener = listener
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                previousX = ev.rawX
                previousY = ev.rawY
                isScrolling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = ev.rawX - previousX
                val deltaY = ev.rawY - previousY
                // Either axis alone past the threshold starts interception, measured from the down
                // point because previousX/previousY are not advanced here.
                if (Math.abs(deltaX) > swipeThreshold || Math.abs(deltaY) > swipeThreshold) {
                    isScrolling = true
                }
            }
            // Reset so the next gesture starts out passing events to children.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> isScrolling = false
        }
        return isScrolling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE){
            // previousX/previousY advance on every move, so the listener gets steps between
            // consecutive events; the first step after interception is still measured from the
            // down point and includes the travel before interception.
            val deltaX = event.rawX - previousX
            val deltaY = event.rawY - previousY
            previousX = event.rawX
            previousY = event.rawY
            listener?.move(deltaX, deltaY)
            //返回true，手指在移动时不响应子View事件
            return true
        }
        return super.onTouchEvent(event)
    }

    interface OnFloatTouchListener {
        fun move(movedX: Float, movedY: Float)
    }

}
