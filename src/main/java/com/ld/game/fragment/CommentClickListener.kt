/*
 * Click listener for the comment entry that calls fragment.onComment only when more than time
 * milliseconds have passed since the last accepted click, measured with
 * SystemClock.elapsedRealtime.
 */
package com.ld.game.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 评论入口的防重复点击监听
 */
class CommentClickListener(
    private val time: Long, private val singleClickView: View,
    val fragment: GameDetailFragment,
) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View?) {
        try {
            val now = SystemClock.elapsedRealtime()
            val duration = now - lastClickTime
            //如果是单选, 不做间隔限制, 便于选中和取消的操作
            if (duration > time || this is Checkable) {
                lastClickTime = now
                // The cast throws when singleClickView is not a LinearLayout. The catch then
                // reports the error, and onComment is not called.
                singleClickView as LinearLayout
                fragment.onComment()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
