/*
 * ReplyDialog listener that runs when a comment is committed. It asks the activity's
 * articleRequester to reload the comment data for the article id in mStates, whatever response it
 * receives.
 */
package com.ld.phonestore.activity

import com.ld.phonestore.common.base.common.view.ReplyDialog
import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.PublishCMBean
import com.ld.phonestore.network.method.MethodExceptionHandler

internal class ArticleDetailsActivityWriteCommentListener(private val activity: ArticleDetailsActivity) :
    ReplyDialog.InputCommentListener() {
    override fun onCommitComment(datas: ApiResponse<out PublishCMBean.DataDTO>) {
        try {
            // A null articleId makes the !! throw, so no reload is sent. The catch hands that
            // failure to MethodExceptionHandler instead of letting it leave the dialog callback.
            activity.articleRequester.input(
                ArticleIntent.GetCommentData(
                    activity.mStates.articleId.get()!!
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
