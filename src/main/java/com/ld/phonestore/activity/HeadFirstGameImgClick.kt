/*
 * Guards taps on the first hot-game image with a time window, then launches the game or defers to
 * the login flow. lastClickTime is the only state kept between calls, and anything thrown, such as
 * a failed cast of singleClick, goes to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class HeadFirstGameImgClick(
    private val time: Long,
    private val singleClick: View,
    private val activity: MineGameHotActivity,
    private val firstData: MiniGameInfo.HotGameListListDTO,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // With time 1000, a tap at 5000 passes, one at 5600 is ignored without moving
            // lastClickTime, and one at 6100 passes because it is still compared with 5000.
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val imageView = singleClick as ImageView
                // Logged in: opens the game and reports gameOpenClick. Otherwise hands off to
                // handleUnLoginLink with HeadFirstGameImgAfterLogin.
                if (AccountApiImpl.getInstance().isLogin()) {
                    activity.openMiniGame(firstData.gameId)
                    activity.gameOpenClick(
                        firstData.gameName,
                        firstData.gameId,
                        4,
                    )
                } else {
                    activity.handleUnLoginLink(
                        firstData.gameId,
                        HeadFirstGameImgAfterLogin(activity, firstData),
                    )
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
