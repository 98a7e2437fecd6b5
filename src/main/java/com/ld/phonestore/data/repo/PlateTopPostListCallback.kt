/*
 * Resumes a suspended coroutine with the list of PostDetailContentBean items delivered for a
 * plate's top posts. A non-null list is a success and null is a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlateTopPostListCallback(private val continuation: CancellableContinuation<Result<List<PostDetailContentBean>>>) :
    ResultDataCallback<List<PostDetailContentBean>> {
    override fun callback(data: List<PostDetailContentBean>?) {
        try {
            // A non-null but empty list still resumes as success, so callers must check the size
            // themselves.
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
