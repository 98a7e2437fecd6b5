/*
 * Success callback for a posted reply. It ignores the returned data and asks the activity's
 * articleRequester to reload the comment data for the article id held in mStates.
 */
package com.ld.phonestore.activity

import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.PublishCMBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ArticleDetailsActivityOnReplySuccess(private val activity: ArticleDetailsActivity) :
    Lambda<Unit>(1), Function1<ApiResponse.Success<PublishCMBean.DataDTO>, Unit> {
    override fun invoke(success: ApiResponse.Success<PublishCMBean.DataDTO>) {
        try {
            // If articleId holds null, the !! throws and no reload is sent. The catch passes that
            // failure, like any other, to MethodExceptionHandler.
            activity.articleRequester.input(
                ArticleIntent.GetCommentData(activity.mStates.articleId.get()!!)
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
