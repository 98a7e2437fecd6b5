/*
 * Adapts a callback that delivers a list of RecommendDataBean.DataDTO to a cancellable
 * continuation, so the data can be awaited in a coroutine.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class HomeDataCallback(private val continuation: CancellableContinuation<Result<List<RecommendDataBean.DataDTO>>>) :
    ResultDataCallback<List<RecommendDataBean.DataDTO>?> {
    override fun callback(data: List<RecommendDataBean.DataDTO>?) {
        try {
            data?.let {
                // An empty list is non-null and is still passed on as success.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // Only null maps to failure, here a plain Exception with no detail.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
