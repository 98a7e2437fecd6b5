/*
 * Turns a callback-style network reply into the value of a suspended coroutine. callback(Any?)
 * narrows the payload and passes it to the typed overload, which resumes the waiting continuation
 * with a Result holding either the GameBenefitBean list or a plain Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameBenefitBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class BenefitDataCallback(
  cont: CancellableContinuation<Result<List<GameBenefitBean>>>
) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // Because of the cast, this calls the typed overload rather than itself. Only the List type
      // is checked at runtime, so an element of the wrong type shows up later, when the caller
      // reads it.
      callback(data as List<GameBenefitBean>?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: List<GameBenefitBean>?) {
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
