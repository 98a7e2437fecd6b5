/*
 * Adapts a network callback that delivers a list of GameInfoBean into a resumed coroutine. The
 * untyped callback narrows the payload and hands it to the typed overload. The typed overload
 * wraps a present list as success and a null list as a failure with an empty Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GameDetailDataCallback(
  cont: CancellableContinuation<Result<List<GameInfoBean>>>
) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // Generic erasure means only List itself is checked here. An element that is not a
      // GameInfoBean fails later, when it is used.
      callback(data as List<GameInfoBean>?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: List<GameInfoBean>?) {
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
