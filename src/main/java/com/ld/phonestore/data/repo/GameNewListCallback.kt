package com.ld.phonestore.data.repo

import com.ld.game.entry.GameListBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

/**
 * Adapts a ResultDataCallback to a suspended caller that gets its GameListBean inside a Result.
 */
internal class GameNewListCallback(cont: CancellableContinuation<Result<GameListBean>>) : ResultDataCallback {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // Wrong payload types throw here; the caller is then left suspended until cancelled.
      callback(data as GameListBean?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: GameListBean?) {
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
