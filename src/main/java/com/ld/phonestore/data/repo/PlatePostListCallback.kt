/*
 * Passes a nullable PostListBean from the network layer to a suspended coroutine as a Result. A
 * non-null bean becomes a success and null becomes a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PostListBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlatePostListCallback(private val continuation: CancellableContinuation<Result<PostListBean>>) :
    ResultDataCallback<PostListBean> {
    override fun callback(data: PostListBean?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Exceptions from resume, such as those from a repeated callback, go to
            // MethodExceptionHandler instead of propagating to whatever invoked callback.
            MethodExceptionHandler.handleException(e)
        }
    }
}
