package com.ld.phonestore.domain.intent

import com.ld.game.entry.MiniGameCategoryRequest
import com.ld.game.entry.MiniGameInfo
import com.ld.game.entry.WebGameInfo
import com.ld.phonestore.network.entry.WebGameRequest

/**
 * QQ mini-game / web-game page intents; data is set only on success.
 */
sealed class WebGameIntent {
    data class GetMiniGameInfoList(val data: MiniGameInfo? = null) : WebGameIntent()

    data class GetMiniGameListByTag(
        val data: MiniGameInfo.MiniGameCategoryInfo? = null,
        val miniGameCategoryRequest: MiniGameCategoryRequest
    ) : WebGameIntent()

    data class GetPlayLogReport(val appId: String, val data: Boolean? = null) : WebGameIntent()

    data class GetRecentPlayGameList(val data: List<MiniGameInfo.RecentPlayGameListDTO>? = null) : WebGameIntent()

    data class GetWebGameInfoList(
        val webGameRequest: WebGameRequest = WebGameRequest(),
        val data: List<WebGameInfo>? = null
    ) : WebGameIntent()
}
