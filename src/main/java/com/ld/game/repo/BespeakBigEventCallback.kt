/*
 * Turns a one-shot network callback into the resumption of a suspended coroutine, delivering the
 * ApiResponse as a Result value that the awaiting code unwraps.
 */
package com.ld.game.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class BespeakBigEventCallback<TYPE : Any>(private val continuation: CancellableContinuation<in Result<ApiResponse<out Any>>>) :
    ResultDataCallback<ApiResponse<out Any>> {
    override fun callback(data: ApiResponse<out Any>?) {
        kotlin.runCatching {
            // Outer success resumes normally; null arrives as an inner failure holding a
            // message-less Exception.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
