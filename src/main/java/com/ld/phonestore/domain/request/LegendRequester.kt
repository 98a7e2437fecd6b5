/*
 * Dispatches legend-route intents to LegendRepository and sends each intent back as its own
 * result. Each of the three intent kinds maps to one repository call. On success the result is a
 * copy of the intent with its data filled in; on failure the intent goes back unchanged.
 */
package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.LegendRepository
import com.ld.phonestore.domain.intent.LegendIntent

/**
 * 描述:  传奇线路模块-请求分发器
 */
class LegendRequester : MviDispatcher<LegendIntent>() {
    private val repository by lazy { LegendRepository }

    override suspend fun onHandle(event: LegendIntent) {
        when (event) {
            is LegendIntent.GetLegendIntent -> {
                val response = repository.getLegendData(event.page)
                if (response.isSuccess) {
                    // copy replaces only data, so the result still carries the page that was
                    // requested.
                    sendResult(event.copy(data = response.getOrNull()))
                } else {
                    // The failure result carries no error detail, only the original intent.
                    sendResult(event)
                }
            }
            is LegendIntent.GetLegendGameIntent -> {
                val response = repository.getLegendGame(event.dateTime)
                if (response.isSuccess) {
                    sendResult(event.copy(data = response.getOrNull()))
                } else {
                    sendResult(event)
                }
            }
            is LegendIntent.GetLegendInfoIntent -> {
                // fid is passed as a String, while the other fields go to the repository as they
                // are.
                val response = repository.getLegendInfo(
                    fid = event.fid.toString(),
                    from = event.from,
                    to = event.to,
                    old = event.old
                )
                if (response.isSuccess) {
                    sendResult(event.copy(data = response.getOrNull()))
                } else {
                    sendResult(event)
                }
            }
        }
    }
}
