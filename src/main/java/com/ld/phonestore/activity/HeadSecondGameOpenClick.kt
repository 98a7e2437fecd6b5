/*
 * Listener for the second hot game's open button, with the same tap window and login split as the
 * image listener, but reporting the click through gameButtonOpenClick. A counted tap stores its
 * time before any activity call, so a tap that later throws still blocks taps for the next time
 * ms.
 */
package com.ld.phonestore.activity

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class HeadSecondGameOpenClick(
    private val time: Long,
    private val singleClick: View,
    private val activity: MineGameHotActivity,
    private val secondData: MiniGameInfo.HotGameListListDTO,
) : View.OnClickListener {
    /**
     * Held per instance, so each listener object keeps its own independent window.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val imageView = singleClick as ImageView
                // Reports gameButtonOpenClick when logged in. Otherwise hands
                // HeadSecondGameOpenAfterLogin to handleUnLoginLink.
                if (AccountApiImpl.getInstance().isLogin()) {
                    // openMiniGame runs before the report, so if it throws, the click is not
                    // reported.
                    activity.openMiniGame(secondData.gameId)
                    activity.gameButtonOpenClick(
                        secondData.gameName,
                        secondData.gameId,
                        4,
                    )
                } else {
                    activity.handleUnLoginLink(
                        secondData.gameId,
                        HeadSecondGameOpenAfterLogin(activity, secondData),
                    )
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
