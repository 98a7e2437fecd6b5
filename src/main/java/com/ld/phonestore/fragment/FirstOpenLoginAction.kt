package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Runs after the sign-in FirstOpenClickListener asked for (the game is opened by then): reports the click
 * as the signed-in path does.
 */
internal class FirstOpenLoginAction(
    private val outer: MiniGameFragment,
    private val data: MiniGameInfo.HotGameListListDTO,
) : Runnable {
    override fun run() {
        try {
            outer.gameOpenClick(data.gameName, data.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
