/*
 * Turns the SDK's image-upload callback into a coroutine result: the code and message become an
 * ApiResponse with data 0, and the caller always gets it as a successful inner Result, whatever
 * the code.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.UploadImageListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the response wrapped in a successful [Result].
 */
class AvatarImageUploadListener(
    private val continuation: CancellableContinuation<Result<ApiResponse<Int>>>,
) : UploadImageListener {
    override fun callBack(code: Int, message: String?) {
        try {
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(ApiResponse(code, message, 0))))
        } catch (e: Throwable) {
            // If resumeWith throws, for example because this continuation was already resumed, the
            // error goes to the shared handler and does not reach the SDK.
            MethodExceptionHandler.handleException(e)
        }
    }

}
