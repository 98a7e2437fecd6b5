/*
 * Handles the login intents: requesting a phone code, phone-code login and account-password login.
 * Loading, Error and AccountHistory intents are echoed back as results. Both login paths put the
 * repository call between Loading(true) and Loading(false) inputs, which come back through
 * onHandle and are sent on as results. On success a login refreshes user info through LoginManager
 * and starts MiniGameManager's login listener before sending the intent back with isSuccess true.
 */
package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.base.MiniGameManager
import com.ld.phonestore.data.repo.AccountRepository
import com.ld.phonestore.domain.intent.LoginIntent
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.AccountUtils
import com.ld.sdk.account.api.VerifyDesc

/**
 * 登录相关请求分发
 */
class LoginRequester  : MviDispatcher<LoginIntent>() {
    private val accountRepository by lazy { AccountRepository }
    override suspend fun onHandle(event: LoginIntent) {
        when (event) {
            is LoginIntent.GetPhoneCode -> {
                val result = accountRepository.getPhoneCode(event.phoneNumber)
                // resultDesc becomes an empty string when the request failed or returned no value.
                sendResult(
                    event.copy(
                        resultDesc = result.getOrNull() ?: ""
                    )
                )
            }
            is LoginIntent.PhoneLogin -> {
                //显示加载
                input(LoginIntent.Loading(true))
                val result = accountRepository.loginPhoneCode(event.phoneNumber, event.verifyCode)
                //隐藏加载
                input(LoginIntent.Loading(false))
                if (result.isFailure) {
                    // Phone login reports failure as isSuccess false, whereas account login
                    // reports it as an Error input.
                    sendResult(event.copy(isSuccess = false))
                } else {
                    LoginManager.getInstance().updateUserInfo()
                    MiniGameManager.startListenerLogin()
                    // Only a newly registered account triggers the broadcast, which carries its
                    // session id.
                    result.getOrNull()?.takeIf { it.isRegister }?.let {
                        AccountUtils.sendBroadcast(2, it.sessionId, 0, "")
                    }
                    sendResult(event.copy(isSuccess = true))
                }
            }
            is LoginIntent.AccountLogin -> {
                val msg = VerifyDesc.AccountAndPasswordValidation(event.userName, event.pwd)
                // Any non-empty validation message rejects the input, and the method returns
                // before any loading state or network call.
                if (msg != "") {
                    input(LoginIntent.Error(msg))
                    return
                }
                //显示加载
                input(LoginIntent.Loading(true))
                val response = accountRepository.loginAccountPwd(event.userName, event.pwd)
                //隐藏加载
                input(LoginIntent.Loading(false))
                val session = response.getOrNull()
                // A null session covers both a failure and a success with no value, and the error
                // message may then be empty.
                if (session == null) {
                    input(LoginIntent.Error(response.exceptionOrNull()?.message ?: ""))
                    return
                }
                // Credentials are saved before user info is refreshed and the result is sent.
                accountRepository.saveAccount(session.username, session.password)
                LoginManager.getInstance().updateUserInfo()
                MiniGameManager.startListenerLogin()
                sendResult(event.copy(isSuccess = true))
            }
            is LoginIntent.Loading -> {
                sendResult(event)
            }
            is LoginIntent.Error -> {
                sendResult(event)
            }
            is LoginIntent.AccountHistory -> {
                // hasAccountHistory() is passed positionally, so it fills the first constructor
                // parameter of AccountHistory.
                sendResult(event.copy(accountRepository.hasAccountHistory()))
            }
        }
    }
}
