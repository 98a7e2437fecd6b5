/*
 * Resumes a suspended coroutine once the CategoryGameBean callback fires, wrapping a non-null bean
 * in Result.success and a null one in Result.failure.
 */
package com.ld.game.repo

import com.ld.game.entry.CategoryGameBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetCategoryGameDataCallback (private val continuation: CancellableContinuation<Result<CategoryGameBean>>):
    ResultDataCallback<CategoryGameBean> {
    override fun callback(data: CategoryGameBean?) {
        try {
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                // The failure holds a plain Exception without a message, so callers cannot tell
                // why the data was missing.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
