/*
 * Converts the GameListBean callback into the result of a suspended coroutine: non-null data
 * resumes it with Result.success, null resumes it with Result.failure.
 */
package com.ld.game.repo

import com.ld.game.entry.GameListBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetGameListDataCallback (private val continuation: CancellableContinuation<Result<GameListBean>>):
    ResultDataCallback<GameListBean> {
    override fun callback(data: GameListBean?) {
        try {
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Throwables raised while resuming, such as IllegalStateException from an already
            // resumed continuation, go to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
