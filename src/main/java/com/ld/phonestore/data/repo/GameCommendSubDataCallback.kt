/*
 * Completes a suspended request for a GameCommendSubBean from a listener-style callback.
 * callback(Any?) casts the payload and delegates to the typed callback. The typed callback resumes
 * the continuation with a successful Result, or with a failed one when nothing arrived.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameCommendSubBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GameCommendSubDataCallback(
  cont: CancellableContinuation<Result<GameCommendSubBean>>
) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // The cast to the nullable type lets null pass through to the typed overload, where it
      // becomes a failure. A value of another class throws instead.
      callback(data as GameCommendSubBean?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: GameCommendSubBean?) {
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
