/*
 * Passes article data from a network callback to a suspended coroutine as a Result; a null payload
 * becomes a failure with a message-less Exception.
 */
package com.ld.game.repo

import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetInfoDataCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<ArticleNewDataBean.DataDTO>>) :
    ResultDataCallback<ArticleNewDataBean.DataDTO> {
    override fun callback(data: ArticleNewDataBean.DataDTO?) {
        kotlin.runCatching {
            // The awaiting code unwraps the inner Result; the outer one only completes the
            // continuation.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
