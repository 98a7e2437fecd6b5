/*
 * Completes a suspended coroutine from a network callback carrying big event entries; the
 * coroutine receives Result.success with the list, or Result.failure when the list is null.
 */
package com.ld.game.repo

import com.ld.game.entry.BigEventBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetBigEventCallback<TYPE : Any>(private val continuation: CancellableContinuation<in Result<List<BigEventBean>>>) :
    ResultDataCallback<List<BigEventBean>> {
    override fun callback(data: List<BigEventBean>?) {
        kotlin.runCatching {
            // An empty list is not null, so it still counts as success.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
