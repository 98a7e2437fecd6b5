/*
 * Item-click handler for hot-game rows. It reads the row's HotGameListListDTO; when the account is
 * logged in, it opens the mini game and reports a button-open click with the constant 3. Otherwise
 * it passes handleUnLoginLink the game id and a callback that only reports the click. The callback
 * has its own try because it may run after this method has returned.
 */
package com.ld.phonestore.fragment

import com.drake.brv.BindingAdapter
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * 热门游戏项点击处理
 */
internal class HotItemClickHandler(
    private val fragment: MiniGameFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            val data = viewHolder.getModel<MiniGameInfo.HotGameListListDTO>()

            if (AccountApiImpl.getInstance().isLogin()) {
                // 用户已登录，直接打开游戏
                MiniGameFragment.openMiniGame(data.gameId)
                fragment.gameButtonOpenClick(data.gameName, data.gameId, 3)
            } else {
                // 用户未登录，先处理登录
                fragment.handleUnLoginLink(data.gameId) {
                    try {
                        fragment.gameButtonOpenClick(data.gameName, data.gameId, 3)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
