/*
 * Bridges a ResultDataCallback<String> to a suspended coroutine: a non-null name, even an empty
 * one, resumes with success, while null resumes with a failure holding a message-less Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SchoolNameCallback(private val continuation: CancellableContinuation<Result<String>>) :
    ResultDataCallback<String> {
    override fun callback(msg: String?) {
        try {
            msg?.let { continuation.resume(Result.success(it)) } ?: continuation.resume(
                Result.failure(
                    Exception()
                )
            )
        } catch (e: Throwable) {
            // Errors raised while resuming go to the shared handler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
