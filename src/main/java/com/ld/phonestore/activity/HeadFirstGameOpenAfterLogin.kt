package com.ld.phonestore.activity

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Runs after the sign-in that HeadFirstGameOpenClick asked for, once the game has opened: reports
 * the click the signed-in path reports at once.
 */
class HeadFirstGameOpenAfterLogin(
    private val activity: MineGameHotActivity,
    private val data: MiniGameInfo.HotGameListListDTO,
) : Runnable {
    override fun run() {
        try {
            activity.gameButtonOpenClick(data.gameName, data.gameId, 4)
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
