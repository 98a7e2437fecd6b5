/*
 * Changes the password by entering the old one. The submit button starts disabled, and a watcher
 * enables it once all three fields are long enough. onInput routes the back and submit clicks, and
 * modifyPwd packs the trimmed fields into an AccountInfo and sends a ModifyPwdByOldPwd intent to
 * the requester. onOutput hides the loading overlay when the reply arrives, so the overlay shown
 * in modifyPwd stays up until then.
 */
package com.ld.phonestore.login.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.viewModels

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.utils.KeyBoardUtils
import com.ld.phonestore.R
import com.ld.phonestore.databinding.OldPwdModifyPwdLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.AccountInfo

//用旧密码修改密码
class OldPwdModifyPwdFragment : BaseFragment<OldPwdModifyPwdFragment.OldPwdModifyPwdState, OldPwdModifyPwdLayoutBinding>() {

    private val requester by viewModels<AccountApiImplRequester>()

    private val click: ClickProxy by lazy { ClickProxy() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.include.tvCenter.text = "修改密码"
            //二次密码修改监听
            mViewBind.newPwdConfirmEt.addTextChangedListener(textWatcher)
            // Stays disabled until the watcher sees valid lengths, so an untouched form cannot be
            // submitted.
            mViewBind.modifyBtn.isEnabled = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            try {
                mViewBind.apply {
                    // Each field needs at least 6 characters, counted before trimming; e.g.
                    // "12345" in any field keeps the button disabled, while "123456" in all three
                    // enables it.
                    modifyBtn.isEnabled =
                        oldPwdEt.text.toString().length > 5 && newPwdEt.text.toString().length > 5 && newPwdConfirmEt.text.toString().length > 5
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener {
                when (it.id) {
                    //返回
                    R.id.iv_back -> {
                        // Closes the whole host activity, not just this fragment.
                        requireActivity().finish()
                    }

                    //更改密码
                    R.id.modify_btn -> {
                        try {
                            KeyBoardUtils.hideShowKeyboard(it)
                            modifyPwd()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    //修改密码
    private fun modifyPwd() {
        try {
            val accountInfo = AccountInfo()
            mViewBind.apply {
                // Trimming with it <= ' ' strips leading and trailing spaces and control
                // characters, so the value sent can be shorter than the 6 characters the watcher
                // counted.
                accountInfo.oldPassword = oldPwdEt.text.toString().trim { it <= ' ' }
                accountInfo.password = newPwdEt.text.toString().trim { it <= ' ' }
                accountInfo.confirmNewPwd = newPwdConfirmEt.text.toString().trim { it <= ' ' }
                mViewBind.loadingFl.visibility = View.VISIBLE
                requester.input(AccountApiImplIntent.ModifyPwdByOldPwd(accountInfo))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                when (it) {
                    is AccountApiImplIntent.ModifyPwdByOldPwd -> {
                        // The reply only hides the overlay here; no result code or message is
                        // read.
                        mViewBind.loadingFl.visibility = View.INVISIBLE
                    }
                    else -> {}
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class OldPwdModifyPwdState : StateHolder()

}
