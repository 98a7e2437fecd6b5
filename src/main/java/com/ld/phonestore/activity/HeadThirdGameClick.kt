/*
 * Tap listener for the third hot game, built like the first and second image listeners but holding
 * threeData. The debounce check, the login branch and the exception routing all run inside
 * onClick, and lastClickTime is the only state carried from one tap to the next.
 */
package com.ld.phonestore.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class HeadThirdGameClick(
    private val time: Long,
    private val singleClick: View,
    private val activity: MineGameHotActivity,
    private val threeData: MiniGameInfo.HotGameListListDTO,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // A tap exactly time ms after the last counted one is still ignored, because the
            // comparison is strictly greater.
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val imageView = singleClick as ImageView
                // Logged in: opens threeData and reports gameOpenClick. Otherwise passes
                // HeadThirdGameAfterLogin.
                if (AccountApiImpl.getInstance().isLogin()) {
                    activity.openMiniGame(threeData.gameId)
                    activity.gameOpenClick(
                        threeData.gameName,
                        threeData.gameId,
                        4,
                    )
                } else {
                    // Nothing is opened or reported here; only gameId and the
                    // HeadThirdGameAfterLogin object are handed over.
                    activity.handleUnLoginLink(
                        threeData.gameId,
                        HeadThirdGameAfterLogin(activity, threeData),
                    )
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
