/*
 * Turns the account SDK's verification-code callback into a coroutine result: a success status
 * resumes with the message text, and any other status resumes with a failure whose exception
 * carries that message; extra is ignored.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.listener.VerifyCodeCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetPhoneCodeCallback(private val continuation: CancellableContinuation<Result<String>>) :
    VerifyCodeCallback {
    override fun callback(statusCode: Int, message: String, extra: String) {
        try {
            // 1000 is the SDK's success code
            if (statusCode == 1000) {
                continuation.resume(Result.success(message))
            } else {
                continuation.resume(Result.failure(Exception(message)))
            }
        } catch (e: Throwable) {
            // Errors raised while resuming go to the shared handler rather than back to the SDK.
            MethodExceptionHandler.handleException(e)
        }
    }
}
