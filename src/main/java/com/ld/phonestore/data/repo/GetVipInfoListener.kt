/*
 * Resumes the suspended caller with the VIP info from the SDK callback, wrapped in a successful
 * inner Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.VipInfo
import com.ld.sdk.account.listener.VipInfoListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the info wrapped in a successful [Result].
 */
class GetVipInfoListener(
    private val continuation: CancellableContinuation<Result<VipInfo>>,
) : VipInfoListener {
    override fun callback(info: VipInfo) {
        try {
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(info)))
        } catch (e: Throwable) {
            // A throw from resumeWith, for example after the continuation has already been
            // resumed, is routed to the shared handler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
