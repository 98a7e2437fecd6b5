/*
 * Converts a callback-style MyCouponBean result into a suspended coroutine. The untyped override
 * casts the value and forwards it to the typed overload. That overload resumes with success or,
 * for null, with failure, and sends thrown errors to MethodExceptionHandler.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.MyCouponBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MyCouponAltCallback<TYPE : Any?>(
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
                continuation.resume(Result.success(data))
            } else {
                // Null becomes a failure holding a bare Exception with no message or cause.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
