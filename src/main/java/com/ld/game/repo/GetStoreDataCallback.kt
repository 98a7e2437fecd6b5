package com.ld.game.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

internal class GetStoreDataCallback<TYPE : Any?>(private val continuation: CancellableContinuation<in Result<List<GameInfoBean>>>) :
    ResultDataCallback {
    override fun callback(data: Any?) {
        kotlin.runCatching {
            // Element types are erased, so only List is checked at runtime. A non-List value goes
            // to the handler and this call does not resume.
            callback(data as List<GameInfoBean>?)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    fun callback(data: List<GameInfoBean>?) {
        kotlin.runCatching {
            // Null data becomes an inner failure.
            if (data != null) continuation.resumeWith(Result.success(Result.success(data)))
            else continuation.resumeWith(Result.success(Result.failure(Exception())))
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
