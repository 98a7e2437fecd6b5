/*
 * Resumes a suspended coroutine with the share URL string from a network callback, wrapped in a
 * Result that fails on null.
 */
package com.ld.game.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetShareUrlCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<String>>) :
    ResultDataCallback<String> {
    override fun callback(data: String?) {
        kotlin.runCatching {
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            // A repeated callback makes resumeWith throw; the handler receives that instead of the
            // network caller.
            MethodExceptionHandler.handleException(it)
        }
    }
}
