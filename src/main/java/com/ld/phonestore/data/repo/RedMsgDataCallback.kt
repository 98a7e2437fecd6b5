/*
 * Resumes a waiting coroutine with the ApiResponse from the message request. A non-null response
 * is wrapped as success and null becomes a failure with an empty Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RedMsgDataCallback(private val continuation: CancellableContinuation<Result<ApiResponse<*>>>) :
    ResultDataCallback<ApiResponse<*>> {
    override fun callback(data: ApiResponse<*>?) {
        try {
            // Any subtype of ApiResponse, BizError included, passes this null check and is
            // delivered as a success.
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
