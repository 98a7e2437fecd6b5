/*
 * Turns a single callback-style delivery of a GameInfoBean into the outcome of a suspended
 * coroutine, resuming the captured continuation once with a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class GameInfoCallback(private val c: CancellableContinuation<Result<GameInfoBean>>) :
    ResultDataCallback<GameInfoBean> {
    override fun callback(infoBean: GameInfoBean?) {
        try {
            if (infoBean != null) {
                c.resume(Result.success(infoBean))
            } else {
                // A null bean means no data arrived, so the waiter gets a failure carrying a plain
                // Exception with no message.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Anything thrown while resuming goes to the shared handler instead of back to whoever
            // called callback.
            MethodExceptionHandler.handleException(e)
        }
    }
}
