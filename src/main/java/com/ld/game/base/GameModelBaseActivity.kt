/*
 * Base activity for layout-id screens that builds its view and drives four setup hooks in a fixed
 * order. onCreate requests no title, sets the white status bar, calls super.onCreate, inflates
 * getLayoutId(), pads root_layout under the status bar, then calls onInitView, onInitData,
 * onOutput and onInput. It also adds NetworkStateManager as a lifecycle observer, registers
 * fragment lifecycle callbacks for nested fragments until onDestroy, and watches the login
 * LiveData to report mini-game logins. Throws anywhere go to MethodExceptionHandler.
 */
package com.ld.game.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.annotation.LayoutRes

import com.jaeger.library.StatusBarUtil
import com.ld.architecture.data.response.manager.NetworkStateManager
import com.ld.architecture.ui.page.ActivityFragmentLifeCycle
import com.ld.architecture.ui.page.BaseStateActivity
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

abstract class GameModelBaseActivity<SH : StateHolder> : BaseStateActivity<SH>() {
    /**
     * There is one instance per activity, so the callbacks registered in onCreate and removed in
     * onDestroy both come from this object.
     */
    private val activityFragmentLifeCycle = ActivityFragmentLifeCycle()

    private fun initLoginLivedata() {
        try {
            // If getGameModelInterface returns null, no observer is registered and nothing is
            // thrown.
            ApplicationUtils.getGameModelInterface()?.apply {
                getLoginLiveData()?.observe(this@GameModelBaseActivity) {
                    try {
                        if (it == "login") {
                            reportLoginForWechatMiniGame()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun setStatusBar(isAway: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(
                    this,
                    resources.getColor(R.color.white), 0
                )
                if (isAway) {
                    StatusBarUtil.setTranslucentForImageView(this, 0, null)
                    StatusBarUtil.setLightMode(this)
                }
            } else {
                StatusBarUtil.setColor(this, resources.getColor(R.color.white))
                StatusBarUtil.setLightMode(this)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            try {
                // Here the status bar is set before super.onCreate. A failure inside it is caught
                // locally, so the rest of setup still runs.
                setStatusBar(true)
            } catch (ignored: Exception) {
            }
            super.onCreate(savedInstanceState)
            // The content view is set before setNotchScreenStatus so that root_layout can be
            // found. Subclasses supply the layout through getLayoutId.
            setContentView(getLayoutId())
            setNotchScreenStatus(true)
            // The hooks run after the content view exists, so onInitView can look up views. The
            // order is view, data, output, then input.
            onInitView()
            onInitData()
            onOutput()
            onInput()
            lifecycle.addObserver(NetworkStateManager)
            // Passing true makes the callbacks also fire for child fragments nested inside this
            // activity's fragments.
            this.supportFragmentManager.registerFragmentLifecycleCallbacks(
                activityFragmentLifeCycle.getFragmentLifecycleCallbacks(), true
            )
            initLoginLivedata()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            // The callbacks are removed after super.onDestroy, using what
            // getFragmentLifecycleCallbacks returns.
            super.onDestroy()
            this.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                activityFragmentLifeCycle.getFragmentLifecycleCallbacks()
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setNotchScreenStatus(isShowSystemWindow: Boolean) {
        try {
            val rootLayout = findViewById<View?>(R.id.root_layout)
            if (rootLayout != null) {
                if (isShowSystemWindow) {
                    //获取状态栏高度
                    var statusBarHeight = DeviceUtils.getStatusBarHeight(this)
                    // 高度异常（小于30）时改用 25dp
                    if (statusBarHeight < 30) {
                        statusBarHeight = DeviceUtils.dip2px(this, 25)
                    }
                    // The top padding is the status bar height plus a third of it, using integer
                    // division; for example, 75 becomes 75 + 25 = 100 px.
                    rootLayout.setPadding(0, statusBarHeight + statusBarHeight / 3, 0, 0)
                } else {
                    rootLayout.setPadding(0, 0, 0, 0)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    // 以下为直接可以复用的方法
    protected open fun onInitView() {}

    /**
     * These are default no-op hooks. onCreate calls onInitView, onInitData, onOutput and onInput
     * once each, in that order.
     */
    protected open fun onInitData() {}

    protected open fun onOutput() {}

    protected open fun onInput() {}

    /**
     * Subclasses override this to name the layout that onCreate inflates; the default is -1.
     */
    @LayoutRes
    protected open fun getLayoutId(): Int {
        return -1
    }
}
