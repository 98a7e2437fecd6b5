/*
 * Handles a tap on a comment's reply control. A user who is not logged in is sent to the phone
 * login page and nothing else happens. Otherwise the row's Comment model data is passed to the
 * activity's replyComment.
 */
package com.ld.phonestore.activity

import android.app.Activity
import com.drake.brv.BindingAdapter
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel
import com.ld.phonestore.utils.ContextSwapUtil
import com.ld.sdk.account.AccountApiImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ArticleDetailsActivityReplyClick(private val activity: ArticleDetailsActivity) :
    Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(onClick: BindingAdapter.BindingViewHolder, i: Int) {
        try {
                // The login check comes before the model is read, so a logged-out tap never
                // touches the row data.
                if (!AccountApiImpl.getInstance().isLogin()) {
                    // The holder's context is unwrapped to its Activity because the login page is
                    // opened from an Activity.
                    LoginManager.getInstance()
                        .jumpPhoneLoginPage(ContextSwapUtil.scanForActivity(onClick.context) as Activity)
                    return
                }
                val comment: ArticleDetailModel.Comment =
                    onClick.getModel<ArticleDetailModel.Comment>()
                // Only the comment's inner data is handed on, not the wrapping Comment model.
                activity.replyComment(comment.data)
            
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
