/*
 * Bridges a ResultDataCallback carrying a PostDetailContentBean to a suspended coroutine, resuming
 * it with a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PostDataCallback(private val continuation: CancellableContinuation<Result<PostDetailContentBean>>) :
    ResultDataCallback<PostDetailContentBean?> {
    override fun callback(data: PostDetailContentBean?) {
        try {
            data?.let {
                // A non-null bean resumes the coroutine as success.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // Null resumes it as failure with an Exception that has no message.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Any throw, including one from resume, is reported to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
