/*
 * Carries the phone-binding callback back to the suspended caller as ApiResponse(code, message,
 * 0). The inner Result is always a success, so the caller tells success from failure by the code
 * alone.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.RequestListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the response wrapped in a successful [Result].
 */
class BindPhoneListener(
    private val continuation: CancellableContinuation<Result<ApiResponse<Int>>>,
) : RequestListener {
    override fun callback(code: Int, message: String?) {
        try {
            // The outer Result resumes the coroutine normally. The inner Result is the value the
            // suspended call returns.
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(ApiResponse(code, message, 0))))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
