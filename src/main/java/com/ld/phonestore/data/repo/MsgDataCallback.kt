/*
 * Wraps the nullable ReplyMeBean from a ResultDataCallback in a Result and uses it to resume the
 * suspended coroutine that requested the reply messages.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ReplyMeBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MsgDataCallback(private val continuation: CancellableContinuation<Result<ReplyMeBean>>) :
    ResultDataCallback<ReplyMeBean> {
    override fun callback(data: ReplyMeBean?) {
        // Resuming twice throws, and the catch sends that error to MethodExceptionHandler instead
        // of back into the network caller.
        try {
            if (data != null) {
                continuation.resume(Result.success(data))
            } else {
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
