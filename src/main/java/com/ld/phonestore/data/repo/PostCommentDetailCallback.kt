/*
 * Resumes a suspended coroutine with the PostCommendBean a ResultDataCallback delivers, mapping
 * null to failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostCommendBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PostCommentDetailCallback(private val continuation: CancellableContinuation<Result<PostCommendBean>>) :
    ResultDataCallback<PostCommendBean?> {
    override fun callback(data: PostCommendBean?) {
        try {
            data?.let {
                // The non-null bean is wrapped unchanged in Result.success.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // The Exception here has no message, so the failure carries no cause.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Errors from resuming go to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
