/*
 * Hands an ApiResponse of Int from a callback to a waiting coroutine as a Result, succeeding for
 * any non-null response and failing for null.
 */
package com.ld.game.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetCommendNumPointCallback(private val continuation: CancellableContinuation<Result<ApiResponse<Int>>>):
    ResultDataCallback<ApiResponse<Int>> {
    override fun callback(data: ApiResponse<Int>?) {
        try {
            // Only the response object itself is null-checked; its inner fields are not inspected
            // here.
            if(data !=null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
