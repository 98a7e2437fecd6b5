package com.ld.phonestore.domain.intent

import com.ld.game.entry.ArticleNewDataBean
import com.ld.game.entry.NewDiscussBean
import com.ld.phonestore.network.entry.ArticleNewBean

/**
 * Article page intents (detail, comments, like, favourite) and my favourites.
 */
sealed class ArticleIntent {
    data class GetArticleData(val articleId: String, val data: ArticleNewBean.DataDTO? = null) : ArticleIntent()

    data class GetCommentData(
        val articleId: String,
        val currentPage: Int = 1,
        val pageSize: Int = 100,
        val data: NewDiscussBean.DataDTO? = null
    ) : ArticleIntent()

    data class DeleteComment(val commentId: String) : ArticleIntent()

    /** Favourite (isCollect) or un-favourite; isSuccess is null until answered. */
    data class CollectArticle(val articleId: String, val isCollect: Boolean, val isSuccess: Boolean? = null) :
        ArticleIntent()

    data class LikeArticle(val articleId: String, val isLike: Boolean, val isSuccess: Boolean? = null) : ArticleIntent()

    data class ErrorToast(val message: String = "") : ArticleIntent()

    data class GetMyCollectData(
        val current: Int,
        val userId: String,
        val isRefresh: Boolean,
        val data: ArticleNewDataBean.DataDTO? = null
    ) : ArticleIntent()
}
