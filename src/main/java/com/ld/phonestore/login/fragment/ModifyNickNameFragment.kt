/*
 * Lets the signed-in user change their nickname. onInitData fills the field from the current
 * session and installs a filter that rejects spaces and line breaks. onInput routes the back and
 * submit clicks, and modifyNickName checks the name and sends an UpdateNickName intent to the
 * requester. onOutput takes the reply, restores the button and the loading overlay, shows the
 * server message and, on code 1000, calls LoginManager and closes the activity. The button label
 * and overlay changed before the request are undone only in onOutput, so both must use the same
 * requester.
 */
package com.ld.phonestore.login.fragment

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.Button

import androidx.fragment.app.viewModels

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.ModifyNickNameLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.api.VerifyDesc
import com.ld.sdk.account.entry.info.AccountInfo

/**
@Description:修改昵称 
 */
class ModifyNickNameFragment : BaseFragment<ModifyNickNameFragment.ModifyNickNameState, ModifyNickNameLayoutBinding>() {

    private val requester by viewModels<AccountApiImplRequester>()

    private val click: ClickProxy by lazy { ClickProxy() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.include.tvCenter.text = "修改昵称"
            mViewBind.nickNameEt.apply {
                AccountApiImpl.getInstance().curSession?.let {
                    // A null or empty session nickname leaves the field blank; otherwise the
                    // cursor goes after the last character, e.g. "Tom" puts it at index 3.
                    if(it.nickName != null && it.nickName != ""){
                        setText(it.nickName)
                        setSelection(it.nickName!!.length)
                    }
                }
                // Replaces any filters already on this field with just this one.
                filters = arrayOf(NoEnterInputFilter())
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 去掉文本框中的回车换行和空格
     */
    class NoEnterInputFilter: InputFilter {

        /**
         * Returning "" discards the whole inserted span and null keeps it as typed, so pasting "ab
         * c" inserts nothing at all rather than "abc".
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            return if (source?.contains("\n") == true || source?.contains(" ") == true) {
                ""
            } else {
                null
            }
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener {
                when (it.id) {
                    //返回
                    R.id.iv_back -> {
                        requireActivity().finish()
                    }

                    //更改昵称
                    R.id.modify_btn -> {
                        mViewBind.apply {
                            val nickName = nickNameEt.text.toString()
                            // VerifyDesc runs first; the null and length checks in modifyNickName
                            // apply only to names it accepts.
                            if (VerifyDesc.nickNameValidation(context, nickName)) {
                                modifyNickName(nickName, it)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun modifyNickName(nickName: String?, btn: View) {
        try {
            if (nickName == null) {
                ToastUtils.showToastShortGravity(btn.context, "昵称不能为空")
                return
            }
            // String.length counts UTF-16 units, so an 11-character name is rejected while exactly
            // 10 passes.
            if (nickName.length > 10) {
                ToastUtils.showToastShortGravity(btn.context, "昵称不能超过10个字符")
                return
            }
            val accountInfo = AccountInfo()
            accountInfo.nickName = nickName
            (btn as Button).text = "更改中..."
            mViewBind.loadingFl.visibility = View.VISIBLE
            requester.input(AccountApiImplIntent.UpdateNickName(accountInfo))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                when (it) {
                    is AccountApiImplIntent.UpdateNickName -> {
                        mViewBind.loadingFl.visibility = View.GONE
                        mViewBind.modifyBtn.text = "更改"
                        ToastUtils.showToastShortGravity(context, it.result?.message)
                        // Only code 1000 closes the page; any other code leaves it open with the
                        // message shown so the user can try again.
                        if (it.result?.code == 1000) {
                            LoginManager.getInstance().updateOther(1)
                            requireActivity().finish()
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class ModifyNickNameState : StateHolder()

}
