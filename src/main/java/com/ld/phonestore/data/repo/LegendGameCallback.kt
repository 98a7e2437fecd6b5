/*
 * Adapts a callback that delivers a LegendGame list so that a suspended coroutine receives it as a
 * Result through the captured continuation.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.LegendGame
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class LegendGameCallback(private val c: CancellableContinuation<Result<List<LegendGame>>>) :
    ResultDataCallback<List<LegendGame>> {
    override fun callback(list: List<LegendGame>?) {
        try {
            // A non-null list, even an empty one, resumes the waiter with success.
            if (list != null) {
                c.resume(Result.success(list))
            } else {
                // A null list fails with a bare Exception.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Any Throwable raised while resuming is swallowed here and handed to the shared
            // handler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
