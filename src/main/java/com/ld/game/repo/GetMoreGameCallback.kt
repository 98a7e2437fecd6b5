/*
 * Wraps a single RecommendDataBean.DataDTO callback result for a suspended coroutine: a present
 * item resumes it with success, a null item with a message-less failure.
 */
package com.ld.game.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetMoreGameCallback (private val continuation: CancellableContinuation<Result<RecommendDataBean.DataDTO>>):
    ResultDataCallback<RecommendDataBean.DataDTO> {
    override fun callback(data: RecommendDataBean.DataDTO?) {
        try {
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Exceptions thrown by resume, such as resuming an already-resumed continuation, are
            // routed to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
