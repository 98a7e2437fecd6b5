/*
 * Runs an account-and-password login screen whose input and output pass through a LoginRequester
 * view model. At input setup it asks the requester for saved account history and installs one
 * click handler on clickProxy that gates login on the agreement flag. Results come back as
 * LoginIntent values in onOutput, which closes the screen on success, toasts errors, toggles a
 * loading dialog and records whether history exists. Account, password and agreement values live
 * in AccountLoginStates. A lazily created AccountPopWindow writes a chosen saved account and
 * password into those states.
 */
package com.ld.phonestore.ui.login

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.base.BaseActivity
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.ActivityAccountLoginBinding
import com.ld.phonestore.domain.intent.LoginIntent
import com.ld.phonestore.domain.request.LoginRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.view.AccountPopWindow

class AccountLoginActivity : BaseActivity<AccountLoginActivity.AccountLoginStates, ActivityAccountLoginBinding>(),
    View.OnClickListener {

    /**
     * Holds only the most recently built loading dialog; dismissLoadingDialog acts on this
     * reference alone.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Created on first use by showPopWindow and then reused, so its listeners are attached once.
     */
    var accountPopWindow: AccountPopWindow? = null

    private val loginRequester by viewModels<LoginRequester>()
    private val clickProxy: Click by lazy { Click() }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Hands clickProxy to the binding config, which is how the layout reaches the handler set
        // in onInput and the password toggle in Click.
        return DataBindingConfig(4).addBindingParam(
            1,
            clickProxy
        )
    }

    override fun onOutput() {
        // Each LoginIntent variant maps to one UI effect; variants not listed here are ignored.
        loginRequester.output(this) {
            when (it) {
                is LoginIntent.AccountLogin -> {
                    // A failed login leaves the screen open; any message for it is expected to
                    // come through the Error branch.
                    if (it.isSuccess) {
                        finish()
                    }
                }

                is LoginIntent.Error -> {
                    ToastUtils.showToastShortGravity(it.errorInfo)
                }

                is LoginIntent.Loading -> {
                    if (it.isLoading) {
                        showLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }
                }

                is LoginIntent.AccountHistory -> {
                    // Stores the history flag that the requester reports back for the
                    // AccountHistory request sent in onInput.
                    mStates.hasAccountHistory.set(it.ixExist)
                }
                else -> {}
            }
        }
    }

    /**
     * Handles direct View.OnClickListener clicks; its WeChat and QQ branches call onLogin without
     * the agreement and install checks done in the clickProxy handler.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.switch_phone_login -> {
                LoginManager.getInstance().jumpPhoneLoginPageNoOneLogin(this)
                // Closing after the jump means the phone login page replaces this screen instead
                // of stacking on it.
                finish()
            }

            R.id.wx_login_layout -> {
                LoginManager.getInstance().onLogin(this, "wx")
            }

            R.id.qq_login_layout -> {
                LoginManager.getInstance().onLogin(this, "qq")
            }

            R.id.close_img -> finish()
        }
    }

    override fun onInput() {
        // The reply arrives asynchronously in onOutput as LoginIntent.AccountHistory.
        loginRequester.input(LoginIntent.AccountHistory())
        clickProxy.setOnClickListener(View.OnClickListener {
            when (it.id) {
                R.id.close_img -> finish()
                R.id.switch_phone_login -> {
                    LoginManager.getInstance().jumpPhoneLoginPageNoOneLogin(this)
                    finish()
                }

                R.id.show_account -> {
                    // The selected state of showAccount mirrors whether the popup is open, so each
                    // click toggles it; if selected with no popup yet, nothing changes.
                    if (mViewBind.showAccount.isSelected) {
                        accountPopWindow?.let { popWindow ->
                            popWindow.dismiss()
                            mViewBind.showAccount.isSelected = false
                        }
                    } else {
                        showPopWindow()
                        mViewBind.showAccount.isSelected = true
                    }
                }

                R.id.wx_login_layout -> {
                    // Comparing with true keeps a null state value from counting as agreement.
                    if (mStates.agreeProtocol.get() == true) {
                        if (DeviceUtils.isWeChatInstalled(this)) {
                            LoginManager.getInstance().onLogin(this, "wx")
                        } else {
                            Toast.makeText(applicationContext, "未安装微信", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(applicationContext, "请先同意服务条款", Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.qq_login_layout -> {
                    if (mStates.agreeProtocol.get() == true) {
                        LoginManager.getInstance().onLogin(this, "qq")
                    } else {
                        Toast.makeText(applicationContext, "请先同意服务条款", Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.lookfor_password -> {
                    FragmentContainerActivity.jumpPage(
                        this,
                        24
                    )
                }

                R.id.user_agreement_tv -> {
                    LoginManager.getInstance().jumpPage(
                        this,
                        27
                    )
                }

                R.id.policy_privacy_tx -> {
                    LoginManager.getInstance()
                        .jumpPage(this, 28)
                }

                R.id.login_btn -> {
                    if (mStates.agreeProtocol.get() == true) {
                        // The keyboard is hidden before the request so it does not cover the
                        // loading dialog.
                        hideSoftInputFromWindow()
                        // The account is trimmed but the password is sent as typed, so " alice "
                        // becomes "alice" while spaces inside a password are kept.
                        loginRequester.input(
                            LoginIntent.AccountLogin(
                                mStates.accountInput.get()!!.trim(),
                                mStates.passwordInput.get()!!
                            )
                        )
                    } else {
                        Toast.makeText(applicationContext, "请先同意服务条款", Toast.LENGTH_SHORT).show()
                    }
                }
                else->{}
            }
        })
        mViewBind.userNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Clearing the account also clears the remembered password
                val account = s.toString().trim()
                // Because of the trim, an account of only spaces such as "   " also clears the
                // password.
                if (account.isEmpty()) {
                    mStates.passwordInput.set("")
                }
            }
        })
    }

    override fun onInitData() {

    }

    private fun showPopWindow() {
        if (accountPopWindow == null) {
            accountPopWindow = AccountPopWindow(this).apply {
                // Resets the arrow however the popup closes, keeping it in step with the toggle
                // above.
                setOnDismissListener {
                    mViewBind.showAccount.isSelected = false
                }
                setChooseAccountListener { it ->
                    mStates.accountInput.set(it.account)
                    mStates.passwordInput.set(it.pass)
                }
            }
        }
        // Drops the popup directly below the account field with no offset.
        accountPopWindow?.showAsDropDown(mViewBind.userNameEt, 0, 0)
    }

    inner class Click : ClickProxy() {
        /**
         * Switches the password field between plain and masked text when the visibility checkbox
         * changes.
         */
        val onPasswordCanSeeCheckChange: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    mViewBind.userPwdEt.transformationMethod = HideReturnsTransformationMethod
                        .getInstance()
                } else {
                    mViewBind.userPwdEt.transformationMethod = PasswordTransformationMethod
                        .getInstance()
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end; empty or null text puts it at 0.
                mViewBind.userPwdEt.setSelection(mViewBind.userPwdEt.text?.length ?: 0)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open popups and dialogs are closed here so their windows do not outlive the activity.
        if (accountPopWindow?.isShowing == true) {
            accountPopWindow?.dismiss()
        }
        dismissLoadingDialog()
    }

    /**
     *  显示加载提示框
     */
    fun showLoadingDialog() {
        // Each call builds a fresh dialog and replaces the reference, so an earlier one still
        // showing can no longer be dismissed through it.
        alertDialog = AlertDialog.Builder(this).create()
        alertDialog?.setCancelable(true)
        // show() runs before the window tweaks and setContentView so the custom layout replaces
        // the content AlertDialog installs on first show.
        alertDialog?.show()
        val window: Window? = alertDialog?.window

        window?.run {
            val attributes = attributes
            attributes.gravity = Gravity.CENTER
            // Full-width, content-height window centred on screen.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            // An empty ColorDrawable makes the window background transparent, leaving only
            // loading_alert visible.
            setBackgroundDrawable(ColorDrawable())
        }
        alertDialog?.setContentView(R.layout.loading_alert)
        // The back key can still cancel it, but a touch outside cannot.
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.setOnDismissListener {

        }
    }

    /**
     *  隐藏加载提示框
     */
    fun dismissLoadingDialog() {
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    /**
     * Shared state read by the layout and this activity: the two text inputs start empty, and both
     * flags start false until the user agrees or history is reported.
     */
    class AccountLoginStates : StateHolder() {
        val accountInput = State("")
        val passwordInput = State("")
        val agreeProtocol = State(false)
        val hasAccountHistory = State(false)
    }
}
