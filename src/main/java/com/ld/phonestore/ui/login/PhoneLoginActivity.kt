/*
 * Runs a phone-number login screen. Clicks on bound views arrive through clickProxy and lead to
 * navigation, third-party login, or a verification-code request sent to loginRequester. Results
 * come back through loginRequester.output, where they open, refresh or verify a VerifyCodeDialog,
 * show a toast, or finish the activity. The agreement flag and phone text in PhoneLoginState
 * decide which actions go ahead. Each override body catches any Throwable and hands it to
 * MethodExceptionHandler instead of letting it propagate.
 */
package com.ld.phonestore.ui.login

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.base.BaseActivity
import com.ld.phonestore.R
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.ActivityPhoneLoginBinding
import com.ld.phonestore.domain.intent.LoginIntent
import com.ld.phonestore.domain.request.LoginRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.dialog.VerifyCodeDialog
import com.ld.phonestore.network.method.MethodExceptionHandler

class PhoneLoginActivity : BaseActivity<PhoneLoginActivity.PhoneLoginState, ActivityPhoneLoginBinding>() {

    /**
     * Shared by both directions: onInput pushes intents into it, and onOutput receives its
     * results.
     */
    private val loginRequester by viewModels<LoginRequester>()
    private val clickProxy by lazy { ClickProxy() }
    /**
     * Null until the first non-refresh GetPhoneCode result arrives. It is replaced, not reused, on
     * each new code request.
     */
    private var verifyCodeDialog: VerifyCodeDialog? = null

    /**
     * Reads the window's decor view and discards it. Any Exception is swallowed by the inner
     * catch, so only other Throwables reach the handler.
     */
    private fun invokeGetDecorView() { try {
        try {
            window.decorView
        } catch (e:Exception){
        }
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    } }

    override fun finish() { try {
        // A dialog still showing is dismissed first, so its window does not outlive the finishing
        // activity.
        if (verifyCodeDialog?.isShowing == true) {
            verifyCodeDialog?.dismiss()
        }
        super.finish()
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    } }

    override fun onInitData() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Registers clickProxy as a binding variable so layout click bindings route into the
        // listener set in onInput.
        return DataBindingConfig(4)
            .addBindingParam(1, clickProxy)
    }

    override fun onCreate(savedInstanceState: Bundle?) { try {
        // Runs before super.onCreate, so the decor view is touched before the base class sets up
        // the page.
        invokeGetDecorView()
        super.onCreate(savedInstanceState)
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    } }

    override fun onDestroy() { try {
        super.onDestroy()
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    } }

    override fun onInput() { try {
        // One listener serves every clickable view and dispatches on view id. Ids not listed are
        // ignored.
        clickProxy.setOnClickListener { view ->  try {
            when (view.id) {
                R.id.close_img -> {
                    finish()
                }
                R.id.switch_account_login -> {
                    LoginManager.getInstance().jumpAccountLoginPage(this)
                    // The current screen closes after jumping, so the account login page replaces
                    // it rather than stacking on it.
                    finish()
                }
                R.id.user_agreement_tv -> {
                    LoginManager.getInstance().jumpPage(
                        this,
                        27
                    )
                }
                R.id.policy_privacy_tx -> {
                    LoginManager.getInstance().jumpPage(this,
                        28
                    )
                }
                R.id.wx_login_layout -> {
                    // WeChat, QQ and code login are each refused with a toast asking to accept the
                    // terms until agreeProtocol is true. A null value counts as not agreed.
                    if (mStates.agreeProtocol.get() == true) {
                        // Only WeChat login also checks that the app is installed. Otherwise it
                        // shows a toast saying WeChat is not installed.
                        if (DeviceUtils.isWeChatInstalled(applicationContext)) {
                            LoginManager.getInstance().onLogin(this, "wx")
                        } else {
                            Toast.makeText(applicationContext, "未安装微信", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "请先同意服务条款",
                            Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.qq_login_layout -> {
                    if (mStates.agreeProtocol.get() == true) {
                        LoginManager.getInstance().onLogin(this, "qq")
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "请先同意服务条款",
                            Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.login_btn -> {
                    if (mStates.agreeProtocol.get() == true) {
                        // A null input becomes empty, which then fails the length check.
                        val phone = mStates.phoneInput.get() ?: ""
                        // Only length is checked, so any 11 characters pass. For example,
                        // "1380013800" (10 characters) gets the invalid-number toast. The
                        // empty-string test is already covered by the length test.
                        if (phone == "" || phone.length != 11) {
                            Toast.makeText(
                                applicationContext,
                                "手机号码格式不正确",
                                Toast.LENGTH_SHORT).show()
                        } else {
                            loginRequester.input(LoginIntent.GetPhoneCode(phone))
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "请先同意服务条款",
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        } }
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    } }

    override fun onOutput() { try {
        loginRequester.output(this) { intent ->  try {
            when (intent) {
                is LoginIntent.PhoneLogin -> {
                    // A successful login closes the screen. On failure the open dialog is told the
                    // code was wrong, and nothing happens if no dialog is showing.
                    if (intent.isSuccess) { // 成功
                        finish()
                    } else {// 失败
                        if (verifyCodeDialog?.isShowing == true) {
                            verifyCodeDialog?.verifyError()
                        }
                    }
                }

                is LoginIntent.Error -> {// 失败
                    ToastUtils.showToastShortGravity(intent.errorInfo)
                }

                is LoginIntent.GetPhoneCode -> {
                    // An empty description means there is no message to show. A non-empty one is
                    // toasted for both first requests and resends.
                    if (intent.resultDesc.isNotEmpty()) {
                        ToastUtils.showToastShortGravity(intent.resultDesc)
                    }
                    // A first request tears down any showing dialog and builds a new one for the
                    // returned number. A resend (isRefresh) only refreshes the existing dialog.
                    if (!intent.isRefresh) {
                        if (verifyCodeDialog?.isShowing == true) {
                            verifyCodeDialog?.dismiss()
                        }
                        verifyCodeDialog = VerifyCodeDialog(
                            this,
                            intent.phoneNumber,
                            4,
                            true,
                            object : VerifyCodeDialog.VerifyCodeCallback {
                                // A resend reads the current phone field, not the number the
                                // dialog was built with, and marks the request as a refresh so the
                                // dialog is kept.
                                override fun onResend() { try {
                                    loginRequester.input(
                                        LoginIntent.GetPhoneCode(
                                            mStates.phoneInput.get() ?: "", isRefresh = true
                                        )
                                    )
                                } catch (throwable: Throwable) {
                                    MethodExceptionHandler.handleException(throwable)
                                } }

                                // Login uses the phone number captured in this GetPhoneCode
                                // result, together with the code typed into the dialog.
                                override fun onCallback(code: String) { try {
                                    loginRequester.input(
                                        LoginIntent.PhoneLogin(
                                            intent.phoneNumber,
                                            code
                                        )
                                    )
                                } catch (throwable: Throwable) {
                                    MethodExceptionHandler.handleException(throwable)
                                } }
                            })
                    } else {
                        verifyCodeDialog?.refresh()
                    }
                }

                else -> {
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        } }
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    } }

    /**
     * Holds the bound page state: the phone text and whether the terms are accepted.
     */
    class PhoneLoginState : StateHolder() {
        /**
         * Starts empty and is read on each login click and each resend.
         */
        val phoneInput = State<String>("")
        /**
         * Starts false, so every login path stays blocked until the user agrees.
         */
        val agreeProtocol = State<Boolean>(false)
    }
}
