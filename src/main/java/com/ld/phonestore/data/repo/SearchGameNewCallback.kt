/*
 * Delivers a SearchInfo from a callback-style network reply to a suspended coroutine. The untyped
 * entry point casts the payload and forwards it. The typed callback resumes the continuation with
 * the SearchInfo, or with a failure when nothing arrived.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.SearchInfo
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class SearchGameNewCallback(cont: CancellableContinuation<Result<SearchInfo>>) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      callback(data as SearchInfo?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: SearchInfo?) {
    try {
      // The resumed value is itself a Result; a missing payload becomes a failure
      if (data != null) {
        continuation.resumeWith(Result.success(Result.success(data)))
      } else {
        continuation.resumeWith(Result.success(Result.failure(Exception())))
      }
    } catch (e: Throwable) {
      // An IllegalStateException from resuming an already resumed continuation ends up here. It is
      // reported to MethodExceptionHandler and not delivered to the caller.
      MethodExceptionHandler.handleException(e)
    }
  }

}
