package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.listener.RequestListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with an empty string, whatever the response.
 */
class TovoidUserListener(
    private val continuation: CancellableContinuation<Result<String>>,
) : RequestListener {
    override fun callback(code: Int, message: String?) {
        try {
            // The code and message are dropped, so the caller cannot tell success from failure.
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success("")))
        } catch (e: Throwable) {
            // A second resume throws and is handled here.
            MethodExceptionHandler.handleException(e)
        }
    }

}
