/*
 * Hands comment page data from a network callback to a waiting coroutine as a Result, giving a
 * failure instead of null.
 */
package com.ld.game.repo

import com.ld.game.entry.NewDiscussBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetCommentDataCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<NewDiscussBean.DataDTO>>) :
    ResultDataCallback<NewDiscussBean.DataDTO> {
    override fun callback(data: NewDiscussBean.DataDTO?) {
        kotlin.runCatching {
            // Result.success here is the resumeWith outcome, not the data's status; the inner
            // Result carries that.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
