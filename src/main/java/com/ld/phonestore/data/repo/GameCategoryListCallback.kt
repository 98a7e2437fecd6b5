/*
 * Feeds a callback-style category list into a suspended coroutine. The untyped override casts the
 * value and hands it to the typed overload. That overload resumes the continuation with success
 * for a list and failure for null, and sends thrown errors to MethodExceptionHandler.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameCategoryBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GameCategoryListCallback<TYPE : Any?>(
    private val continuation: CancellableContinuation<Result<List<GameCategoryBean>>>,
): ResultDataCallback<Any?> {
    override fun callback(data: Any?) {
        try {
            // Only the List type is checked at runtime, and its elements are not.
            callback(data as List<GameCategoryBean>?)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun callback(data: List<GameCategoryBean>?) {
        try {
            if (data != null) {
                // An empty list is not null, so it still resumes as success.
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
