/*
 * Feeds a listener-based network reply into a suspended coroutine. The untyped callback casts the
 * payload to NewDiscussBean.DataDTO and forwards it. The typed callback then resumes the
 * continuation with success, or with a failure holding a message-less Exception when the payload
 * is null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.NewDiscussBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class CommendDataCallback(
  cont: CancellableContinuation<Result<NewDiscussBean.DataDTO>>
) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // A payload of any other type throws ClassCastException. That exception goes to
      // MethodExceptionHandler, and the continuation is not resumed with it.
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
      MethodExceptionHandler.handleException(e)
    }
  }
}
