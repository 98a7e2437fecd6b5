/*
 * Hands the delete-post response from a ResultDataCallback to a suspended coroutine, passing the
 * ApiResponse on unchanged so the waiting code inspects it itself.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DelPostResultCallback(private val continuation: CancellableContinuation<ApiResponse<String>>) :
    ResultDataCallback<ApiResponse<String>> {
    override fun callback(data: ApiResponse<String>) {
        // If resume throws, for example because this continuation was already resumed,
        // MethodExceptionHandler deals with the error.
        try {
            continuation.resume(data)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
