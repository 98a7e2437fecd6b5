package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * Debounced tap on a recommended game's icon: opens it and reports an icon click (position 2);
 * signed out, the sign-in runs first and the report follows the open.
 */
internal class RecommendImageClickListener(
    private val time: Long,
    private val view: View,
    private val model: MiniGameInfo.RecommendGameListDTO,
    private val outer: MiniGameFragment,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time) {
                lastClickTime = currentTime
                if (AccountApiImpl.getInstance().isLogin()) {
                    MiniGameFragment.openMiniGame(model.gameId)
                    outer.gameOpenClick(model.gameName, model.gameId, 2)
                } else {
                    outer.handleUnLoginLink(model.gameId) {
                        try {
                            outer.gameOpenClick(model.gameName, model.gameId, 2)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
