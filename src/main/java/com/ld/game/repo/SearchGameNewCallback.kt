/*
 * Delivers search results from a network callback to a waiting coroutine as a Result, turning a
 * null response into a failure.
 */
package com.ld.game.repo

import com.ld.game.entry.SearchInfo
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class SearchGameNewCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<SearchInfo>>) :
    ResultDataCallback<SearchInfo> {
    override fun callback(data: SearchInfo?) {
        kotlin.runCatching {
            // The outer Result.success only resumes normally; the inner Result is the value the
            // coroutine gets.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
