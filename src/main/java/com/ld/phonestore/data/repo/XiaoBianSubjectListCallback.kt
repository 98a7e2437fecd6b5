/*
 * Turns the callback result for a list of RecommendDataBean.DataDTO into a Result and resumes the
 * suspended coroutine that is waiting for it.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class XiaoBianSubjectListCallback(private val c: CancellableContinuation<Result<List<RecommendDataBean.DataDTO>>>) :
    ResultDataCallback<List<RecommendDataBean.DataDTO>> {
    override fun callback(list: List<RecommendDataBean.DataDTO>?) {
        try {
            // Null is the only failure case; an empty list resumes as a success containing no
            // entries.
            if (list != null) {
                c.resume(Result.success(list))
            } else {
                // The failure wraps a new Exception with no message or cause.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Errors thrown while resuming are caught and sent to MethodExceptionHandler rather
            // than escaping callback.
            MethodExceptionHandler.handleException(e)
        }
    }
}
