/*
 * Converts a callback-style MyCouponBean result into a suspended coroutine. The value is cast to
 * the bean type and then resumed as Result.success, or as Result.failure when it is null. Anything
 * thrown is handed to MethodExceptionHandler.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.MyCouponBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MyCouponCallback<TYPE : Any?>(
    private val continuation: CancellableContinuation<Result<MyCouponBean>>,
): ResultDataCallback<Any?> {
    override fun callback(data: Any?) {
        try {
            callback(data as MyCouponBean?)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun callback(data: MyCouponBean?) {
        try {
            if (data != null) {
                // Once the coroutine is cancelled, resume is ignored. A second resume throws
                // IllegalStateException, which the catch below passes to MethodExceptionHandler.
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
