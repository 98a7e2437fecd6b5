/*
 * Debounced click handler for the first hot-list game's open view. When the user is logged in, it
 * opens the game and reports it through gameOpenClick with 3. Otherwise it passes the game id and
 * a FirstOpenLoginAction to handleUnLoginLink.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class FirstOpenClickListener(
    private val time: Long,
    private val clickedView: View,
    private val firstData: MiniGameInfo.HotGameListListDTO,
    private val outer: MiniGameFragment
) :
    View.OnClickListener {
    /**
     * Uptime of the last accepted click, kept per listener instance. Because it starts at 0, the
     * first click passes as soon as device uptime exceeds time.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val v = clickedView as ImageView
                if (AccountApiImpl.getInstance().isLogin()) {
                    MiniGameFragment.openMiniGame(firstData.gameId)
                    outer.gameOpenClick(firstData.gameName, firstData.gameId, 3)
                } else {
                    outer.handleUnLoginLink(
                        firstData.gameId,
                        FirstOpenLoginAction(outer, firstData)
                    )
                }
            }
        } catch (e: Throwable) {
            // Every throwable from the block is routed to MethodExceptionHandler, so a failure
            // here does not propagate out of onClick.
            MethodExceptionHandler.handleException(e)
        }
    }
}
