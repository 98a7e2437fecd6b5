/*
 * Row click handler for the hot-game list. It reads the row's model from the holder and either
 * opens the game and reports gameButtonOpenClick, or hands gameId and a reporting callback to
 * handleUnLoginLink. The position argument is not used.
 */
package com.ld.phonestore.activity

import com.drake.brv.BindingAdapter
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import kotlin.jvm.internal.Lambda

internal class ShowContentOnClick(
    private val activity: MineGameHotActivity,
) : Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            val model = holder.getModel<MiniGameInfo.HotGameListListDTO>()
            if (AccountApiImpl.getInstance().isLogin()) {
                activity.openMiniGame(model.gameId)
                activity.gameButtonOpenClick(
                    model.gameName,
                    model.gameId,
                    4,
                )
            } else {
                activity.handleUnLoginLink(
                    model.gameId,
                ) {
                    try {
                        activity.gameButtonOpenClick(
                            model.gameName,
                            model.gameId,
                            4,
                        )
                    } catch (ex: Throwable) {
                        MethodExceptionHandler.handleException(ex)
                    }
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
