package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.LdBitListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the response on success (code 1000), otherwise with a failure.
 */
class GetLdBitNumListener(
    private val continuation: CancellableContinuation<Result<ApiResponse<String>>>,
) : LdBitListener {
    override fun ldBit(
        code: Int,
        label: String?,
        message: String?,
        detail: String?,
        extra: String?,
        number: Int,
        data: String?
    ) {
        // Any other code resumes the caller with a failure result.
        if (code == 1000) {
            try {
                // The message and data strings go into the response; label, detail, extra and
                // number are dropped.
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(ApiResponse<String>(code, message, data))))
            } catch (e: Throwable) {
                // A repeated success callback throws here.
                MethodExceptionHandler.handleException(e)
            }
        } else {
            try {
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.failure(Exception(message))))
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

}
