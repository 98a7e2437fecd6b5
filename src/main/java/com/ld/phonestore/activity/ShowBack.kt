/*
 * Hides the WebActivity header and shows the second back button at a fraction of the screen
 * height; tapping it finishes the activity, and any throwable from finish goes to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import android.view.View
import android.view.ViewGroup
import com.ld.game.utils.UIUtil
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.network.method.MethodExceptionHandler

fun WebActivity.showBack(top: Double) {
    setScreenStatus(false)
    mViewBind.headLayout.visibility = View.GONE
    val param = mViewBind.ivBack2.layoutParams as ViewGroup.MarginLayoutParams
    // top is a fraction of the screen height, so 0.1 on a 2000-pixel screen gives 200, and the
    // value of UIUtil.dip2px for 20 is then subtracted.
    param.topMargin = (ScreenUtil.getScreenHeight(this) * top).toInt() - UIUtil.dip2px(this, 20)
    mViewBind.ivBack2.visibility = View.VISIBLE
    mViewBind.ivBack2.setOnClickListener {
        try {
            finish()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }
}
