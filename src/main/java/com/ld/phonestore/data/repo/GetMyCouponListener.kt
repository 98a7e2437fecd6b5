/*
 * Carries the coupon callback back to the waiting coroutine. Non-null data is returned as a
 * successful inner Result. A null value becomes a failed inner Result with a message-less
 * Exception, and the coroutine still resumes normally in both cases.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.CouponResultInfo
import com.ld.sdk.account.listener.CouponCallback

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine normally; missing data is passed on as a failed inner [Result].
 */
class GetMyCouponListener(
    private val continuation: CancellableContinuation<Result<CouponResultInfo>>,
) : CouponCallback {
    override fun callback(data: CouponResultInfo?) {
        try {
            if (data != null) {
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(data)))
            } else {
                // Null is resumed as a failure rather than left pending, so the suspended caller
                // is always released.
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.failure(Exception())))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
