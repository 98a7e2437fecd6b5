/*
 * Converts a ResultDataCallback for played game ids into a coroutine result: the id list is nested
 * in an inner Result so the awaiting caller can tell null data apart from an empty list.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.PlayedGameIdBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

/**
 * 玩过的游戏id列表
 */
internal class MinePageRequesterPlayedGameIdListCallback(
    private val c: CancellableContinuation<in Result<List<PlayedGameIdBean>>?>
) : ResultDataCallback<List<PlayedGameIdBean>> {
    override fun callback(data: List<PlayedGameIdBean>?) {
        kotlin.runCatching {
            // An empty list counts as success; only null takes the failure branch. Exceptions from
            // resuming go to MethodExceptionHandler.
            when {
                data != null -> c.resumeWith(Result.success(Result.success(data)))
                else -> c.resumeWith(Result.success(Result.failure(Exception())))
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
