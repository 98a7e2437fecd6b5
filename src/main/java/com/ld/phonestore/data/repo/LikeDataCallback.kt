/*
 * Turns the nullable LikeBean that the network layer delivers into a Result and resumes the
 * coroutine waiting on it, so the caller gets either the bean or a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.LikeBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LikeDataCallback(private val continuation: CancellableContinuation<Result<LikeBean>>) :
    ResultDataCallback<LikeBean> {
    override fun callback(data: LikeBean?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                // A null payload becomes a failure holding an Exception with no message, so the
                // caller cannot tell why it failed.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
