/*
 * Bridges the forum list network callback to a waiting coroutine, which receives a Result: success
 * with the list, failure when the list is null.
 */
package com.ld.game.repo

import com.ld.game.entry.ForumBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetPlateInfoDataCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<List<ForumBean>>>) :
    ResultDataCallback<List<ForumBean>> {
    override fun callback(data: List<ForumBean>?) {
        kotlin.runCatching {
            // Empty lists pass as success; only null is treated as failure.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
