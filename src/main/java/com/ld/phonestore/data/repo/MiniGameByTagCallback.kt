/*
 * Resumes a waiting coroutine with the category result of a callback-style call: non-null data
 * becomes a success, and null becomes a failure holding a bare Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class MiniGameByTagCallback(
    private val cont: CancellableContinuation<Result<MiniGameInfo.MiniGameCategoryInfo>>,
) : ResultDataCallback<MiniGameInfo.MiniGameCategoryInfo> {
    override fun callback(info: MiniGameInfo.MiniGameCategoryInfo?) {
        try {
            if (info != null) {
                cont.resume(Result.success(info))
            } else {
                cont.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Errors from resume, such as a second call on one continuation, go to the shared
            // handler and not to the caller.
            MethodExceptionHandler.handleException(e)
        }
    }
}
