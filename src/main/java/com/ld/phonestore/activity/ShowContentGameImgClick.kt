package com.ld.phonestore.activity

import android.os.SystemClock
import android.view.View
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * Debounced click on a hot-list row's icon: opens the game and reports an icon click; signed out,
 * it goes through handleUnLoginLink first.
 */
class ShowContentGameImgClick(
    private val time: Long,
    private val target: View,
    private val activity: MineGameHotActivity,
    private val model: MiniGameInfo.HotGameListListDTO,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time) {
                lastClickTime = currentTime
                if (AccountApiImpl.getInstance().isLogin()) {
                    activity.openMiniGame(model.gameId)
                    activity.gameOpenClick(model.gameName, model.gameId, 4)
                } else {
                    activity.handleUnLoginLink(model.gameId) {
                        try {
                            activity.gameOpenClick(model.gameName, model.gameId, 4)
                        } catch (ex: Throwable) {
                            MethodExceptionHandler.handleException(ex)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
