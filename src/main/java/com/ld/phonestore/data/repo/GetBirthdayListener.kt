/*
 * Delivers the birthday info from the SDK callback to the suspended caller. The info is wrapped in
 * a successful inner Result, and the outer Result resumes the coroutine normally.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.UserBirthdayInfo
import com.ld.sdk.account.listener.BirthdayCardListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the info wrapped in a successful [Result].
 */
class GetBirthdayListener(
    private val continuation: CancellableContinuation<Result<UserBirthdayInfo>>,
) : BirthdayCardListener {
    override fun callback(info: UserBirthdayInfo) {
        try {
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(info)))
        } catch (e: Throwable) {
            // Throws from resumeWith, such as a repeated resume, are caught here and do not reach
            // the SDK.
            MethodExceptionHandler.handleException(e)
        }
    }

}
