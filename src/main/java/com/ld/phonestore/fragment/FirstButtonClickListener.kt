/*
 * Debounced click handler for the first hot-list game. When the user is logged in, it opens the
 * game and reports the click through gameButtonOpenClick with 3. Otherwise it hands the game id
 * and a FirstButtonLoginAction to handleUnLoginLink.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class FirstButtonClickListener(
    private val time: Long,
    private val clickedView: View,
    private val firstData: MiniGameInfo.HotGameListListDTO,
    private val outer: MiniGameFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // The check is a strict comparison against uptime. With time 1000 and an accepted
            // click at 5000, a click at 5600 (gap 600) is dropped and one at 6100 (gap 1100)
            // passes. Dropped clicks leave lastClickTime unchanged.
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val v = clickedView as ImageView
                if (AccountApiImpl.getInstance().isLogin()) {
                    MiniGameFragment.openMiniGame(firstData.gameId)
                    outer.gameButtonOpenClick(firstData.gameName, firstData.gameId, 3)
                } else {
                    outer.handleUnLoginLink(
                        firstData.gameId,
                        FirstButtonLoginAction(outer, firstData)
                    )
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
