/*
 * Screen that binds a phone number to the logged-in account, or replaces the current number when
 * setBindNewPhone was called beforehand. A tap on the bind button checks the number's length and
 * sends a GetPhoneCode intent through the view-model requester. onOutput receives the answer and
 * opens a VerifyCodeDialog, whose callbacks pass the entered code to bingPhone or request a
 * resend. bingPhone sends BindPhone or ModifyPhone; a 1000 result refreshes LoginManager and
 * closes the activity, and any other result marks the dialog's code as wrong. The isBindNewPhone
 * flag picks the title, the code type and the final intent.
 */
package com.ld.phonestore.login.fragment

import androidx.fragment.app.viewModels

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.BindPhoneNumberLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.dialog.VerifyCodeDialog
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.AccountInfo

class BindPhoneFragment : BaseFragment<BindPhoneFragment.BindPhoneState, BindPhoneNumberLayoutBinding>() {
    private val click: ClickProxy by lazy { ClickProxy() }
    private val requester: AccountApiImplRequester by viewModels()

    /**
     * Kept so onDestroyView can dismiss it and failed bind results can flag it. It is replaced by
     * a new dialog on every successful code request, resends included.
     */
    private var verifyCodeDialog: VerifyCodeDialog? = null
    /**
     * Only setBindNewPhone sets this to true. It must be set before onInitData runs to change the
     * title, and before the first code request to change the code type.
     */
    private var isBindNewPhone = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onDestroyView() {
        try {
            // Dismissing a dialog that is still showing before the view is destroyed keeps it from
            // outliving the window it was attached to.
            if (verifyCodeDialog?.isShowing == true) {
                verifyCodeDialog?.dismiss()
            }
            super.onDestroyView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            mViewBind.include.tvCenter.text = if (isBindNewPhone) "绑定新手机" else "绑定手机"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.bind_phone_btn -> {
                            val phoneNumber = mViewBind.phoneEt.text.toString()
                            // Only 7 to 11 characters are accepted, and the length check alone
                            // already rejects the empty case. For example, "12345" (5 characters)
                            // gets the format toast and sends no request. The characters
                            // themselves are not checked.
                            if (phoneNumber == "" || phoneNumber.length < 7 || phoneNumber.length > 11) {
                                ToastUtils.showToastShortGravity(context, "手机号码格式不正确")
                                return@setOnClickListener
                            }
                            getVerifyCode(phoneNumber)
                        }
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
            requester.output(this) {
                try {
                    when (it) {
                        is AccountApiImplIntent.GetPhoneCode -> {
                            // Only code 1000 opens the dialog. The toast below shows the server
                            // message for every outcome.
                            if (it.result?.code == 1000) {
                                mViewBind.bindPhoneBtn.text = "获取验证码中..."
                                verifyCodeDialog = VerifyCodeDialog(requireContext(), it.phoneNumber,
                                    4, object : VerifyCodeDialog.VerifyCodeCallback {
                                        override fun onCallback(code: String) {
                                            try {
                                                // The cast is needed because the captured it is no
                                                // longer smart-cast to GetPhoneCode inside this
                                                // anonymous object.
                                                bingPhone((it as AccountApiImplIntent.GetPhoneCode).phoneNumber, code)
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }

                                        override fun onResend() {
                                            try {
                                                getVerifyCode((it as AccountApiImplIntent.GetPhoneCode).phoneNumber)
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                    }
                                )
                                // The dialog length comes from the result data, which is
                                // force-cast to String. Null or non-string data throws here and is
                                // handled by the catch below.
                                verifyCodeDialog!!.setLength(it.result!!.data as String)
                                mViewBind.bindPhoneBtn.isEnabled = true
                            }
                            ToastUtils.showToastShortGravity(context, it.result?.message)
                        }
                        is AccountApiImplIntent.BindPhone -> {
                            ToastUtils.showToastShortGravity(context, it.result?.message)
                            // On success the login state is refreshed and the host activity
                            // closes. Otherwise an open dialog is told the code failed, so the
                            // user can retry or resend.
                            if (it.result != null && it.result?.code == 1000) {
                                LoginManager.getInstance().updateOther(0)
                                requireActivity().finish()
                            } else {
                                if (verifyCodeDialog != null && (verifyCodeDialog?.isShowing == true)) {
                                    verifyCodeDialog?.verifyError()
                                }
                            }
                        }
                        is AccountApiImplIntent.ModifyPhone -> {
                            ToastUtils.showToastShortGravity(context, it.result?.message)
                            // Same handling as BindPhone, applied to the replace-number request.
                            if (it.result != null && it.result?.code == 1000) {
                                LoginManager.getInstance().updateOther(0)
                                requireActivity().finish()
                            } else {
                                if (verifyCodeDialog != null && (verifyCodeDialog?.isShowing == true)) {
                                    verifyCodeDialog?.verifyError()
                                }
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
     * 获取绑定或更换手机的验证码
     */
    private fun getVerifyCode(phone: String) {
        try {
            // A first bind uses TYPE_BANG_PHONE_CODE, and replacing a number uses
            // TYPE_UNBIND_PHONE_CODE.
            var verifyCodeType = VerifyCodeType.TYPE_BANG_PHONE_CODE
            if (isBindNewPhone) {
                verifyCodeType = VerifyCodeType.TYPE_UNBIND_PHONE_CODE
            }
            requester.input(AccountApiImplIntent.GetPhoneCode(phone, verifyCodeType))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun bingPhone(phone: String?, code: String?) {
        try {
            val info = AccountInfo()
            // For a replacement, phone keeps the session's current number and newPhone carries the
            // entered one. For a first bind both hold the entered number, because phone is
            // overwritten below.
            info.phone = AccountApiImpl.getInstance().curSession.mobile
            info.newPhone = phone
            info.verifyCode = code
            if (isBindNewPhone) {
                requester.input(AccountApiImplIntent.ModifyPhone(info))
            } else {
                info.phone = phone
                requester.input(AccountApiImplIntent.BindPhone(info))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class BindPhoneState : StateHolder()

    /**
     * Call this before the view is initialised. Nothing resets the flag to false afterwards.
     */
    fun setBindNewPhone() {
        try {
            isBindNewPhone = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
