/*
 * Wraps a callback with a nullable List<PlateBean> so that a coroutine suspended on the
 * continuation receives it as a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlateHotPostDataCallback(private val continuation: CancellableContinuation<Result<List<PlateBean>>>) :
    ResultDataCallback<List<PlateBean>?> {
    override fun callback(data: List<PlateBean>?) {
        try {
            data?.let {
                // The list goes through as-is, even when it is empty.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // Null is reported as failure with a plain Exception.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Any throw is routed to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
