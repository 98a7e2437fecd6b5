/*
 * Click listener for the third hot-game entry that ignores repeat clicks within time milliseconds.
 * When the user is logged in, it opens the game and reports it through gameButtonOpenClick.
 * Otherwise it passes handleUnLoginLink a ThirdHotGameButtonTask that makes the same report later.
 * Exceptions go to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * 第三数据项点击监听器
 */
class HotThreeClickListener(
    private val time: Long,
    private val clickedView: View,
    private val threeData: MiniGameInfo.HotGameListListDTO,
    private val fragment: MiniGameFragment
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        try {
            val currentTimeMillis = SystemClock.elapsedRealtime()
            // With time 1000 and a previous click at 8000 ms of elapsed time, a click at 8900 is
            // ignored and one at 9001 proceeds and updates lastClickTime.
            if (currentTimeMillis - lastClickTime > time || (this as Any) is Checkable) {
                lastClickTime = currentTimeMillis
                // clickedView must be an ImageView; any other view throws here, and the catch
                // handles it.
                val gameImg = clickedView as ImageView
                if (AccountApiImpl.getInstance().isLogin()) {
                    // 用户已登录，直接打开游戏
                    MiniGameFragment.openMiniGame(threeData.gameId)
                    fragment.gameButtonOpenClick(threeData.gameName, threeData.gameId, 3)
                } else {
                    // 用户未登录，先处理登录
                    val threeOpenTask = ThirdHotGameButtonTask(fragment, threeData)
                    fragment.handleUnLoginLink(threeData.gameId, threeOpenTask)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
