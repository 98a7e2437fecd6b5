/*
 * Base fragment for data-bound pages that keeps AutoSize's screen dimensions matching the host
 * activity and reads shared launch extras from that activity's intent. Whenever the fragment
 * resumes, becomes visible again or sees a configuration change, tryAdjustActivity feeds the
 * current screen size to AutoSizeConfig and reapplies global density conversion. onCreate copies
 * common_id, common_title, common_type and common_list from the intent into public properties for
 * subclasses to read. Throws go to MethodExceptionHandler, except a missing activity during
 * adjustment, which is silently ignored.
 */
package com.ld.game.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable

import androidx.databinding.ViewDataBinding

import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ScreenUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

abstract class BaseFragment<SH : StateHolder, VB : ViewDataBinding> : com.ld.architecture.ui.page.BaseFragment<SH, VB>() {
    /**
     * 适配小程序
     */
    private fun adJustActivity(activity: Activity) {
        try {
            // A finishing or destroyed activity is skipped, so no density work is done on a screen
            // that is being torn down.
            if ((!activity.isFinishing) && (!activity.isDestroyed)) {
                ScreenUtils.getScreenSize(activity)
                // 在MiniTranslucentFragmentActivity下，横屏时交换宽高
                if (activity.javaClass.simpleName == "MiniTranslucentFragmentActivity") {
                    // Orientation is read from the application's resources, not the activity's.
                    // For example, if getScreenSize returns [1080, 2340] while the device is not
                    // in portrait, AutoSize is given width 2340 and height 1080.
                    if (LibApplicationUtils.globalApplication.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        AutoSizeConfig.getInstance()
                            .setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                        AutoSizeConfig.getInstance()
                            .setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
                    } else {
                        AutoSizeConfig.getInstance()
                            .setScreenWidth(ScreenUtils.getScreenSize(activity)[1])
                        AutoSizeConfig.getInstance()
                            .setScreenHeight(ScreenUtils.getScreenSize(activity)[0])
                    }
                    AutoSize.autoConvertDensityOfGlobal(activity)
                } else {
                    // Any other activity passes the reported size to AutoSize in its given order,
                    // whatever the orientation.
                    AutoSizeConfig.getInstance()
                        .setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                    AutoSizeConfig.getInstance()
                        .setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
                    AutoSize.autoConvertDensityOfGlobal(activity)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun tryAdjustActivity() {
        try {
            // requireActivity throws when the fragment is not attached. That case is swallowed and
            // no adjustment happens.
            val activity = requireActivity()
            adJustActivity(activity)
        } catch (ignored: Throwable) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            super.onConfigurationChanged(newConfig)
            // Runs after super.onConfigurationChanged so that AutoSize is resized for the new
            // configuration.
            tryAdjustActivity()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The values come from the host activity's intent, so every fragment of that activity
            // reads the same extras. Missing extras give 0, empty strings and a null list.
            requireActivity().intent.also {
                commonId = it.getIntExtra("common_id", 0)
                commonTitle = it.getStringExtra("common_title") ?: ""
                commonType = it.getStringExtra("common_type") ?: ""
                commonList = it.getParcelableArrayListExtra<Parcelable>("common_list")
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            // Only becoming visible triggers an adjustment; hiding does nothing extra.
            if (!hidden) {
                tryAdjustActivity()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            tryAdjustActivity()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Holds the common_title extra from the launching intent; it is empty when the extra is
     * absent.
     */
    var commonTitle = ""
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var commonType = ""
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var commonId = 0
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    /**
     * Holds the common_list parcelables, or null when the intent carries none. The elements are
     * untyped, so callers must cast them.
     */
    var commonList: List<*>? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
}
