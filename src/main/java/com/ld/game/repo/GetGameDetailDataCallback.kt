/*
 * Resumes a waiting coroutine with the game detail list from a network callback, as a Result that
 * fails on null.
 */
package com.ld.game.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetGameDetailDataCallback<TYPE : Any>(private val continuation: CancellableContinuation<in Result<List<GameInfoBean>>>) :
    ResultDataCallback<List<GameInfoBean>> {
    override fun callback(data: List<GameInfoBean>?) {
        kotlin.runCatching {
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            // Exceptions from resuming are routed to the shared handler rather than thrown back
            // into the network layer.
            MethodExceptionHandler.handleException(it)
        }
    }
}
