/*
 * Turns the SDK's list listener into a coroutine result: callBack packs the code, the message and
 * the possibly null string list into one ApiResponse and resumes the continuation the caller is
 * suspended on.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.UploadImageListListener
import kotlinx.coroutines.CancellableContinuation

/**
 * 我预约的游戏列表回调
 */
internal class MinePageRequesterBespeakDataCallback(
    private val c: CancellableContinuation<in ApiResponse<List<String>>?>
) : UploadImageListListener {
    override fun callBack(code: Int, message: String?, list: List<String>?) {
        // A second resume throws; the catch passes that exception to MethodExceptionHandler.
        kotlin.runCatching {
            c.resumeWith(Result.success(ApiResponse(code, message, list)))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
