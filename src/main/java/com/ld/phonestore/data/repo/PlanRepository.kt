package com.ld.phonestore.data.repo

import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ActivityNewBean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Plan page data (activities and articles), as suspending calls over ApiManager.
 */
class PlanRepository {
    suspend fun getNewActivityData(): Result<List<ActivityNewBean.DataDTO>> = suspendCancellableCoroutine {
        ApiManager.getInstance().getNewActivityData(null, NewActivityDataCallback(it))
    }

    /** One page of articles, fetched without the user (no personal state). */
    suspend fun getNewArticleDataNoUser(page: Int, size: Int): Result<ArticleNewDataBean.DataDTO> =
        suspendCancellableCoroutine {
            ApiManager.getInstance().getNewArticleData(null, page, size, NewArticleDataCallback(it))
        }
}
