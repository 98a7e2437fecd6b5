/*
 * Resumes a suspended coroutine with the hot data from a ResultDataCallback, always as a
 * successful outer Result so the awaiting call does not throw; the inner Result carries either the
 * data or a failure.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.HotDataBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

/**
 * 全局数据回调
 */
internal class MinePageRequesterGlobalDataCallback(
    private val c: CancellableContinuation<in Result<HotDataBean>?>
) : ResultDataCallback<HotDataBean> {
    override fun callback(data: HotDataBean?) {
        kotlin.runCatching {
            // For example, null data yields Result.success(Result.failure(Exception())), so
            // callers must check the inner Result's isFailure.
            when {
                data != null -> c.resumeWith(Result.success(Result.success(data)))
                else -> c.resumeWith(Result.success(Result.failure(Exception())))
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
