/*
 * Delivers a RecentUpdateBean list from a callback to a suspended coroutine, mapping non-null data
 * to Result.success and null to Result.failure.
 */
package com.ld.game.repo

import com.ld.game.entry.RecentUpdateBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetRecentUpdateDataCallback(private val continuation: CancellableContinuation<Result<List<RecentUpdateBean>>>):
    ResultDataCallback<List<RecentUpdateBean>> {
    override fun callback(data: List<RecentUpdateBean>?) {
        try {
            // Empty lists are not treated as failure; only a null argument takes the failure
            // branch.
            if(data !=null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
