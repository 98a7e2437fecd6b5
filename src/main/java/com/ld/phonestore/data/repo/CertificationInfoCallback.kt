/*
 * Resumes a waiting coroutine with a nullable Boolean delivered through ResultDataCallback.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CertificationInfoCallback(private val continuation: CancellableContinuation<Result<Boolean>>) :
    ResultDataCallback<Boolean?> {
    override fun callback(data: Boolean?) {
        try {
           if (data != null){
               // Both true and false count as success; only null is treated as failure.
               continuation.resume(Result.success(data))
           }else{
               // The failure carries a bare Exception with no message, so callers learn only that
               // no value arrived.
               continuation.resume(Result.failure(Exception()))

           }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


}
