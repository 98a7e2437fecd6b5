/*
 * Bridges a network callback carrying coupons into a waiting coroutine. The untyped callback casts
 * the payload to a CouponBean list, and the typed overload resumes the continuation with that
 * list, or with a failure for null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.CouponBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class NewCouponDataCallback(cont: CancellableContinuation<Result<List<CouponBean>>>) : ResultDataCallback<Any?> {

  private val continuation = cont

  override fun callback(data: Any?) {
    try {
      // Only the List type survives erasure, so the cast does not check that each element is a
      // CouponBean.
      callback(data as List<CouponBean>?)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  fun callback(data: List<CouponBean>?) {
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
