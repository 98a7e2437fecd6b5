/*
 * Hands a list of ForumBean from a listener-based reply to a suspended coroutine. callback(Any?)
 * narrows the payload and calls the typed overload. The typed overload resumes the continuation
 * with the list as success, or with an empty Exception as failure when the payload is null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.ForumBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class PlateInfoDataCallback(
  cont: CancellableContinuation<Result<List<ForumBean>>>
) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // An empty list still counts as success. Only null becomes a failure, and elements are not
      // type-checked by this cast.
      callback(data as List<ForumBean>?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: List<ForumBean>?) {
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
