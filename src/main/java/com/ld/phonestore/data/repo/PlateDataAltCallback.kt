/*
 * Converts a nullable List<PlateBean> callback into the Result that a waiting coroutine resumes
 * with.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlateDataAltCallback(private val continuation: CancellableContinuation<Result<List<PlateBean>>>) :
    ResultDataCallback<List<PlateBean>?> {
    override fun callback(data: List<PlateBean>?) {
        try {
            data?.let {
                // An empty list still counts as success, since only null is rejected.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // Null is turned into a failure with a bare Exception.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Exceptions are only reported here.
            MethodExceptionHandler.handleException(e)
        }
    }

}
