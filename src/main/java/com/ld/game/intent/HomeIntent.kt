package com.ld.game.intent

import com.ld.game.entry.CategoryGameBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.HotDataBean
import com.ld.game.entry.RecommendDataBean

/**
 * Intents of the home (recommend) page and the "more" lists; the requester answers with a copy
 * whose `data` holds the result (null when the request failed).
 */
sealed class HomeIntent {

    /** The sections of home page [page] (e.g. "LD_ZS_INDEX"). */
    data class GetRecommendIntent(
        val page: String,
        val data: List<RecommendDataBean.DataDTO>? = null,
    ) : HomeIntent()

    /** Games [from] .. [from]+[size] of the list [aboutId] (load more of the home page). */
    data class GetGameListIntent(
        val aboutId: String,
        val from: Int,
        val size: Int,
        val data: GameListBean? = null,
    ) : HomeIntent()

    /** The game names the search bar cycles through. */
    data class GetSearchTitleIntent(
        val data: List<GameInfoBean>? = null,
    ) : HomeIntent()

    /** The home page was re-selected: scroll back to the top. */
    object RefreshRecommend : HomeIntent()

    /** Games [from] .. [to] of category (menu) [id]. */
    data class GetCategoryGameData(
        val id: Int,
        val from: Int,
        val to: Int,
        val loadMore: Boolean = false,
        val data: CategoryGameBean? = null,
    ) : HomeIntent()

    /** Games [from] .. [to] of the "more" list of section [id] with attribute [attr]. */
    data class GetMoreGameIntent(
        val attr: String,
        val id: Int,
        val from: Int,
        val to: Int,
        val isRefresh: Boolean = false,
        val data: RecommendDataBean.DataDTO? = null,
    ) : HomeIntent()

    /** Badge counts of user [uid]. */
    data class GetGlobalIntent(
        val uid: String,
        val data: HotDataBean? = null,
    ) : HomeIntent()

    /** Unread comment count of user [uid] ([delete]: mark them read). */
    data class GetCommendNumIntent(
        val uid: String,
        val delete: Boolean,
        val data: Result<Int>? = null,
    ) : HomeIntent()
}
