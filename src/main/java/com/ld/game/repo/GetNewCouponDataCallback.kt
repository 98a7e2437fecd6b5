/*
 * Resumes a suspended coroutine with the coupon list from a network callback, as a Result that is
 * a failure when the callback gets null.
 */
package com.ld.game.repo

import com.ld.game.entry.CouponBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetNewCouponDataCallback<TYPE : Any>(private val continuation: CancellableContinuation<in Result<List<CouponBean>>>) :
    ResultDataCallback<List<CouponBean>> {
    override fun callback(data: List<CouponBean>?) {
        kotlin.runCatching {
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            // Any throw from resumeWith, such as resuming twice, goes to the shared handler.
            MethodExceptionHandler.handleException(it)
        }
    }
}
