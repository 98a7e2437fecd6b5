package com.ld.phonestore.domain.intent

import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.network.entry.ActivityNewBean

/**
 * Plan (activities and articles) page intents.
 */
sealed class PlanIntent {
    data class GetNewActivityData(val data: List<ActivityNewBean.DataDTO>? = null) : PlanIntent()

    data class GetNewArticleDataNoUser(
        val page: Int,
        val size: Int,
        val isRefresh: Boolean = false,
        val data: ArticleNewDataBean.DataDTO? = null
    ) : PlanIntent()
}
