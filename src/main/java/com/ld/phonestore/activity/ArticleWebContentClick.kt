/*
 * Click handler that opens the game details screen for the game linked to a clicked WebContent
 * item.
 */
package com.ld.phonestore.activity

import com.drake.brv.BindingAdapter
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel

internal object ArticleWebContentClick : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            val model = holder.getModel<ArticleDetailModel.WebContent>()
            GameDetailsActivity.jumpDetailsActivity(
                holder.context,
                ("" + model.data.gameInfo.id).toInt()
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
