/*
 * Resumes a coroutine waiting for a RecommendDataBean.DataDTO list, turning the callback's
 * argument into Result.success when present and Result.failure when null.
 */
package com.ld.game.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetLegendDataCallback(private val continuation: CancellableContinuation<Result<List<RecommendDataBean.DataDTO>>>):
    ResultDataCallback<List<RecommendDataBean.DataDTO>> {
    override fun callback(data: List<RecommendDataBean.DataDTO>?) {
        try {
            // A non-null empty list resumes as success, so checking for emptiness is left to the
            // caller.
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
