/*
 * Resumes a suspended phone-code login with the SDK's Session on success, or with a failure
 * carrying the SDK message for any other status.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.Session
import com.ld.sdk.account.listener.LoginListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class LoginPhoneCodeCallback(
    private val continuation: CancellableContinuation<Result<Session>>,
) : LoginListener {
    override fun callback(statusCode: Int, message: String, session: Session?) {
        try {
            // 1000 is the SDK's success code
            if (statusCode == 1000) {
                // On success the session is asserted non-null, and anything thrown by that goes to
                // the catch below.
                continuation.resume(Result.success(session!!))
            } else {
                continuation.resume(Result.failure(Exception(message)))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
