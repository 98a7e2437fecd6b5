/*
 * Resumes a suspended coroutine with the RecommendDataBean.DataDTO passed to callback, wrapped in
 * a Result, so callback-based loading can be awaited.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class HomePageMoreCallback(private val c: CancellableContinuation<Result<RecommendDataBean.DataDTO>>) :
    ResultDataCallback<RecommendDataBean.DataDTO> {
    override fun callback(bean: RecommendDataBean.DataDTO?) {
        try {
            if (bean != null) {
                // The continuation is resumed once per callback call, and the bean is handed over
                // as a success unchanged.
                c.resume(Result.success(bean))
            } else {
                // A null bean turns into a failure whose Exception carries no message, so callers
                // can't see why nothing arrived.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
