/*
 * Feeds a HotDataBean from a callback into a suspended coroutine as a Result: success for a bean,
 * failure with a plain Exception for null.
 */
package com.ld.game.repo

import com.ld.game.entry.HotDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetGlobalDataCallback (private val continuation: CancellableContinuation<Result<HotDataBean>>):
    ResultDataCallback<HotDataBean> {
    override fun callback(data: HotDataBean?) {
        try {
            // A second callback on the same instance would resume the continuation twice; that
            // throws and is caught below.
            if(data != null){
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
