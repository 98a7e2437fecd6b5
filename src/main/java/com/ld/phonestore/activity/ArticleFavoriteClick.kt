/*
 * Handles a click on an article details list item by reading the WebContent model bound to the
 * clicked holder and passing it to the activity's favorite method. Any error thrown along the way
 * goes to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import com.drake.brv.BindingAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel

internal class ArticleFavoriteClick(private val activity: ArticleDetailsActivity) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            val model = holder.getModel<ArticleDetailModel.WebContent>()
            activity.favorite(model)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
