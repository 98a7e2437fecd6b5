/*
 * Resumes a suspended account and password login with the LoginInfo captured at construction when
 * the SDK reports success, or with a failure carrying the SDK message otherwise. The Session
 * passed to the callback is ignored, so callers get back the same credentials object they handed
 * in.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.LoginInfo
import com.ld.sdk.account.entry.info.Session
import com.ld.sdk.account.listener.LoginListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class LoginAccountPwdCallback(
    private val continuation: CancellableContinuation<Result<LoginInfo>>,
    private val loginInfo: LoginInfo,
) : LoginListener {
    override fun callback(statusCode: Int, message: String, session: Session?) {
        try {
            // 1000 is the SDK's success code
            if (statusCode == 1000) {
                continuation.resume(Result.success(loginInfo))
            } else {
                continuation.resume(Result.failure(Exception(message)))
            }
        } catch (e: Throwable) {
            // Errors raised while resuming go to the shared handler.
            MethodExceptionHandler.handleException(e)
        }
    }
}
