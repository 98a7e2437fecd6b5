/*
 * Turns callback-style ApiManager requests into suspend functions, each resuming its coroutine
 * from inside the request's callback. Liking and collecting both build a PushLikeBean and send it
 * through newThumbup, differing only in actionType. Their ApiResponse outcomes are folded into a
 * Result whose failure carries a readable message. The detail, comment and collection loaders
 * treat a null DTO as failure. deleteComment returns the raw ApiResponse instead. The class holds
 * no state; the user id is read from LoginManager on every like or collect call.
 */
package com.ld.phonestore.data.repo

import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.game.entry.ArticleNewDataBean
import com.ld.game.entry.NewDiscussBean
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.ArticleNewBean
import com.ld.phonestore.network.entry.PushLikeBean
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ArticleRepository {
    /**
     * Sends an article like or un-like. isLike is inverted into cancel, so isLike = true sends
     * cancel = false and isLike = false withdraws the like.
     */
    suspend fun likeArticle(articleId: String, isLike: Boolean): Result<String> = suspendCancellableCoroutine {
        val pushLikeBean = PushLikeBean().apply {
            actionType = "SUPPORT"
            cancel = !isLike
            relateId = articleId
            type = "ARTICLE"
            // Read at call time, so the request carries whichever user is logged in at that
            // moment.
            userId = LoginManager.getInstance().userId
        }
        ApiManager.getInstance().newThumbup(null, pushLikeBean, object : ResultDataCallback<ApiResponse<String>> {
            override fun callback(response: ApiResponse<String>) {
                when (response) {
                    is ApiResponse.Success -> {
                        // On success the Result holds the server's data string unchanged.
                        it.resume(Result.success(response.data))
                    }

                    is ApiResponse.BizError -> {
                        // A business error keeps only its errorMessage, wrapped in a plain
                        // Exception.
                        it.resume(Result.failure(Exception(response.errorMessage)))
                    }

                    is ApiResponse.UnknownError -> {
                        // An I/O error while offline is reported as a connection problem
                        val error = when (response.throwable) {
                            is IOException -> {
                                // Requires LibApplicationUtils.sApplication to be set, because the
                                // !! throws a NullPointerException inside the callback otherwise.
                                if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                                    "网络连接异常"
                                } else {
                                    // The message falls back from the throwable's own message to
                                    // its cause's message, then to a fixed text.
                                    response.throwable.message ?: response.throwable.cause?.message ?: "未知错误"
                                }
                            }

                            else -> {
                                response.throwable.message ?: response.throwable.cause?.message ?: "未知错误"
                            }
                        }
                        // Every UnknownError ends here as a failure whose Exception message is the
                        // chosen text.
                        it.resume(Result.failure(Exception(error)))
                    }
                }
            }
        })
    }

    /**
     * Mirrors likeArticle with actionType COLLECT, so isCollect = false sends cancel = true and
     * removes the article from the collection.
     */
    suspend fun collectArticle(articleId: String, isCollect: Boolean): Result<String> = suspendCancellableCoroutine {
        val pushLikeBean = PushLikeBean().apply {
            actionType = "COLLECT"
            cancel = !isCollect
            relateId = articleId
            type = "ARTICLE"
            // As with likes, the user id comes from LoginManager rather than from the caller.
            userId = LoginManager.getInstance().userId
        }
        ApiManager.getInstance().newThumbup(null, pushLikeBean, object : ResultDataCallback<ApiResponse<String>> {
            override fun callback(response: ApiResponse<String>) {
                when (response) {
                    is ApiResponse.Success -> {
                        it.resume(Result.success(response.data))
                    }

                    is ApiResponse.BizError -> {
                        it.resume(Result.failure(Exception(response.errorMessage)))
                    }

                    is ApiResponse.UnknownError -> {
                        // An I/O error while offline is reported as a connection problem
                        val error = when (response.throwable) {
                            is IOException -> {
                                if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                                    "网络连接异常"
                                } else {
                                    response.throwable.message ?: response.throwable.cause?.message ?: "未知错误"
                                }
                            }

                            else -> {
                                response.throwable.message ?: response.throwable.cause?.message ?: "未知错误"
                            }
                        }
                        it.resume(Result.failure(Exception(error)))
                    }
                }
            }
        })
    }

    /**
     * Unlike the like and collect calls, the response is handed back unconverted. The caller must
     * handle Success, BizError and UnknownError itself.
     */
    suspend fun deleteComment(commentId: String): ApiResponse<String> = suspendCancellableCoroutine {
        ApiManager.getInstance().delCommentData(null, "", commentId, object : ResultDataCallback<ApiResponse<String>> {
            override fun callback(response: ApiResponse<String>) {
                it.resume(response)
            }
        })
    }

    suspend fun getArticleData(articleId: String): Result<ArticleNewBean.DataDTO> = suspendCancellableCoroutine { result ->
        ApiManager.getInstance().getNewArticleDetailsData(
            null,
            articleId,
            object : ResultDataCallback<ArticleNewBean.DataDTO> {
                // The callback receives a nullable DTO. That null is the only failure signal this
                // wrapper sees.
                override fun callback(dto: ArticleNewBean.DataDTO?) {
                    dto?.let {
                        result.resume(Result.success(it))
                    } ?: run {
                        // The failure Exception has no message, so callers cannot tell why the
                        // load failed.
                        result.resume(Result.failure(Exception()))
                    }
                }
            })
    }

    /**
     * currentPage and pageSize are forwarded as given, and paging is left to the caller.
     */
    suspend fun getCommentData(articleId: String, currentPage: Int, pageSize: Int): Result<NewDiscussBean.DataDTO> = suspendCancellableCoroutine { result ->
        ApiManager.getInstance().getDiscussData(null, null, articleId, currentPage, pageSize, object : ResultDataCallback<NewDiscussBean.DataDTO> {
            override fun callback(dto: NewDiscussBean.DataDTO?) {
                dto?.let {
                    result.resume(Result.success(it))
                } ?: run {
                    // A null page becomes the same message-less failure as in getArticleData.
                    result.resume(Result.failure(Exception()))
                }
            }

        })
    }

    /**
     * Loads the given user's collected articles with a fixed page size of 10 and the COLLECT type.
     * current is forwarded alongside them.
     */
    suspend fun getMyCollectData(current: Int, userId: String): Result<ArticleNewDataBean.DataDTO> = suspendCancellableCoroutine { result ->
        ApiManager.getInstance().getNewMyCollectData(null, "COLLECT", userId, 10, current, object : ResultDataCallback<ArticleNewDataBean.DataDTO> {
            override fun callback(dto: ArticleNewDataBean.DataDTO?) {

                dto?.let {
                    result.resume(Result.success(it))
                } ?: run {
                    // As with the other loaders, a null DTO yields a failure carrying no message.
                    result.resume(Result.failure(Exception()))
                }
            }
        })
    }

}
