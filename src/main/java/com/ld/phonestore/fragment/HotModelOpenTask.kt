/*
 * Runnable given to handleUnLoginLink by HotModelClickListener. It reports the deferred open
 * through gameOpenClick with the entry's name, id and the constant 3, and catches any throwable.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 热门游戏启动任务
 */
internal class HotModelOpenTask(
    private val fragment: MiniGameFragment,
    private val model: MiniGameInfo.HotGameListListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameOpenClick(model.gameName, model.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
