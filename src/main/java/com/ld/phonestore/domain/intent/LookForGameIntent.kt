package com.ld.phonestore.domain.intent

import com.ld.game.entry.CategoryGameBean

/**
 * Category game list (find-game page).
 */
sealed class LookForGameIntent {
    /** size games of category menuid from index from; loadMore appends to the list. */
    data class GetCategoryGameData(
        val menuid: Int,
        val from: Int,
        val size: Int,
        val loadMore: Boolean = false,
        val data: CategoryGameBean? = null
    ) : LookForGameIntent()
}
