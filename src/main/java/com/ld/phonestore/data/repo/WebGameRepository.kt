/*
 * Exposes the ApiManager game calls as suspend functions. Each method suspends, starts the
 * callback-based call with its own callback object holding the continuation, and returns once that
 * callback resumes it. Null data from the web game, category, mini-game and recent-play calls
 * comes back as a failed Result. The play-log report always comes back as a successful Boolean.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.MiniGameCategoryRequest
import com.ld.game.entry.MiniGameInfo
import com.ld.game.entry.WebGameInfo
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.WebGameRequest
import kotlin.Result
import kotlinx.coroutines.suspendCancellableCoroutine

class WebGameRepository {

    /**
     * Suspends until the callback fires; if the caller is cancelled first, the wait ends and a
     * later resume is ignored.
     */
    suspend fun getWebGameInfoList(webGameRequest: WebGameRequest) =
        suspendCancellableCoroutine<Result<List<WebGameInfo>>> { cont ->
            ApiManager.getInstance()
                .getWebGameInfoList(null, webGameRequest, WebGameInfoListCallback(cont = cont))
        }

    suspend fun getMiniGameByTag(miniGameCategoryRequest: MiniGameCategoryRequest) =
        suspendCancellableCoroutine<Result<MiniGameInfo.MiniGameCategoryInfo>> { cont ->
            ApiManager.getInstance().getMiniGameByTag(
                null,
                miniGameCategoryRequest,
                MiniGameByTagCallback(cont = cont)
            )
        }

    suspend fun getMiniGameInfoList() =
        suspendCancellableCoroutine<Result<MiniGameInfo>> { cont ->
            ApiManager.getInstance()
                .getMiniGameInfoList(null, MiniGameInfoListCallback(cont = cont))
        }

    suspend fun getRecentPlayGameList() =
        suspendCancellableCoroutine<Result<List<MiniGameInfo.RecentPlayGameListDTO>>> { cont ->
            ApiManager.getInstance()
                .getRecentPlayGameList(null, RecentPlayGameListCallback(cont = cont))
        }

    /**
     * False here means the report response was null or was not a success.
     */
    suspend fun getPlayLogReport(appId: String): Result<Boolean> =
        suspendCancellableCoroutine { cont ->
            ApiManager.getInstance()
                .getPlayLogReport(null, appId, PlayLogReportCallback(cont = cont))
        }

}
