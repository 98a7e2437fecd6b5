/*
 * Debounced click handler for the second hot-list game's open view. When the user is logged in, it
 * opens the game and reports it through gameOpenClick with 3. Otherwise it hands the game id and a
 * SecondOpenLoginAction to handleUnLoginLink.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class SecondOpenClickListener(
    private val time: Long,
    private val clickedView: View,
    private val secondData: MiniGameInfo.HotGameListListDTO,
    private val outer: MiniGameFragment
) :
    View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        try {
            val currentTime = SystemClock.elapsedRealtime()
            // With time 1000, clicks at 8000 and 8500 yield only one action, because the gap of
            // 500 is not over 1000. The 8500 click leaves lastClickTime at 8000.
            if (currentTime - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTime
                val v = clickedView as ImageView
                if (AccountApiImpl.getInstance().isLogin()) {
                    MiniGameFragment.openMiniGame(secondData.gameId)
                    outer.gameOpenClick(secondData.gameName, secondData.gameId, 3)
                } else {
                    outer.handleUnLoginLink(
                        secondData.gameId,
                        SecondOpenLoginAction(outer, secondData)
                    )
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
