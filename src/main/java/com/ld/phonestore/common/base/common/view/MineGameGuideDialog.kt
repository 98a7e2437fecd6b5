/*
 * Guide dialog that shows mine_game_guide_dialog at the top of the screen and dismisses itself
 * when touched. The constructor runs initView, which inflates the layout, wires the dismiss
 * listeners, schedules the targetView margin and sets the content. show() then moves the window to
 * the top through adjustContent. The caller's height places targetView vertically.
 */
package com.ld.phonestore.common.base.common.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class MineGameGuideDialog(context: Context, val height: Int) : Dialog(context, R.style.package_code_dialog_shadow) {

    private var mContext: Context? = null

    init {
        initView(context)
    }

    // 弹窗显示在顶部
    private fun adjustContent() {
        try {
            // The window may be null, hence the safe calls. Writing the attributes back applies
            // the new gravity.
            val w = window
            val lp = w?.attributes
            lp?.gravity = Gravity.TOP
            window?.attributes = lp
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        try {
            this@MineGameGuideDialog.mContext = context
            val view = View.inflate(context, R.layout.mine_game_guide_dialog, null)
            val rootView = view.findViewById<View>(R.id.rootView)
            rootView.setOnClickListener(object : View.OnClickListener {
                // Each listener instance keeps its own time. For example, clicks at 5000 ms and
                // 5600 ms differ by 600, which is not over 1000, so the second is ignored.
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    try {
                        val currentTime = SystemClock.elapsedRealtime()
                        // 过滤器,设置了1000毫秒点击一次执行
                        if (currentTime - lastClickTime > 1000 || this is Checkable) {
                            lastClickTime = currentTime
                            dismiss()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            // Any touch event dismisses the dialog. Returning false leaves the event unconsumed,
            // so click handling still runs afterwards.
            rootView.setOnTouchListener { _, _ ->
                dismiss()
                return@setOnTouchListener false
            }
            val targetView = view.findViewById<View>(R.id.targetView)
            // 根据高度调整目标视图的边距
            targetView.post {
                try {
                    val params = targetView.layoutParams as ViewGroup.MarginLayoutParams
                    // At density 2, a height of 300 px gives 300 - 76 = 224 px. A height of zero
                    // or less keeps the layout's own top margin.
                    if (height > 0) params.topMargin = height - UIUtil.dip2px(context, 38)
                    params.rightMargin = UIUtil.dip2px(context, 0)
                    targetView.layoutParams = params
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            setContentView(view)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Both listeners can call dismiss for one gesture. Failures here are handled rather than
     * thrown.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun show() {
        try {
            super.show()
            // Gravity is adjusted only after super.show() has returned.
            adjustContent()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
