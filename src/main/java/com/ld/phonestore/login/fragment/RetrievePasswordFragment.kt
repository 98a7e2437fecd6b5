/*
 * Runs a password-reset form: the user enters a phone number, requests a verification code, then
 * submits the number, the code and a new password. Clicks arrive through a ClickProxy in onInput
 * and become GetPhoneCode or FindPassword intents on AccountApiImplRequester. onOutput receives
 * their results, starting a 60-second resend countdown after a code is sent and closing the screen
 * after a successful reset. The focus and checkbox listeners set in onInitData only change how the
 * fields look and behave on screen.
 */
package com.ld.phonestore.login.fragment

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.databinding.FragmentRetrievePasswordBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.AccountInfo
import com.luck.picture.lib.tools.ToastUtils
import kotlin.jvm.internal.Ref

class RetrievePasswordFragment :
    BaseFragment<RetrievePasswordFragment.RetrievePasswordState, FragmentRetrievePasswordBinding>() {

    private val click by lazy { ClickProxy() }
    private val requester by viewModels<AccountApiImplRequester>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            // The code field's container is marked selected while the field has focus, so selector
            // backgrounds can reflect focus; the password field below works the same way.
            mViewBind.etCode.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    try {
                        mViewBind.llCode.isSelected = hasFocus
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            mViewBind.etPassword.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    try {
                        mViewBind.llPassword.isSelected = hasFocus
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

            // A checked box shows the password as plain text and an unchecked one masks it.
            mViewBind.cb.setOnCheckedChangeListener { buttonView, isChecked ->
                try {
                    // 显示密码
                    if (isChecked) {
                        mViewBind.etPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        mViewBind.etPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // Changing the transformation method can move the caret, so it is put back at
                    // the end of the text.
                    mViewBind.etPassword.setSelection(mViewBind.etPassword.text.length)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener { v ->
                try {
                    when (v.id) {
                        R.id.image_close -> {
                            requireActivity().finish()
                        }
                        R.id.btn_submit -> {
                            submit()
                        }
                        R.id.tv_send -> {
                            val phone = mViewBind.etPhone.text.toString()
                            // The checks run in order, empty first and then exact length; for
                            // example, a 10-character entry passes the first check and is rejected
                            // by the second. Any 11 characters pass.
                            if (phone == "") {
                                ToastUtils.s(context, "手机号码不能为空")
                                return@setOnClickListener
                            }
                            if (phone.length != 11) {
                                ToastUtils.s(context, "手机号码格式不正确")
                                return@setOnClickListener
                            }
                            requester.input(
                                AccountApiImplIntent.GetPhoneCode(
                                    phone,
                                    VerifyCodeType.TYPE_FIND_PASSWORD_CODE
                                )
                            )
                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is AccountApiImplIntent.GetPhoneCode -> {
                            // 1000 is the success code
                            if (it.result?.code == 1000) {
                                ToastUtils.s(context, "发送成功")
                                // The countdown starts only on the success code; otherwise the
                                // server message is shown, or a fallback when it is null.
                                time()
                            } else {
                                ToastUtils.s(context, it.result?.message ?: "发送失败")
                            }
                        }
                        is AccountApiImplIntent.FindPassword -> {
                            // Same success code as above; on success the activity is finished and
                            // another page is opened through FragmentContainerActivity.
                            if (it.result?.code == 1000) {
                                requireActivity().finish()
                                FragmentContainerActivity.jumpPage(
                                    context,
                                    32
                                )
                            } else {
                                // The fallback text is used when either the result or its message
                                // is null.
                                ToastUtils.s(context, it.result?.message ?: "提交失败，请稍后重试")
                            }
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

    /**
     * Empty state holder that fills BaseFragment's type parameter.
     */
    class RetrievePasswordState : StateHolder() {
    }

    /**
     * Counts down by reposting one Runnable on the send button every 1000 ms. Trace: the first run
     * shows 60 and stores 59, and later runs show 59 down to 1. The run that shows 1 also
     * re-enables the button and stores 0. The next run sees 0 and restores the default label, for
     * 61 runs in all.
     */
    private fun time() {
        try {
            // The IntRef is a mutable box, so the anonymous Runnable can change the counter
            // between posts.
            val downTime: Ref.IntRef = Ref.IntRef()
            downTime.element = 60
            val tvSend = mViewBind.tvSend
            // Disabled during the countdown so repeated taps cannot request more codes.
            tvSend.isEnabled = false
            tvSend.post(object : Runnable {
                override fun run() {
                    try {
                        if (downTime.element > 0) {
                            // Re-enabled on the last tick, while the label still reads one second.
                            if (downTime.element == 1) tvSend.isEnabled = true
                            tvSend.text = "重新获取（${downTime.element}秒）"
                            downTime.element = downTime.element - 1
                            tvSend.postDelayed(this, 1000)
                        } else {
                            tvSend.text = "获取验证码"
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reads all three fields at submit time, and only the password is trimmed: leading and
     * trailing characters at or below a space, such as spaces and tabs, are dropped. The
     * FindPassword result is handled in onOutput.
     */
    private fun submit() {
        try {
            val account = AccountInfo().apply {
                this.phone = mViewBind.etPhone.text.toString()
                this.password = mViewBind.etPassword.text.toString().trim { it <= ' ' }
                this.verifyCode = mViewBind.etCode.text.toString()
            }
            requester.input(AccountApiImplIntent.FindPassword(account))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
