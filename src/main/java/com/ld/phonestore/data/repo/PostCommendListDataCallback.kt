/*
 * Hands a PostCommendBean from a ResultDataCallback to a waiting coroutine, with success or
 * failure wrapped in a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostCommendBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PostCommendListDataCallback(private val continuation: CancellableContinuation<Result<PostCommendBean>>) :
    ResultDataCallback<PostCommendBean?> {
    override fun callback(data: PostCommendBean?) {
        try {
            data?.let {
                // A present bean resumes the coroutine with success.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // An absent bean resumes it with a detail-free Exception as the failure.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Throws are passed to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
