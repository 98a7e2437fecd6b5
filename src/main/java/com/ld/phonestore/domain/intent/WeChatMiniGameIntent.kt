/*
 * Sealed intents for the WeChat mini-game screen, each carrying its inputs and, where present, a
 * nullable data field that defaults to null.
 */
package com.ld.phonestore.domain.intent

import com.ld.phonestore.network.entry.WechatGameInfo

sealed class WeChatMiniGameIntent {
    /**
     * Properties are var, so a case instance can be changed after it is created.
     */
    data class GetHomePage(var data: WechatGameInfo? = null) : WeChatMiniGameIntent()
    data class GetPlaysGame(
        var data: List<WechatGameInfo.HotGamesDTO>? = null,
    ) : WeChatMiniGameIntent()

    /**
     * loadMore defaults to false unless the caller passes it.
     */
    data class GetCateGoryGame(
        var appType: String, var current: Int, var size: Int, var loadMore: Boolean = false,
        var data: List<WechatGameInfo.HotGamesDTO>? = null
    ) : WeChatMiniGameIntent()

    data class ChangeAppType(var type: Int = 0) : WeChatMiniGameIntent()
}
