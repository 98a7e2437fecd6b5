/*
 * Resumes a waiting coroutine with the benefit list from a network callback, wrapped in a Result
 * so a missing list arrives as a failure.
 */
package com.ld.game.repo

import com.ld.game.entry.GameBenefitBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetBenefitDataCallback<TYPE : Any>(private val continuation: CancellableContinuation<in Result<List<GameBenefitBean>>>) :
    ResultDataCallback<List<GameBenefitBean>> {
    override fun callback(data: List<GameBenefitBean>?) {
        kotlin.runCatching {
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            // Catches errors from resuming, such as a second callback on an already resumed
            // continuation.
            MethodExceptionHandler.handleException(it)
        }
    }
}
