/*
 * Passes the account-cancel verification callback to the waiting coroutine as ApiResponse(code,
 * message, 0). The caller always receives a successful inner Result, so it must read the code to
 * see what the server decided.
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
class CancelAccountVerifyListener(private val continuation: CancellableContinuation<Result<ApiResponse<Int>>>) :
    RequestListener {
    override fun callback(code: Int, message: String?) {
        try {
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(ApiResponse(code, message, 0))))
        } catch (e: Throwable) {
            // Errors from resuming, such as a second callback on an already resumed continuation,
            // are passed to the shared handler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
