/*
 * Resumes a waiting coroutine with the MiniGameInfo from a callback-style call: non-null data
 * becomes a success and null becomes a failure holding a bare Exception, so callers never receive
 * null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MiniGameInfoListCallback(
    private val cont: CancellableContinuation<Result<MiniGameInfo>>,
) : ResultDataCallback<MiniGameInfo> {
    override fun callback(list: MiniGameInfo?) {
        try {
            if (list != null) {
                cont.resume(Result.success(list))
            } else {
                cont.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Errors thrown while resuming are passed to the shared handler and are not rethrown.
            MethodExceptionHandler.handleException(e)
        }
    }
}
