/*
 * Bridges the GameInfoBean list callback to a suspended coroutine, resuming it with Result.success
 * for a list and Result.failure for null.
 */
package com.ld.game.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetSearchTitleDataCallback(private val continuation: CancellableContinuation<Result<List<GameInfoBean>>>):
    ResultDataCallback<List<GameInfoBean>> {
    override fun callback(data: List<GameInfoBean>?) {
        try {
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                // A null argument is the only case reported as failure, and the Exception carries
                // no message or cause.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
