/*
 * Connects a callback that yields LegendInfoBean items to a waiting coroutine, turning the
 * delivered list or its absence into a Result used to resume the continuation.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.LegendInfoBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class LegendInfoCallback(private val c: CancellableContinuation<Result<List<LegendInfoBean>>>) :
    ResultDataCallback<List<LegendInfoBean>> {
    override fun callback(list: List<LegendInfoBean>?) {
        try {
            // An empty list still resumes as success.
            if (list != null) {
                c.resume(Result.success(list))
            } else {
                // Null resumes with a failure holding an Exception that has no message.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Errors raised while resuming stop here and go to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
