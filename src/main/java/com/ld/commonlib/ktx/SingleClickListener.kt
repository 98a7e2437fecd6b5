/*
 * Runs a click callback only when more than time milliseconds of elapsed realtime have passed
 * since the last accepted click.
 */
package com.ld.commonlib.ktx

import android.os.SystemClock
import android.view.View
import android.widget.Checkable

class SingleClickListener(private val time: Long, private val block: (View) -> Unit, private val view: View) :
    View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val autoTime = SystemClock.elapsedRealtime()
        //可勾选的控件不做点击间隔限制
        if (autoTime - lastClickTime > time || view is Checkable) {
            lastClickTime = autoTime
            // Receives the constructor's view, not v.
            block(view)
        }
    }
}
