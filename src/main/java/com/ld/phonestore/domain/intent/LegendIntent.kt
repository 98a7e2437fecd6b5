package com.ld.phonestore.domain.intent

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.entry.LegendGame
import com.ld.phonestore.network.entry.LegendInfoBean

/**
 * Legend (server-opening) page intents; data is null until answered or when the request failed.
 */
sealed class LegendIntent {
    /** The page's modules; page is the page key (e.g. "LEGEND_INDEX"). */
    data class GetLegendIntent(
        val page: String,
        val data: List<RecommendDataBean.DataDTO>? = null
    ) : LegendIntent()

    /** Servers opening on dateTime; sort 0 yesterday, 1 today, 2 tomorrow (the page's slot). */
    data class GetLegendGameIntent(
        val dateTime: String,
        val sort: Int,
        val data: List<LegendGame>? = null
    ) : LegendIntent()

    data class GetLegendInfoIntent(
        val fid: Int,
        val from: Int,
        val to: Int,
        val old: Boolean,
        val data: List<LegendInfoBean>? = null
    ) : LegendIntent()
}
