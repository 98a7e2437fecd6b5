/*
 * Resumes a suspended coroutine with the list of ActivityNewBean.DataDTO items delivered through
 * ResultDataCallback. The list is wrapped as Result.success, or as a failure when the list is
 * null.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ActivityNewBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NewActivityDataCallback(private val continuation: CancellableContinuation<Result<List<ActivityNewBean.DataDTO>>>) :
    ResultDataCallback<List<ActivityNewBean.DataDTO>> {
    override fun callback(data: List<ActivityNewBean.DataDTO>?) {
        try {
            // An empty list is non-null, so it resumes as success with zero items. Only null
            // becomes a failure.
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
