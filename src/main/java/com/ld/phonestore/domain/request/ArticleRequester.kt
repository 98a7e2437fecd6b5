package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.ArticleRepository
import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.network.entry.ApiResponse

/**
 * Handles the article intents through ArticleRepository; failures of a like, favourite or delete
 * are also told with an ErrorToast.
 */
class ArticleRequester : MviDispatcher<ArticleIntent>() {
    private val repository by lazy { ArticleRepository() }

    override suspend fun onHandle(event: ArticleIntent) {
        when (event) {
            is ArticleIntent.GetArticleData ->
                sendResult(event.copy(data = repository.getArticleData(event.articleId).getOrNull()))
            is ArticleIntent.GetCommentData -> sendResult(
                event.copy(data = repository.getCommentData(event.articleId, event.currentPage, event.pageSize).getOrNull())
            )
            is ArticleIntent.DeleteComment -> {
                when (val response = repository.deleteComment(event.commentId)) {
                    is ApiResponse.Success -> sendResult(event)
                    is ApiResponse.BizError -> sendResult(ArticleIntent.ErrorToast(response.errorMessage))
                    is ApiResponse.UnknownError -> sendResult(ArticleIntent.ErrorToast(response.throwable.message ?: "删除失败"))
                }
            }
            is ArticleIntent.CollectArticle -> {
                val result = repository.collectArticle(event.articleId, event.isCollect)
                result.exceptionOrNull()?.let { sendResult(ArticleIntent.ErrorToast(it.message ?: "")) }
                sendResult(event.copy(isSuccess = result.isSuccess))
            }
            is ArticleIntent.LikeArticle -> {
                val result = repository.likeArticle(event.articleId, event.isLike)
                result.exceptionOrNull()?.let { sendResult(ArticleIntent.ErrorToast(it.message ?: "")) }
                sendResult(event.copy(isSuccess = result.isSuccess))
            }
            is ArticleIntent.ErrorToast -> sendResult(event)
            is ArticleIntent.GetMyCollectData ->
                sendResult(event.copy(data = repository.getMyCollectData(event.current, event.userId).getOrNull()))
        }
    }
}
