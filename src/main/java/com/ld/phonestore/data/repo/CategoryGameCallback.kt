/*
 * Turns one callback-style result into the value of a suspended coroutine: a CategoryGameBean
 * resumes it with Result.success, null resumes it with Result.failure, and anything thrown while
 * casting or resuming goes to MethodExceptionHandler.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.CategoryGameBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CategoryGameCallback<TYPE : Any?>(
    private val continuation: CancellableContinuation<Result<CategoryGameBean>>,
): ResultDataCallback<Any?> {
    override fun callback(data: Any?) {
        try {
            // The cast gives the argument the static type CategoryGameBean?, which selects the
            // typed overload below; a value of another type throws ClassCastException here.
            callback(data as CategoryGameBean?)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun callback(data: CategoryGameBean?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
