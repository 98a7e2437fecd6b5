/*
 * Wraps the nullable RedPointBean delivered by the network layer in a Result and uses it to resume
 * the coroutine waiting for red-point data.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.RedPointBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RedPointDataCallback(private val continuation: CancellableContinuation<Result<RedPointBean>>) :
    ResultDataCallback<RedPointBean> {
    override fun callback(data: RedPointBean?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // If the continuation was already resumed, the exception thrown by resume is handed to
            // MethodExceptionHandler rather than rethrown.
            MethodExceptionHandler.handleException(e)
        }
    }
}
