/*
 * Moves an article payload from a listener-style network reply into a suspended coroutine.
 * callback(Any?) casts the payload to ArticleNewDataBean.DataDTO and forwards it. The typed
 * callback resumes the continuation with a Result that holds the data, or a failure when the
 * payload is null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class InfoDataCallback(cont: CancellableContinuation<Result<ArticleNewDataBean.DataDTO>>) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // A payload of another type throws ClassCastException. It is reported to
      // MethodExceptionHandler and never reaches the continuation.
      callback(data as ArticleNewDataBean.DataDTO?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: ArticleNewDataBean.DataDTO?) {
    try {
      // The resumed value is itself a Result; a missing payload becomes a failure
      if (data != null) {
        continuation.resumeWith(Result.success(Result.success(data)))
      } else {
        continuation.resumeWith(Result.success(Result.failure(Exception())))
      }
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

}
