/*
 * Configures AndroidAutoSize screen adaptation at startup and caches display density for
 * GameDisplayUtils. initAutoSize turns on dp, sp and millimetre units. It also installs a listener
 * that, before and after each activity is adapted, resets AutoSizeConfig's screen width and height
 * from ScreenUtils and reapplies global density conversion. initCacheDisplayMetrics separately
 * copies the context's DisplayMetrics into a private cache and publishes capped density values
 * through the two Java-visible fields. Every entry point sends any Throwable to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.startup.task

import android.app.Activity
import android.content.res.Configuration
import android.util.DisplayMetrics
import com.ld.commonlib.utils.ScreenUtils
import com.ld.game.utils.GameDisplayUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.startup.StartupTask
import com.tencent.qqmini.sdk.launcher.ui.MiniTranslucentFragmentActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits

class ScreenAutoSizeTask : StartupTask() {
    override fun getTaskName(): String {
        return ScreenAutoSizeTask::class.java.simpleName
    }

    override fun dependencies(): MutableList<String>? {
        return null
    }

    override fun run() {
        try {
            initAutoSize()
        }catch(t:Throwable){
            MethodExceptionHandler.handleException(t)
        }
    }

    companion object {
        /**
         * Density taken from the cached metrics and capped at MAX_VALUE; it stays 0 until
         * initCacheDisplayMetrics runs.
         */
        @JvmField
        var density = 0f

        @JvmField
        var scaleDensity = 0f
        /**
         * A private copy, so later changes to the resources' metrics object do not alter what was
         * cached.
         */
        private var displayMetrics = DisplayMetrics()

        private const val MAX_VALUE = 3.0f

        @JvmStatic
        fun initCacheDisplayMetrics() {
            try {
                val displayMetrics = MyApplication.getContext().resources.displayMetrics
                // setToDefaults, then setTo, overwrites every field with the system values.
                ScreenAutoSizeTask.displayMetrics.setToDefaults()
                ScreenAutoSizeTask.displayMetrics.setTo(displayMetrics)
                ScreenAutoSizeTask.density = ScreenAutoSizeTask.displayMetrics.density
                ScreenAutoSizeTask.scaleDensity = ScreenAutoSizeTask.displayMetrics.scaledDensity
                // If either value exceeds 3.0, both are clamped together: density 3.5 with
                // scaledDensity 2.75 gives 3.0 for both, and density 2.75 with scaledDensity 3.3
                // also gives 3.0 for both.
                if (ScreenAutoSizeTask.density > MAX_VALUE ||
                    ScreenAutoSizeTask.scaleDensity > MAX_VALUE
                ) {
                    ScreenAutoSizeTask.density = MAX_VALUE
                    ScreenAutoSizeTask.scaleDensity = MAX_VALUE
                }
                // GameDisplayUtils receives the capped values, not the raw system ones.
                GameDisplayUtils.init(ScreenAutoSizeTask.density, ScreenAutoSizeTask.scaleDensity)
                "displayMetrics=${ScreenAutoSizeTask.displayMetrics},systemDisplayMetrics=$displayMetrics"
            }catch (t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }

        @JvmStatic
        fun printDisplayMetrics() {
            try {
                displayMetrics.toString()
            }catch(t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }

        private fun adJustActivity(o: Any?, activity: Activity) {
            try {
                // This is an exact class match, so subclasses of MiniTranslucentFragmentActivity
                // take the else branch.
                if (activity.javaClass == MiniTranslucentFragmentActivity::class.java) {
                    // In portrait the first getScreenSize entry becomes the width. In landscape
                    // the two entries are swapped, so {1080, 2340} gives width 2340 and height
                    // 1080.
                    if (MyApplication.getContext().resources
                            .configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    ) {
                        //竖屏
                        AutoSizeConfig.getInstance().screenWidth =
                            ScreenUtils.getScreenSize(activity)[0]
                        AutoSizeConfig.getInstance().screenHeight =
                            ScreenUtils.getScreenSize(activity)[1]
                    } else {
                        //横屏
                        AutoSizeConfig.getInstance().screenWidth =
                            ScreenUtils.getScreenSize(activity)[1]
                        AutoSizeConfig.getInstance().screenHeight =
                            ScreenUtils.getScreenSize(activity)[0]
                    }
                    AutoSize.autoConvertDensityOfGlobal(activity)
                } else {
                    // Every other activity takes the sizes in array order, whatever the
                    // orientation.
                    AutoSizeConfig.getInstance().screenWidth =
                        ScreenUtils.getScreenSize(activity)[0]
                    AutoSizeConfig.getInstance().screenHeight =
                        ScreenUtils.getScreenSize(activity)[1]
                    AutoSize.autoConvertDensityOfGlobal(activity)
                }
            }catch (t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }

        /**
         * 屏幕适配
         */
        @JvmStatic
        fun initAutoSize() {
            try {
                // dp, sp and MM subunits are all enabled on the shared AutoSizeConfig instance.
                AutoSizeConfig.getInstance().unitsManager
                    .setSupportDP(true)
                    .setSupportSP(true)
                    .setSupportSubunits(Subunits.MM) //支持毫米单位适配
                // setExcludeFontScale(true) asks AutoSize to ignore the system font-scale setting
                // when sizing sp.
                AutoSizeConfig.getInstance()
                    .setExcludeFontScale(true)
                    .setOnAdaptListener(object : onAdaptListener {
                        // Runs adJustActivity before adaptation, so the conversion uses this
                        // activity's size.
                        override fun onAdaptBefore(target: Any, activity: Activity) {
                            try {
                                "onAdaptBefore activity=$activity"
                                adJustActivity(target, activity)
                            }catch (t:Throwable){
                                MethodExceptionHandler.handleException(t)
                            }
                        }

                        // Runs the same adjustment again after adaptation, so the final global
                        // density again reflects the screen size set here.
                        override fun onAdaptAfter(target: Any, activity: Activity) {
                            try {
                                "onAdaptBefore activity=$activity"
                                adJustActivity(target, activity)
                            }catch (t:Throwable){
                                MethodExceptionHandler.handleException(t)
                            }
                        }
                    })
            }catch(t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }
    }
}
