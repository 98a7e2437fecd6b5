/*
 * Hands a list of SubjectDetailBean.DataDTO from a callback API to a suspended coroutine by
 * resuming its continuation with a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.SubjectDetailBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SubjectDetailListFirstCallback(private val c: CancellableContinuation<Result<List<SubjectDetailBean.DataDTO>>>) :
    ResultDataCallback<List<SubjectDetailBean.DataDTO>> {
    override fun callback(list: List<SubjectDetailBean.DataDTO>?) {
        try {
            // Success covers every non-null list, including an empty one, so an empty page can't
            // be told apart from a full one at this point.
            if (list != null) {
                c.resume(Result.success(list))
            } else {
                // Null becomes a failure wrapping a message-less Exception.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Throwables from resume are routed to the shared handler and not rethrown to the
            // caller.
            MethodExceptionHandler.handleException(e)
        }
    }
}
