/*
 * Bridges the account SDK's image-upload listener into a suspended coroutine: callBack wraps the
 * returned code and message in an ApiResponse and resumes the waiting continuation with it.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.UploadImageListener
import kotlinx.coroutines.CancellableContinuation

/**
 * 头像上传回调
 */
internal class MinePageRequesterAvatarImageUploadCallback(
    private val c: CancellableContinuation<in ApiResponse<Int>?>
) : UploadImageListener {
    override fun callBack(code: Int, message: String?) {
        // Resuming an already resumed continuation throws, so runCatching hands that to
        // MethodExceptionHandler instead of the SDK's caller.
        kotlin.runCatching {
            c.resumeWith(Result.success(ApiResponse(code, message)))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
