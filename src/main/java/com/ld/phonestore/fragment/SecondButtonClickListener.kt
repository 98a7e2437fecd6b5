/*
 * Debounced click handler for the second hot-list game. When the user is logged in, it opens the
 * game and reports the click through gameButtonOpenClick with 3. Otherwise it gives the game id
 * and a SecondButtonLoginAction to handleUnLoginLink.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class SecondButtonClickListener(
    private val time: Long,
    private val clickedView: View,
    private val secondData: MiniGameInfo.HotGameListListDTO,
    private val outer: MiniGameFragment
) :
    View.OnClickListener {
    /**
     * Uptime of the last accepted click, per instance. A click is accepted only when more than
     * time milliseconds have passed since then; an exactly equal gap is rejected.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val v = clickedView as ImageView
                if (AccountApiImpl.getInstance().isLogin()) {
                    MiniGameFragment.openMiniGame(secondData.gameId)
                    outer.gameButtonOpenClick(secondData.gameName, secondData.gameId, 3)
                } else {
                    outer.handleUnLoginLink(
                        secondData.gameId,
                        SecondButtonLoginAction(outer, secondData)
                    )
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the block goes to MethodExceptionHandler instead of escaping
            // onClick.
            MethodExceptionHandler.handleException(e)
        }
    }
}
