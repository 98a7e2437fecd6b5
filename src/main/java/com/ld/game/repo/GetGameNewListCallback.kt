/*
 * Converts a network callback for a game list into resuming a waiting coroutine with a Result: the
 * list, or a failure for null.
 */
package com.ld.game.repo

import com.ld.game.entry.GameListBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetGameNewListCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<GameListBean>>) :
    ResultDataCallback<GameListBean> {
    override fun callback(data: GameListBean?) {
        kotlin.runCatching {
            // Resuming again after the first callback would throw; runCatching keeps that inside
            // here.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
