/*
 * Base fragment that inflates its own layout by id, runs four setup hooks once the view exists,
 * and keeps AutoSize's screen dimensions in step with the host activity. onCreateView stores the
 * inflated root so findViewById can search it, and onViewCreated then calls onInitView,
 * onInitData, onOutput and onInput in that order. On resume, on becoming visible and on
 * configuration change, it passes the current screen size to AutoSizeConfig and reapplies global
 * density. Throws go to MethodExceptionHandler, and a detached fragment skips adjustment silently.
 */
package com.ld.game.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.ld.architecture.ui.page.BaseStateFragment
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ScreenUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

abstract class GameModelBaseFragment<SH : StateHolder> : BaseStateFragment<SH>() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    /**
     * 适配小程序
     */
    private fun adJustActivity(activity: Activity) {
        try {
            if ((!activity.isFinishing) && (!activity.isDestroyed)) {
                ScreenUtils.getScreenSize(activity)
                // 在MiniTranslucentFragmentActivity下，横屏时交换宽高
                if (activity.javaClass.simpleName == "MiniTranslucentFragmentActivity") {
                    if (LibApplicationUtils.globalApplication.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                    ) {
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
                    // Activities other than the mini-program one always get the size in its
                    // reported order.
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
            // requireActivity throws if the fragment is detached; the empty catch turns that into
            // no adjustment.
            val activity = requireActivity()
            adJustActivity(activity)
        } catch (ignored: Throwable) {
        }
    }

    // 以下为直接可以复用的方法
    protected open fun onInitView() {}

    /**
     * These are default no-op hooks that onViewCreated calls once each, after the layout is
     * inflated.
     */
    protected open fun onInitData() {}

    protected open fun onOutput() {}

    protected open fun onInput() {}

    /**
     * Names the layout resource that onCreateView inflates; subclasses override it, and the
     * default is -1.
     */
    @LayoutRes
    protected open fun getLayoutId(): Int {
        return -1
    }

    /**
     * Searches only this fragment's inflated root, so it works from onInitView onwards but not
     * before onCreateView has run.
     */
    fun <T : View> findViewById(id: Int): T {
        return view.findViewById(id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            super.onConfigurationChanged(newConfig)
            tryAdjustActivity()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false)
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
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
            // Runs after super.onResume so that each return to the foreground reapplies the screen
            // size.
            tryAdjustActivity()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The hooks run after super, so the inflated view and findViewById are ready for them.
            onInitView()
            onInitData()
            onOutput()
            onInput()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
