package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.listener.RequestListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with an empty string on success, or with a failure carrying the
 * server's message.
 */
class TovoidUserListener(
    private val continuation: CancellableContinuation<Result<String>>,
) : RequestListener {
    override fun callback(code: Int, message: String?) {
        try {
            // 1000 is the SDK's success code; any other code resumes with a failure carrying the message.
            if (code == 1000) {
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.success("")))
            } else {
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.failure(Exception(message))))
            }
        } catch (e: Throwable) {
            // A second resume throws and is handled here.
            MethodExceptionHandler.handleException(e)
        }
    }

}
