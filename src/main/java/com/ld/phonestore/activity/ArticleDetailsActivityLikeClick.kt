/*
 * Handles a click on a web-content row. It reads the holder's WebContent model and passes it to
 * the activity's zan method. Any throwable raised while reading the model or inside zan is passed
 * to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import com.drake.brv.BindingAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ArticleDetailsActivityLikeClick(private val activity: ArticleDetailsActivity) :
    Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(onClick: BindingAdapter.BindingViewHolder, i: Int) {
        try {
                val mData = onClick.getModel<ArticleDetailModel.WebContent>()
                activity.zan(mData)
            
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
