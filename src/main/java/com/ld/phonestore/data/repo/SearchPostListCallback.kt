/*
 * Bridges a search-post request to a coroutine by unpacking its ApiResponse: Success resumes with
 * the inner PostListBean and BizError resumes with a failure carrying the error message.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.PostListBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SearchPostListCallback(private val continuation: CancellableContinuation<Result<PostListBean>>) :
    ResultDataCallback<ApiResponse<PostListBean>> {
    override fun callback(data: ApiResponse<PostListBean>) {
        try {
            // The payload is taken from data.data, so callers receive the PostListBean itself and
            // not the ApiResponse wrapper.
            if (data is ApiResponse.Success) {
                continuation.resume(Result.success(data.data))
            }
            // For example, a BizError whose errorMessage is "x" resumes the coroutine with
            // Result.failure(Exception("x")).
            if (data is ApiResponse.BizError) {
                continuation.resume(Result.failure(Exception(data.errorMessage)))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
