/*
 * Shows the real-name verification screen. If the current session already has a card id, the
 * stored name and card id are shown masked and read-only; otherwise the user types both and
 * submits them. initData chooses between these two states. The TextWatcher keeps the submit button
 * enabled only while both fields have text, and the click proxy bound in getDataBindingConfig
 * sends the submit tap to verifyCardId. verifyCardId passes a VerifyIdCard intent to the
 * view-model requester, and onOutput gets that intent back with its result, restores the button,
 * shows the message and closes the page on success. Each method wraps its body in try, so any
 * Throwable goes to MethodExceptionHandler.
 */
package com.ld.phonestore.login.fragment

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.databinding.VerifyRealNameLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.login.utils.StringUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.info.AccountInfo

/**
 * @Desc 实名认证页面
 */
class VerifyRealNameFragment : BaseFragment<VerifyRealNameFragment.VerifyRealNameState, VerifyRealNameLayoutBinding>() {

    companion object {
        /**
         * 跳转实名认证页面
         * @param context Context 上下文
         */
        @JvmStatic
        fun jumpVerifyRealNameFragment(context: Context?) = try {
            // A logged-in user goes straight to container page 21; anyone else is sent to phone
            // login instead, so pages opened through this helper have a logged-in account.
            if (AccountApiImpl.getInstance().isLogin) {
                FragmentContainerActivity.jumpPage(context, 21)
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    class VerifyRealNameState : StateHolder()

    /**
     *  点击事件
     */
    private val click by lazy { ClickProxy() }

    /**
     *  声明请求接口对象
     */
    private val requester: AccountApiImplRequester by viewModels()

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binding param 1 receives the click proxy, which is how taps in the layout reach the
        // listener set in onInput.
        return DataBindingConfig(4)
                .addBindingParam(1, click)
    }

    /**
     * 初始化数据
     */
    fun initData() = try {
        // The button starts disabled; in the editable state only the watcher turns it back on.
        mViewBind.verifyBtn.isEnabled = false
        val session = AccountApiImpl.getInstance().curSession
        // With no session there is nothing to show or verify, so the hosting activity is closed.
        if (session == null) {
            requireActivity().finish()
        } else {
            // A non-empty card id counts as already verified: the labels and fields are greyed
            // out, the fields are disabled and the submit button is hidden.
            if (session.cardId != null && session.cardId != "") {
                mViewBind.realNameTv.setTextColor(Color.parseColor("#999999"))
                mViewBind.cardIdTv.setTextColor(Color.parseColor("#999999"))
                mViewBind.realNameEt.setTextColor(Color.parseColor("#999999"))
                mViewBind.cardIdEt.setTextColor(Color.parseColor("#999999"))
                mViewBind.verifyBtn.visibility = View.GONE

                var realName = StringBuffer(session.realName)
                // Keeps the first character and replaces the rest with StringUtils.getStar for
                // that count, e.g. a 3-character name keeps character 1 and replaces the other 2.
                mViewBind.realNameEt.setText(realName.replace(1, realName.length, StringUtils.getStar(realName.length - 1)))

                var cardId = StringBuffer(session.cardId)
                // Keeps the first two and last two characters, e.g. an 18-character id keeps 4 and
                // replaces 14. With fewer than 4 characters, replace throws, the outer catch takes
                // over and the fields are never disabled.
                mViewBind.cardIdEt.setText(cardId.replace(2, cardId.length - 2, StringUtils.getStar(cardId.length - 4)))
                mViewBind.realNameEt.isEnabled = false
                mViewBind.cardIdEt.isEnabled = false
            } else {
                // Focus goes to the name field, and both fields get the watcher so each edit
                // re-checks the button.
                mViewBind.realNameEt.isFocusableInTouchMode = true
                mViewBind.realNameEt.requestFocus()
                mViewBind.cardIdEt.addTextChangedListener(watcher)
                mViewBind.realNameEt.addTextChangedListener(watcher)
            }
        }
        // The trailing Unit gives the try branch a Unit type, like the other overrides.
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    override fun onInitData() = try {
        mViewBind.include.tvCenter.text = "实名认证"
        initData()
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    override fun onInput() = try {
        click.setOnClickListener {
            try {
                // Any other view id is ignored.
                when (it.id) {
                    R.id.iv_back -> requireActivity().finish() //返回上一级
                    R.id.verify_btn -> verifyCardId()
                    else -> {
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 输入框内容改变监听
     */
    private val watcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) = try {
            // This runs after every change to either field, so clearing one field disables submit
            // again.
            mViewBind.verifyBtn.isEnabled = mViewBind.realNameEt.text.isNotEmpty() && mViewBind.cardIdEt.text.isNotEmpty()
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = try {
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = try {
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * 身份证号码校验
     */
    private fun verifyCardId() = try {
        // The loading dialog and the "in progress" label stay until onOutput handles the
        // VerifyIdCard reply.
        LoadingUtils.showLoading(context)
        var verify = AccountInfo()
        verify.realName = mViewBind.realNameEt.text.toString()
        verify.card = mViewBind.cardIdEt.text.toString()
        mViewBind.verifyBtn.text = "实名认证中..."
        // The outcome arrives later through onOutput, not as a return value here.
        requester.input(AccountApiImplIntent.VerifyIdCard(verify))
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    override fun onOutput() = try {
        requester.output(this) {
            try {
                // Other intent types from the shared requester are ignored here.
                if (it is AccountApiImplIntent.VerifyIdCard) {
                    LoadingUtils.dismissLoading()
                    mViewBind.verifyBtn.text = "确定"
                    ToastUtils.showToastShortGravity(context, it.result?.message)
                    // Only result codes 1000 or 1 count as success. Any other code, or a null
                    // result, leaves the page open and editable so the user can retry.
                    if (it.result?.code == 1000 || it.result?.code == 1) {
                        LoginManager.getInstance().updateOther(2)
                        // initData runs again before the page finishes; if the session still has
                        // no card id, it adds the watchers a second time.
                        initData()
                        requireActivity().finish()
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

}
