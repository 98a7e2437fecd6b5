/*
 * Adapts a callback delivering a CardBean list into a coroutine resume: the suspended caller
 * receives Result.success with the list, or Result.failure when the callback hands over null.
 */
package com.ld.game.repo

import com.ld.game.entry.CardBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetCardDataCallback(private val continuation: CancellableContinuation<Result<List<CardBean>>>):
    ResultDataCallback<List<CardBean>> {
    override fun callback(data: List<CardBean>?) {
        try {
            // An empty but non-null list still counts as success.
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
