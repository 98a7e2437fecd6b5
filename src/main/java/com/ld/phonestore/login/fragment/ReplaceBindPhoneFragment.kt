/*
 * Lets a signed-in user start replacing the phone bound to their account. It shows the current
 * session's mobile number, requests an unbind verification code for it, and submits the entered
 * code to unbind it. Clicks send intents into AccountApiImplRequester, and results come back
 * through onOutput, which updates the button and the verify-code dialog and navigates away on
 * success. The verifyCodeDialog field is shared state: getCode replaces it on every request,
 * onOutput acts on it only while it is showing, and onDestroyView dismisses it.
 */
package com.ld.phonestore.login.fragment

import androidx.fragment.app.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.ReplaceBindPhoneLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.dialog.VerifyCodeDialog
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.AccountInfo

class ReplaceBindPhoneFragment :
    BaseFragment<ReplaceBindPhoneFragment.ReplaceBindPhoneState, ReplaceBindPhoneLayoutBinding>() {
    /**
     * Created lazily; getDataBindingConfig registers it with the binding and onInput gives it its
     * click handler.
     */
    private val click by lazy { ClickProxy() }
    /**
     * Fragment-scoped view model; the same instance takes intents through input and delivers their
     * results through output.
     */
    private val requester by viewModels<AccountApiImplRequester>()

    /**
     * Null until the first code request, then replaced with a new dialog on each getCode call,
     * resends included.
     */
    private var verifyCodeDialog: VerifyCodeDialog? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * A still-visible dialog is dismissed before the superclass tears down the view, so it does
     * not outlive the fragment's view.
     */
    override fun onDestroyView() {
        try {
            if (verifyCodeDialog != null && verifyCodeDialog!!.isShowing) {
                verifyCodeDialog!!.dismiss()
            }
            super.onDestroyView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            mViewBind.include.tvCenter.text = "换绑手机"
            // Without a session there is no number to verify, so the fallback text is shown and
            // the button stays disabled.
            if (AccountApiImpl.getInstance().curSession != null) {
                // The number is captured once here, and later clicks and resends reuse it even if
                // the session changes.
                val phone = AccountApiImpl.getInstance().curSession.mobile
                mViewBind.phoneTv.text = phone
                mViewBind.replacePhoneBtn.setOnClickListener {
                    try {
                        getCode(phone)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } else {
                mViewBind.phoneTv.text = "稍后重试"
                mViewBind.replacePhoneBtn.isEnabled = false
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
                        R.id.iv_back -> {
                            requireActivity().finish()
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
            // This fragment is the owner of the delivered results, and each when-branch handles
            // the intent type whose result arrived.
            requester.output(this) {
                try {
                    when (it) {
                        is AccountApiImplIntent.GetPhoneCode -> {
                            ToastUtils.showToastShortGravity(context, it.result?.message)
                            // Re-enables the button that getCode disabled, whether the request
                            // succeeded or not.
                            mViewBind.replacePhoneBtn.isEnabled = true
                            if (verifyCodeDialog != null && verifyCodeDialog!!.isShowing) {
                                // The result data is cast to a nullable String for the dialog; a
                                // non-String value throws ClassCastException, which the
                                // surrounding catch handles.
                                verifyCodeDialog!!.setLength(it.result?.data as String?)
                            }
                        }
                        is AccountApiImplIntent.UnBindPhone -> {
                            // 1000 is the success code
                            if (it.result?.code == 1000) {
                                // On success, LoginManager jumps to another page and the host
                                // activity is closed.
                                LoginManager.getInstance().jumpPage(activity, 25)
                                requireActivity().finish()

                            } else {
                                // Failure feedback is given only while the dialog is open, so a
                                // failed unbind with the dialog dismissed shows nothing.
                                if (verifyCodeDialog != null && verifyCodeDialog!!.isShowing) {
                                    ToastUtils.showToastShortGravity(context, it.result?.message)
                                    verifyCodeDialog!!.verifyError()
                                }
                            }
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

    private fun getCode(phone: String) {
        try {
            // Disabled so that a second tap cannot fire another request before onOutput re-enables
            // the button.
            mViewBind.replacePhoneBtn.isEnabled = false
            requester.input(
                AccountApiImplIntent.GetPhoneCode(
                    phone,
                    VerifyCodeType.TYPE_UNBIND_PHONE_CODE
                )
            )
            // The callbacks close over phone, so submitting and resending both target the same
            // number; onResend re-enters getCode, which builds a fresh dialog.
            verifyCodeDialog = VerifyCodeDialog(requireContext(), phone, 4,
                object : VerifyCodeDialog.VerifyCodeCallback {
                    override fun onCallback(code: String) {
                        try {
                            replacePhone(phone, code)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                    override fun onResend() {
                        try {
                            getCode(phone)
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
     * Packs the number and entered code into an AccountInfo; the UnBindPhone result is handled in
     * onOutput.
     */
    private fun replacePhone(phone: String, sms: String) {
        try {
            val account = AccountInfo().apply {
                this.phone = phone
                this.verifyCode = sms
            }
            requester.input(AccountApiImplIntent.UnBindPhone(account))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Empty state holder that fills BaseFragment's type parameter.
     */
    class ReplaceBindPhoneState : StateHolder() {

    }
}
