/*
 * Resumes a waiting coroutine with the recently played mini-game list: a non-null list, even an
 * empty one, is a success, while null is a failure holding a bare Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RecentPlayGameListCallback(
    private val cont: CancellableContinuation<Result<List<MiniGameInfo.RecentPlayGameListDTO>>>,
) : ResultDataCallback<List<MiniGameInfo.RecentPlayGameListDTO>> {
    override fun callback(list: List<MiniGameInfo.RecentPlayGameListDTO>?) {
        try {
            if (list != null) {
                cont.resume(Result.success(list))
            } else {
                cont.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Errors thrown while resuming go to the shared handler instead of the API caller.
            MethodExceptionHandler.handleException(e)
        }
    }
}
