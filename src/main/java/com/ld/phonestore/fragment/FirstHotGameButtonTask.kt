/*
 * Runnable that reports a button-open click for one hot-game entry by passing its name, id and the
 * constant 3 to the fragment's gameButtonOpenClick; any throwable goes to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 第一个热门游戏按钮任务
 */
internal class FirstHotGameButtonTask(
    private val fragment: MiniGameFragment,
    private val firstData: MiniGameInfo.HotGameListListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameButtonOpenClick(firstData.gameName, firstData.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
