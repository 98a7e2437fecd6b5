/*
 * Resumes a waiting coroutine with the SubjectDetailBean.DataDTO list delivered through the
 * callback, using the same success and failure mapping as SubjectDetailListFirstCallback.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.SubjectDetailBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SubjectDetailListSecondCallback(private val c: CancellableContinuation<Result<List<SubjectDetailBean.DataDTO>>>) :
    ResultDataCallback<List<SubjectDetailBean.DataDTO>> {
    override fun callback(list: List<SubjectDetailBean.DataDTO>?) {
        try {
            // A non-null list, even an empty one, is passed on as success.
            if (list != null) {
                c.resume(Result.success(list))
            } else {
                // With a null list the waiter receives a failure holding an Exception without a
                // message.
                c.resume(Result.failure(java.lang.Exception()))
            }
        } catch (e: Throwable) {
            // Whatever resume throws is handed to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
