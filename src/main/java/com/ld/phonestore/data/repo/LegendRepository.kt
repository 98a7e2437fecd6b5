package com.ld.phonestore.data.repo

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.LegendGame
import com.ld.phonestore.network.entry.LegendInfoBean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Legend (server-opening) page data, as suspending calls over ApiManager.
 */
object LegendRepository {
    /** The modules of a page (page key, e.g. "LEGEND_INDEX"). */
    suspend fun getLegendData(page: String): Result<List<RecommendDataBean.DataDTO>> = suspendCancellableCoroutine {
        ApiManager.getInstance().getLegendData(null, page, LegendDataCallback(it))
    }

    /** Games opening servers on dateTime. */
    suspend fun getLegendGame(dateTime: String): Result<List<LegendGame>> = suspendCancellableCoroutine {
        ApiManager.getInstance().getLegendGame(null, dateTime, LegendGameCallback(it))
    }

    suspend fun getLegendInfo(fid: String, from: Int, to: Int, old: Boolean): Result<List<LegendInfoBean>> =
        suspendCancellableCoroutine {
            ApiManager.getInstance().getLegendInfo(null, fid, from, to, old, LegendInfoCallback(it))
        }
}
