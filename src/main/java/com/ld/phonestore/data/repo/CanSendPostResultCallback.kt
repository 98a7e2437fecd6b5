/*
 * Turns one network reply into the outcome of a suspended coroutine, resuming it with a
 * Result<Boolean>. A null reply becomes a failure, and any throw is reported to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.getOrNull
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CanSendPostResultCallback(private val continuation: CancellableContinuation<Result<Boolean>>) :
    ResultDataCallback<ApiResponse<Boolean>?> {
    override fun callback(data: ApiResponse<Boolean>?) {
        try {
            data?.let {
                // If getOrNull yields null or a non-Boolean, this cast throws, and the catch turns
                // that into a failure.
                val canSend = it.getOrNull() as Boolean
                continuation.resume(Result.success(canSend))
            } ?: kotlin.run {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
            // The isActive check skips resuming a continuation that was already resumed or
            // cancelled, because resuming one that was already resumed would throw again.
            if (continuation.isActive) {
                continuation.resume(Result.failure(e))
            }
        }
    }

}
