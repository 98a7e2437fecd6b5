/*
 * Delivers a List<PlateBean> from ResultDataCallback to a suspended coroutine as a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlateDataCallback(private val continuation: CancellableContinuation<Result<List<PlateBean>>>) :
    ResultDataCallback<List<PlateBean>?> {
    override fun callback(data: List<PlateBean>?) {
        try {
            data?.let {
                // An empty list still counts as success, since only null is rejected.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // A null list resumes the coroutine with a failure holding a message-less
                // Exception.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Errors are forwarded to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
