/*
 * Runnable that reports an open of a recently played game through gameOpenClick with its name, id
 * and the constant 1, sending any throwable to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 最近游戏启动任务
 */
internal class RecentGameOpenTask(
    private val fragment: MiniGameFragment,
    private val model: MiniGameInfo.RecentPlayGameListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameOpenClick(model.gameName, model.gameId, 1)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
