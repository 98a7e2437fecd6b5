/*
 * Runnable that reports an open click for one hot-game entry through the fragment's gameOpenClick
 * with its name, id and the constant 3, sending any throwable to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 第一个热门游戏启动任务
 */
internal class FirstHotGameOpenTask(
    private val fragment: MiniGameFragment,
    private val firstData: MiniGameInfo.HotGameListListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameOpenClick(firstData.gameName, firstData.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
