/*
 * Completes a suspended request for a GameListBean. callback resumes the continuation with
 * Result.success for a payload, or Result.failure holding a plain Exception for null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameListBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class GameNewListCallback(private val c: CancellableContinuation<Result<GameListBean>>) :
    ResultDataCallback<GameListBean> {
    override fun callback(bean: GameListBean?) {
        try {
            if (bean != null) {
                // resume is the kotlin.coroutines shorthand for resumeWith(Result.success(...)),
                // so the caller receives this Result as its value.
                c.resume(Result.success(bean))
            } else {
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
