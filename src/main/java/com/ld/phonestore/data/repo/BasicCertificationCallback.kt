/*
 * Bridges a ResultDataCallback<Boolean> to a suspended coroutine: any non-null value, true or
 * false alike, resumes with success, and null resumes with a failure holding a message-less
 * Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BasicCertificationCallback(private val continuation: CancellableContinuation<Result<Boolean>>) :
    ResultDataCallback<Boolean> {
    override fun callback(msg: Boolean?) {
        try {
            msg?.let { continuation.resume(Result.success(it)) } ?: continuation.resume(
                Result.failure(
                    Exception()
                )
            )
        } catch (e: Throwable) {
            // Errors raised while resuming go to the shared handler, not the caller.
            MethodExceptionHandler.handleException(e)
        }
    }
}
