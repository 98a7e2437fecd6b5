package com.ld.phonestore.domain.intent

/**
 * Sign-in page intents (phone code, phone sign-in, account sign-in) and their answers.
 */
sealed class LoginIntent {
    /** Asks for an SMS code; resultDesc is the message to show (empty: none). */
    data class GetPhoneCode(
        val phoneNumber: String,
        val isRefresh: Boolean = false,
        val resultDesc: String = ""
    ) : LoginIntent()

    data class PhoneLogin(
        val phoneNumber: String,
        val verifyCode: String,
        val isSuccess: Boolean = false
    ) : LoginIntent()

    data class AccountLogin(
        val userName: String,
        val pwd: String,
        val isSuccess: Boolean = false
    ) : LoginIntent()

    data class Loading(val isLoading: Boolean) : LoginIntent()

    data class Error(val errorInfo: String) : LoginIntent()

    /** Whether an account was signed in on this device before. */
    data class AccountHistory(val ixExist: Boolean = false) : LoginIntent()
}
