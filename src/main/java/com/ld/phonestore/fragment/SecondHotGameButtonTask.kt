/*
 * Runnable that reports a button-open click for the second hot-game entry through
 * gameButtonOpenClick with its name, id and the constant 3, catching any throwable.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 第二个热门游戏按钮任务
 */
internal class SecondHotGameButtonTask(
    private val fragment: MiniGameFragment,
    private val secondData: MiniGameInfo.HotGameListListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameButtonOpenClick(secondData.gameName, secondData.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
