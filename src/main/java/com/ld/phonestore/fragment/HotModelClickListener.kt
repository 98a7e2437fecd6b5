/*
 * Click listener for a hot-game icon that ignores repeat clicks within time milliseconds. When the
 * user is logged in, it opens the game and reports it through gameOpenClick. Otherwise it hands
 * handleUnLoginLink a HotModelOpenTask that reports the open later. Exceptions go to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 热门模块点击监听器
 */
class HotModelClickListener(
    private val time: Long,
    private val clickedView: View,
    private val model: MiniGameInfo.HotGameListListDTO,
    private val fragment: MiniGameFragment
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        try {
            val currentTimeMillis = SystemClock.elapsedRealtime()
            // With time 1000 and a last click at 5000 ms of elapsed time, a click at 5600 is
            // dropped and one at 6100 passes. Because lastClickTime starts at 0, the first click
            // passes once elapsed time exceeds time.
            if (currentTimeMillis - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTimeMillis
                val gameImg = clickedView as RoundedImageView

                if (AccountApiImpl.getInstance().isLogin()) {
                    // 用户已登录，直接打开游戏
                    MiniGameFragment.openMiniGame(model.gameId)
                    fragment.gameOpenClick(model.gameName, model.gameId, 3)
                } else {
                    // 用户未登录，先处理登录
                    val openTask = HotModelOpenTask(fragment, model)
                    fragment.handleUnLoginLink(model.gameId, openTask)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
