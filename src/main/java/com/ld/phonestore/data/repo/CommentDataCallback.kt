/*
 * Carries a discussion result from a network callback back to a suspended coroutine. The untyped
 * entry point casts the payload to NewDiscussBean.DataDTO, and the typed overload resumes the
 * continuation with the data or with a failure for null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.NewDiscussBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class CommentDataCallback(
  cont: CancellableContinuation<Result<NewDiscussBean.DataDTO>>
) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      callback(data as NewDiscussBean.DataDTO?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: NewDiscussBean.DataDTO?) {
    try {
      // The resumed value is itself a Result; a missing payload becomes a failure
      if (data != null) {
        continuation.resumeWith(Result.success(Result.success(data)))
      } else {
        continuation.resumeWith(Result.success(Result.failure(Exception())))
      }
    } catch (e: Throwable) {
      // Resuming a continuation that has already been resumed throws IllegalStateException, which
      // is caught here. A repeated reply therefore reaches MethodExceptionHandler instead of the
      // caller.
      MethodExceptionHandler.handleException(e)
    }
  }
}
