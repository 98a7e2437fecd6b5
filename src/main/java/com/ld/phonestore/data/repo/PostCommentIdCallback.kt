/*
 * Bridges a callback that delivers a single PostCommendBean.Commend into a cancellable
 * continuation, resuming it with a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostCommendBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PostCommentIdCallback(private val continuation: CancellableContinuation<Result<PostCommendBean.Commend>>) :
    ResultDataCallback<PostCommendBean.Commend?> {
    override fun callback(data: PostCommendBean.Commend?) {
        try {
            data?.let {
                // A received Commend becomes Result.success.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // Null becomes Result.failure with an Exception that has no message.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Exceptions are handed to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
