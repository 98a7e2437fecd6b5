/*
 * Adapts a ResultDataCallback to a suspended caller by resuming the continuation with the
 * ApiResponse exactly as received, so a null response reaches the awaiting coroutine as null
 * rather than as an error.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

/**
 * CommendNumPoint 数据回调
 */
internal class MinePageRequesterCommendNumPointCallback(
    private val c: CancellableContinuation<in ApiResponse<Int>?>
) : ResultDataCallback<ApiResponse<Int>> {
    override fun callback(data: ApiResponse<Int>?) {
        // Any exception from resuming, such as a double resume, goes to MethodExceptionHandler.
        kotlin.runCatching {
            c.resumeWith(Result.success(data))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
