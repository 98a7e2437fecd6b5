/*
 * Resumes a waiting coroutine with the web game list from a callback-style call: a non-null list,
 * including an empty one, is a success, and null is a failure holding a bare Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.WebGameInfo
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class WebGameInfoListCallback(
    private val cont: CancellableContinuation<Result<List<WebGameInfo>>>,
) : ResultDataCallback<List<WebGameInfo>> {
    override fun callback(list: List<WebGameInfo>?) {
        try {
            if (list != null) {
                cont.resume(Result.success(list))
            } else {
                cont.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Errors thrown by resume are passed to the shared handler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
