/*
 * Completes a coroutine suspended on a RecommendDataBean.DataDTO list: the callback's list becomes
 * Result.success, and a null argument becomes Result.failure with an empty Exception.
 */
package com.ld.game.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetRecommendDataCallback(private val continuation: CancellableContinuation<Result<List<RecommendDataBean.DataDTO>>>):
    ResultDataCallback<List<RecommendDataBean.DataDTO>> {
    override fun callback(data: List<RecommendDataBean.DataDTO>?) {
        try {
            if(data !=null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Throwables from resuming stop here and go to MethodExceptionHandler rather than
            // propagating to whoever invoked the callback.
            MethodExceptionHandler.handleException(e)
        }
    }
}
