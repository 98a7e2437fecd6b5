/*
 * Hands the verification-code callback to the waiting coroutine as an ApiResponse<String>, always
 * inside a successful inner Result. The phone value fills the second constructor slot and the
 * message fills the third.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.VerifyCodeCallback

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the response wrapped in a successful [Result].
 */
class GetPhoneCodeListener(
    private val continuation: CancellableContinuation<Result<ApiResponse<String>>>,
) : VerifyCodeCallback {
    override fun callback(code: Int, phone: String?, message: String?) {
        try {
            // The argument order here is code, phone, message. Other listeners in this package
            // pass code, message, data.
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(ApiResponse<String>(code, phone, message))))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
