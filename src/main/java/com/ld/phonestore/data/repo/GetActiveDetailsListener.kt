/*
 * Turns the SDK's details callback into a coroutine result. A non-null DetailsResult arrives as a
 * successful inner Result. A null one becomes a failed inner Result holding an Exception with no
 * message. Either way the coroutine resumes normally.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.DetailsResult
import com.ld.sdk.account.listener.LdBitDetailsListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine normally; a missing result is passed on as a failed inner [Result].
 */
class GetActiveDetailsListener(private val continuation: CancellableContinuation<Result<DetailsResult>>) :
    LdBitDetailsListener {
    override fun detailsInfo(result: DetailsResult?) {
        try {
            if (result != null) {
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(result)))
            } else {
                // The coroutine is still resumed on null, so the caller never stays suspended. The
                // failure is only seen by unwrapping the inner Result.
                continuation.resumeWith(kotlin.Result.success(kotlin.Result.failure(Exception())))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
