package com.ld.phonestore.fragment

import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Runs after the sign-in SecondButtonClickListener asked for (the game is opened by then): reports the click
 * as the signed-in path does.
 */
internal class SecondButtonLoginAction(
    private val outer: MiniGameFragment,
    private val data: MiniGameInfo.HotGameListListDTO,
) : Runnable {
    override fun run() {
        try {
            outer.gameButtonOpenClick(data.gameName, data.gameId, 3)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
