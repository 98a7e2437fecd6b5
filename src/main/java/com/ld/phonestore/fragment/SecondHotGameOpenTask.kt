/*
 * Runnable that reports an open click for the second hot-game entry through gameOpenClick with its
 * name, id and the constant 3, sending any throwable to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 第二个热门游戏启动任务
 */
internal class SecondHotGameOpenTask(
    private val fragment: MiniGameFragment,
    private val secondData: MiniGameInfo.HotGameListListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameOpenClick(secondData.gameName, secondData.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
