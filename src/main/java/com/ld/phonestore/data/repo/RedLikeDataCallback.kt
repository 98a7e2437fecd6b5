/*
 * Forwards any non-null ApiResponse from a ResultDataCallback to a suspended coroutine as
 * Result.success, and a null response as a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RedLikeDataCallback(private val continuation: CancellableContinuation<Result<ApiResponse<*>>>) :
    ResultDataCallback<ApiResponse<*>> {
    override fun callback(data: ApiResponse<*>?) {
        try {
            // Every non-null response counts as success here, including a BizError, so the caller
            // has to check which kind of ApiResponse it received.
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
