/*
 * Resumes a suspended coroutine with the RedPointBean the callback receives, as a Result.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.RedPointBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NoticeMessageNewCallback(private val continuation: CancellableContinuation<Result<RedPointBean>>) :
    ResultDataCallback<RedPointBean?> {
    override fun callback(data: RedPointBean?) {
        try {
            data?.let {
                // The bean is passed on unchanged inside Result.success.
                continuation.resume(Result.success(it))
            } ?: kotlin.run {
                // A null payload becomes Result.failure holding an Exception with no message.
                continuation.resume(Result.failure(Exception()))
            }
        } catch (e: Throwable) {
            // Throws from resume are sent to MethodExceptionHandler.
            MethodExceptionHandler.handleException(e)
        }
    }

}
