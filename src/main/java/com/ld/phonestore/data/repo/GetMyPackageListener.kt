/*
 * Turns the SDK's package callback, which hands over a nullable mutable list, into a coroutine
 * result. A non-null list is returned unchanged as the caller's List inside a successful inner
 * Result. Null becomes a failed inner Result holding an Exception with no message.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.listener.PackageCallback

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine normally; a missing list is passed on as a failed inner [Result].
 */
class GetMyPackageListener(
    private val continuation: CancellableContinuation<Result<List<PackageResultInfo.DataBean.ReceivedlistBean>>>,
) : PackageCallback {
    override fun callback(receivedlistBeans: MutableList<PackageResultInfo.DataBean.ReceivedlistBean>?) {
        try {
            if (receivedlistBeans != null) {
                // The MutableList is passed on as it is, typed as a read-only List for the caller.
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(receivedlistBeans)))
            } else {
                // The coroutine resumes normally here too, so the caller has to check the inner
                // Result for failure.
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.failure(Exception())))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
