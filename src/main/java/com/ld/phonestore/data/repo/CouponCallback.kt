/*
 * Adapts a callback-style coupon response into a suspended coroutine. A non-null ApiResponse
 * resumes it as success, and null resumes it as a failure. Errors thrown while casting or resuming
 * are sent to MethodExceptionHandler.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CouponCallback<TYPE : Any?>(
    private val continuation: CancellableContinuation<Result<ApiResponse<Boolean>>>,
): ResultDataCallback<Any?> {
    override fun callback(data: Any?) {
        try {
            // Generics are erased, so this cast checks only that the value is an ApiResponse, not
            // that its type argument is Boolean.
            callback(data as ApiResponse<Boolean>?)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun callback(data: ApiResponse<Boolean>?) {
        try {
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
