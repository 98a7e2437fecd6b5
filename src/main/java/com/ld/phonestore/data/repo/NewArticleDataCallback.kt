/*
 * Converts the nullable ArticleNewDataBean.DataDTO from the network callback into a Result and
 * uses it to resume the coroutine that is waiting for new article data.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NewArticleDataCallback(private val continuation: CancellableContinuation<Result<ArticleNewDataBean.DataDTO>>) :
    ResultDataCallback<ArticleNewDataBean.DataDTO> {
    override fun callback(data: ArticleNewDataBean.DataDTO?) {
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                // A missing payload is reported as a bare Exception with no message, so the
                // waiting coroutine sees failure rather than null.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
