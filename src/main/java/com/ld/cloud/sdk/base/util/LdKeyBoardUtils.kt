/*
 * Estimates whether the soft keyboard is showing from how much of the decor view lies below the
 * window's visible display frame, measured against a remembered system-bar baseline.
 */
package com.ld.cloud.sdk.base.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build

import com.blankj.utilcode.util.BarUtils

object LdKeyBoardUtils {

    private var sDecorViewDelta = 0

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean {
        return getDecorViewInvisibleHeight(activity) > 0

    }

    private fun getDecorViewInvisibleHeight(activity: Activity): Int {
        val decorView = activity.window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        // Pixels of the decor view hidden below the visible frame.
        var delta = Math.abs(decorView.bottom - outRect.bottom)
        val navBarHeight = BarUtils.getNavBarHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // 多窗口模式下按可见区域顶部偏移重新计算
        if (outRect.top >= statusBarHeight
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode
            && decorView.bottom < outRect.bottom
        ) {
            delta = Math.abs(decorView.bottom + outRect.top - outRect.bottom)
        }
        // A gap no larger than the two system bars counts as no keyboard and becomes the baseline
        // subtracted later. For example, a baseline of 120 and a delta of 900 give 780.
        if (delta <= navBarHeight + statusBarHeight) {
            sDecorViewDelta = delta
            return 0
        }
        return delta - sDecorViewDelta
    }

}
