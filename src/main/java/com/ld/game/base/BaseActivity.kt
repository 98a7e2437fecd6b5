/*
 * Base activity for data-bound screens that hides the title bar, paints a white light-mode status
 * bar, pads the root layout below the status bar, and watches the shared login LiveData. onCreate
 * runs these steps in order: window feature, super.onCreate, status bar, padding, then the login
 * observer. The observer reports a mini-game login only when the value equals "login". Each step
 * routes throws to MethodExceptionHandler.
 */
package com.ld.game.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.databinding.ViewDataBinding

import com.jaeger.library.StatusBarUtil
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

abstract class BaseActivity<SH : StateHolder, VB : ViewDataBinding> :
    com.ld.architecture.ui.page.BaseActivity<SH, VB>() {
    private fun initLoginLivedata() {
        try {
            // The !! turns a null game-model interface into a throw. The outer catch sends it to
            // MethodExceptionHandler, and no observer is registered in that case.
            ApplicationUtils.getGameModelInterface()!!.apply {
                // Observing with this activity ties the subscription to the activity's lifecycle,
                // so it stops when the activity is destroyed.
                getLoginLiveData()?.observe(this@BaseActivity) {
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
            // On Android 6.0 (M) and later, white is applied with a status-bar alpha of 0. With
            // isAway, the bar also becomes translucent over images and switches to light mode.
            // Older versions get plain white and light mode.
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

    /**
     * Closes the soft keyboard using the decor view's window token. HIDE_NOT_ALWAYS leaves the
     * keyboard open if it was explicitly forced to show.
     */
    protected fun hideSoftInputFromWindow() {
        try {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Window features must be requested before content is added to the window, so this
            // comes before super.onCreate.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            try {
                setStatusBar(true)
            } catch (ignored: Exception) {
            }
            // Runs after super.onCreate so that root_layout can be found if the content is set by
            // then; if it is not, the call changes nothing.
            setNotchScreenStatus(true)
            initLoginLivedata()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Without a view whose id is root_layout, nothing changes. When showing the system window, the
     * top padding is the status bar height plus a third of it, using integer division: a height of
     * 63 gives 63 + 21 = 84 px. Passing false clears all padding.
     */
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
                    rootLayout.setPadding(0, statusBarHeight + statusBarHeight / 3, 0, 0)
                } else {
                    rootLayout.setPadding(0, 0, 0, 0)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
