package com.ld.phonestore.domain.intent

import com.ld.game.entry.GameListBean
import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.entry.SubjectDetailBean

/**
 * "More" pages of the home modules (module lists, categories, editor subjects, subject details).
 */
sealed class GetMoreIntent {
    /** Items from..to of home module id (attr: the module's kind). */
    data class HomePageMore(
        val attr: String,
        val id: Int,
        val from: Int,
        val to: Int,
        val data: RecommendDataBean.DataDTO? = null,
        val isRefresh: Boolean = false
    ) : GetMoreIntent()

    data class ByMenuIdGetGameNewList(
        val menuId: String,
        val from: Int,
        val to: Int,
        val isRefresh: Boolean = false,
        val data: GameListBean? = null
    ) : GetMoreIntent()

    data class ByXiaoBianSubjectList(
        val id: String,
        val page: Int,
        val size: Int,
        val type: String,
        val isRefresh: Boolean = false,
        val data: List<RecommendDataBean.DataDTO>? = null
    ) : GetMoreIntent()

    data class SubjectDetailList(
        val aboutId: String,
        val id: Int,
        val from: Int,
        val to: Int,
        val data: List<SubjectDetailBean.DataDTO>? = null
    ) : GetMoreIntent()
}
