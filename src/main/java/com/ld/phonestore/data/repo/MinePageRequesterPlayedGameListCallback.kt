/*
 * Resumes a suspended request with the played game list delivered to ResultDataCallback, nesting
 * it in an inner Result so null data shows up as an inner failure while the outer Result is always
 * success.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation

/**
 * 玩过的游戏列表
 */
internal class MinePageRequesterPlayedGameListCallback(
    private val c: CancellableContinuation<in Result<List<GameInfoBean>>?>
) : ResultDataCallback<List<GameInfoBean>> {
    override fun callback(data: List<GameInfoBean>?) {
        // A continuation may be resumed only once; a repeat throws, and the catch passes it to
        // MethodExceptionHandler.
        kotlin.runCatching {
            when {
                data != null -> c.resumeWith(Result.success(Result.success(data)))
                else -> c.resumeWith(Result.success(Result.failure(Exception())))
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
