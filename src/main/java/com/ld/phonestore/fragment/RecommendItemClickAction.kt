/*
 * Item-click handler for the recommended-game list. A logged-in user gets the game opened and the
 * click reported through gameButtonOpenClick with 2. Otherwise handleUnLoginLink receives the game
 * id and a callback.
 */
package com.ld.phonestore.fragment

import com.drake.brv.BindingAdapter
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

internal class RecommendItemClickAction(
    private val outer: MiniGameFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    companion object {
        /**
         * Callback given to handleUnLoginLink. It only reports the click with 2, wrapped in its
         * own try/catch so a failure inside the callback goes to MethodExceptionHandler.
         */
        private fun openGameAfterLogin(fragment: MiniGameFragment, model: MiniGameInfo.RecommendGameListDTO) {
            try {
                fragment.gameButtonOpenClick(model.gameName, model.gameId, 2)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder, i: Int) {
        try {
            val model = holder.getModel<MiniGameInfo.RecommendGameListDTO>()
            if (AccountApiImpl.getInstance().isLogin()) {
                MiniGameFragment.openMiniGame(model.gameId)
                outer.gameButtonOpenClick(model.gameName, model.gameId, 2)
            } else {
                outer.handleUnLoginLink(model.gameId) {
                    openGameAfterLogin(outer, model)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
