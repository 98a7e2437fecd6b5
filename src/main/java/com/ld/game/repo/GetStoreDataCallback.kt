package com.ld.game.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetStoreDataCallback(private val continuation: CancellableContinuation<Result<List<GameInfoBean>>>):
    ResultDataCallback<List<GameInfoBean>> {
    /**
     * Null data resumes with a message-less Exception failure (an inner failure), so the awaiting
     * code never sees null.
     */
    override fun callback(data: List<GameInfoBean>?) {
        try {
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Catches the throw from resuming twice.
            MethodExceptionHandler.handleException(e)
        }
    }
}
