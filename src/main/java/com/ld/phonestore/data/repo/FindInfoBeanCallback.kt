/*
 * Passes a FindInfoBean from a ResultDataCallback to the suspended coroutine that holds this
 * continuation, wrapped as a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.FindInfoBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FindInfoBeanCallback(private val continuation: CancellableContinuation<Result<FindInfoBean>>) : ResultDataCallback<FindInfoBean?> {
    override fun callback(data: FindInfoBean?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                // A missing bean becomes a failure with a message-less Exception rather than a
                // null success value.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Anything thrown while resuming is reported to MethodExceptionHandler instead of
            // propagating to the caller of callback.
            MethodExceptionHandler.handleException(e)
        }
    }


}
