/*
 * Resumes the coroutine that awaits a single post's PostDetailContentBean, wrapping the network
 * callback's nullable value in a Result so that null becomes a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PostDetailCallback(private val continuation: CancellableContinuation<Result<PostDetailContentBean>>) :
    ResultDataCallback<PostDetailContentBean> {
    override fun callback(data: PostDetailContentBean?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                // The failure carries a message-less Exception, so the cause of the missing detail
                // is not passed on to the caller.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
