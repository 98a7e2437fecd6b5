/*
 * Turns the play-log report callback into a Boolean Result for a suspended coroutine: true for an
 * ApiResponse.Success and false for null or any other response, so the Result this class produces
 * is never a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class PlayLogReportCallback(
    private val cont: CancellableContinuation<Result<Boolean>>,
) : ResultDataCallback<ApiResponse<Any>> {
    override fun callback(response: ApiResponse<Any>?) {
        try {
            // Any response other than a success is reported as false, never as a failure.
            if (response != null && response is ApiResponse.Success) {
                cont.resume(Result.success(true))
            } else {
                cont.resume(Result.success(false))
            }
        } catch (e: Throwable) {
            // Errors thrown by resume are logged through the shared handler and are not rethrown.
            MethodExceptionHandler.handleException(e)
        }
    }
}
