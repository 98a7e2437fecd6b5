/*
 * Blends the colours of the top-bar download and scan icons, search text, search icon and search
 * box between their percent-0 colours (white tones) and their percent-1 colours (dark greys, light
 * grey), and switches the current activity's status bar to light mode at percent 0.5 and above.
 * init must run first, because every other method reads the lateinit views.
 * onBlackCoverHandleSmooth applies a blend at once, and when isSwitch is true it also saves that
 * blend and the status-bar mode. onRestoreCoverHandle later reapplies the saved state. Every
 * method sends failures to MethodExceptionHandler instead of letting them propagate.
 */
package com.ld.game.recom

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.jaeger.library.StatusBarUtil
import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.utils.checkContextSafe
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * The class keeps View references in instance fields, which this lint suppression covers.
 */
@SuppressLint("StaticFieldLeak")
class RecommCoverHelper {

    private lateinit var mIvAllDownload: ImageView
    private lateinit var mScan: ImageView
    private lateinit var mBgSearch: View
    private lateinit var mTopSearchTv: TextView
    private lateinit var mIcSearch: ImageView
    /**
     * Holds the percent of the last switched blend; the setter only stores it.
     */
    var percent = 0f
        set(value) {
            try {
                // 保存一下上一次的滑动百分比
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    private val blue = Color.parseColor("#6ADBFF")
    private val gray333 = Color.parseColor("#333333")
    private val gray999 = Color.parseColor("#999999")
    private val grayF7F7F7 = Color.parseColor("#F7F7F7")

    private val white = Color.parseColor("#FFFFFF")
    private val white80 = Color.parseColor("#CCFFFFFF")
    private val white10 = Color.parseColor("#13FFFFFF")

    /**
     * These are the colours from the last switched call of onBlackCoverHandleSmooth, which
     * onRestoreCoverHandle reapplies.
     */
    private var mixColorText1 = white
    private var mixColorText2 = white80
    private var mixColorText3 = white
    private var mixColorText4 = white10

    // 当前的状态栏模式
    private var isLight = false

    /**
     * Must be called before any other method. Otherwise reading a lateinit view throws
     * UninitializedPropertyAccessException, and the surrounding catch hands it to
     * MethodExceptionHandler, so no colours are applied.
     */
    fun init(
        vAllDownload: ImageView,
        scan: ImageView,
        icSearch: ImageView,
        bgSearch: View,
        top_search_tv: TextView,
    ) {
        try {
            mIvAllDownload = vAllDownload
            mScan = scan
            mIcSearch = icSearch
            mBgSearch = bgSearch
            mTopSearchTv = top_search_tv
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Reapplies the saved isLight flag to the current activity's status bar. It does nothing when
     * there is no current activity, when checkContextSafe rejects it, or when it has no window.
     */
    private fun onRestoreCurrentStatusBarMode() {
        try {
            AppActivityManager.instance.currentActivity?.let {
                if (checkContextSafe(it) && it.window != null) {
                    if (isLight) {
                        StatusBarUtil.setLightMode(it)
                    } else {
                        StatusBarUtil.setDarkMode(it)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Each colour is a linear per-channel ARGB blend. For example, at percent 0.5, white blended
     * with #333333 gives (255+51)/2 = 153 per channel, which is #999999. The status bar turns
     * light from exactly 0.5 upward.
     */
    fun onBlackCoverHandleSmooth(percent: Float, isSwitch: Boolean) {
        try {
            // The inner catch only prints Exceptions; a Throwable that is not an Exception reaches
            // the outer handler.
            try {
                val mixColorText11 =
                    ColorUtils.blendARGB(white, gray333, percent)
                val mixColorText22 =
                    ColorUtils.blendARGB(white80, gray999, percent)
                val mixColorText33 =
                    ColorUtils.blendARGB(white, blue, percent)
                val mixColorText44 =
                    ColorUtils.blendARGB(white10, grayF7F7F7, percent)

                mIvAllDownload.drawable.setTint(mixColorText11)
                mScan.drawable.setTint(mixColorText11)
                mTopSearchTv.setTextColor(mixColorText22)
                mIcSearch.drawable.setTint(mixColorText22)
                // Only exactly 0 selects the white background drawable; any other percent selects
                // the default one.
                if (percent == 0f) {
                    // 变成白色
                    mBgSearch.setBackgroundResource(R.drawable.main_top_search_layout_bg_white)
                } else {
                    mBgSearch.setBackgroundResource(R.drawable.main_top_search_layout_bg)
                }

                AppActivityManager.instance.currentActivity?.let {
                    if (checkContextSafe(it) && it.window != null) {
                        if (percent >= 0.5) {
                            StatusBarUtil.setLightMode(it)
                        } else {
                            StatusBarUtil.setDarkMode(it)
                        }
                    }
                }
                // When isSwitch is false the blend is only previewed, so a later restore returns
                // to the last switched state.
                if (isSwitch) {
                    this.percent = percent
                    isLight = percent >= 0.5
                    mixColorText1 = mixColorText11
                    mixColorText2 = mixColorText22
                    mixColorText3 = mixColorText33
                    mixColorText4 = mixColorText44
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Before any switched call, the saved colours are the percent-0 ends of each blend, and
     * isLight is still false.
     */
    fun onRestoreCoverHandle() {
        try {
            onRestoreCurrentStatusBarMode()
            mIvAllDownload.drawable.setTint(mixColorText1)
            mScan.drawable.setTint(mixColorText1)
            mTopSearchTv.setTextColor(mixColorText2)
            mIcSearch.drawable.setTint(mixColorText2)
            // Tints the search box's current background drawable instead of replacing it, and
            // clears its elevation.
            mBgSearch.background.setTint(mixColorText4)
            mBgSearch.elevation = 0f
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
