/*
 * Wraps a list of RecommendDataBean.DataDTO from a callback API into a Result and resumes the
 * coroutine waiting on it.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class LegendDataCallback(private val c: CancellableContinuation<Result<List<RecommendDataBean.DataDTO>>>) :
    ResultDataCallback<List<RecommendDataBean.DataDTO>> {
    override fun callback(list: List<RecommendDataBean.DataDTO>?) {
        try {
            // Only null counts as failure: an empty list resumes as a success with zero items.
            if (list != null) {
                c.resume(Result.success(list))
            } else {
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Exceptions from resuming, such as calling it on a continuation that was already
            // resumed, are passed to MethodExceptionHandler rather than thrown.
            MethodExceptionHandler.handleException(e)
        }
    }
}
