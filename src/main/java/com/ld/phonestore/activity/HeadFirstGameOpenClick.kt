package com.ld.phonestore.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * Same debounce as HeadFirstGameImgClick. Clicks closer than time ms to the last accepted click do
 * nothing. elapsedRealtime keeps this unaffected by wall-clock changes.
 */
class HeadFirstGameOpenClick(
    private val time: Long,
    private val singleClick: View,
    private val activity: MineGameHotActivity,
    private val firstData: MiniGameInfo.HotGameListListDTO,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                // Updated before the action runs, so an exception still counts as an accepted
                // click.
                lastClickTime = currentTime
                val imageView = singleClick as ImageView
                // Reports gameButtonOpenClick, not gameOpenClick. When not logged in it passes
                // HeadFirstGameOpenAfterLogin.
                if (AccountApiImpl.getInstance().isLogin()) {
                    activity.openMiniGame(firstData.gameId)
                    activity.gameButtonOpenClick(
                        firstData.gameName,
                        firstData.gameId,
                        4,
                    )
                } else {
                    activity.handleUnLoginLink(
                        firstData.gameId,
                        HeadFirstGameOpenAfterLogin(activity, firstData),
                    )
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
