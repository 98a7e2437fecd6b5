/*
 * Runnable that HotThreeClickListener passes to handleUnLoginLink. It reports a button-open click
 * for the third hot-game entry with its name, id and the constant 3.
 */
package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 第三个热门游戏按钮任务
 */
internal class ThirdHotGameButtonTask(
    private val fragment: MiniGameFragment,
    private val threeData: MiniGameInfo.HotGameListListDTO
) : Runnable {
    override fun run() {
        try {
            fragment.gameButtonOpenClick(threeData.gameName, threeData.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
