/*
 * Handles taps on the second hot-game image. A tap counts only if more than time ms have passed
 * since the last counted one, measured with elapsedRealtime so wall-clock changes do not matter.
 * The game for secondData then opens, or the login path takes over. Exceptions from the cast, the
 * account check or the activity calls are passed to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class HeadSecondGameImgClick(
    private val time: Long,
    private val singleClick: View,
    private val activity: MineGameHotActivity,
    private val secondData: MiniGameInfo.HotGameListListDTO,
) : View.OnClickListener {

    /**
     * Updated only on accepted taps, so a burst of fast taps cannot keep pushing the window
     * forward.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val imageView = singleClick as ImageView
                // Logged in: opens secondData and reports gameOpenClick. Otherwise uses
                // HeadSecondGameImgAfterLogin.
                if (AccountApiImpl.getInstance().isLogin()) {
                    activity.openMiniGame(secondData.gameId)
                    activity.gameOpenClick(
                        secondData.gameName,
                        secondData.gameId,
                        4,
                    )
                } else {
                    activity.handleUnLoginLink(
                        secondData.gameId,
                        HeadSecondGameImgAfterLogin(activity, secondData),
                    )
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
