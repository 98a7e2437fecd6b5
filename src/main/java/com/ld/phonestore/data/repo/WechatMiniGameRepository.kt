package com.ld.phonestore.data.repo

import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.WechatGameInfo
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * WeChat mini-game page data, as suspending calls over ApiManager.
 */
class WechatMiniGameRepository {
    suspend fun getHomePage(): Result<WechatGameInfo> = suspendCancellableCoroutine {
        ApiManager.getInstance().getWechatHomePage(null, HomePageCallback<Any>(it))
    }

    /** Games the user played recently. */
    suspend fun getPlayMiniGame(): Result<List<WechatGameInfo.HotGamesDTO>> = suspendCancellableCoroutine {
        ApiManager.getInstance().getPlayMiniGame(null, PlayMiniGameCallback<Any>(it))
    }

    suspend fun getCateGoryGame(appType: String, current: Int, size: Int): Result<List<WechatGameInfo.HotGamesDTO>> =
        suspendCancellableCoroutine {
            ApiManager.getInstance().getCateGoryGame(null, appType, current, size, CateGoryGameCallback<Any>(it))
        }
}
