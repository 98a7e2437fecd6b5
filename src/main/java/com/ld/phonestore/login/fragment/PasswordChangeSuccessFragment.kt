/*
 * Shows a five-second countdown after a password change and closes the host activity when the
 * countdown ends. Tapping the back icon or the finish button closes it at once. The countdown is a
 * Runnable on the timer text view that reposts itself each second. It reads and lowers the time
 * field, which also sets the first text shown.
 */
package com.ld.phonestore.login.fragment

import android.annotation.SuppressLint
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.PasswordChangeSuccessFragmentBinding
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 密码设置成功 fragment
 */
class PasswordChangeSuccessFragment :
    BaseFragment<PasswordChangeSuccessFragment.PasswordChangeSuccessState, PasswordChangeSuccessFragmentBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * Seconds left; the countdown runnable lowers it by one on each tick.
     */
    private var time: Int = 5

    private val click: ClickProxy by lazy { ClickProxy() }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        try {
            mViewBind.apply {
                timeTv.text = "$time" + "秒之后，返回登录页面"
                // Trace: 5 shows at once, then 4, 3, 2, 1 and 0 at one-second steps, and the tick
                // after 0, about six seconds in, finishes the activity.
                timeTv.postDelayed(object : Runnable {
                    override fun run() {
                        try {
                            if (time == 0) {
                                // The ?. call skips finishing if the fragment is no longer
                                // attached to an activity.
                                activity?.finish()
                                return
                            }
                            time--
                            timeTv.text = "$time" + "秒之后，返回登录页面"
                            // Reposting this same object keeps the loop running until time reaches
                            // 0.
                            timeTv.postDelayed(this, 1000L)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }, 1000L)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener {
                try {
                    when (it.id) {
                        // Both ids close the activity right away without waiting for the
                        // countdown.
                        R.id.back_image, R.id.finish_btn -> {
                            requireActivity().finish()
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class PasswordChangeSuccessState : StateHolder()
}
