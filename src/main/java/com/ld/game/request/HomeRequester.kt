package com.ld.game.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.game.entry.CategoryGameBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.HotDataBean
import com.ld.game.entry.RecommendDataBean
import com.ld.game.intent.HomeIntent
import com.ld.game.network.GameApiManager
import com.ld.game.repo.GetCategoryGameDataCallback
import com.ld.game.repo.GetCommendNumPointCallback
import com.ld.game.repo.GetGameListDataCallback
import com.ld.game.repo.GetGlobalDataCallback
import com.ld.game.repo.GetMoreGameCallback
import com.ld.game.repo.GetRecommendDataCallback
import com.ld.game.repo.GetSearchTitleDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requester of the home (recommend) page, the "more" lists and the home badges: each intent is
 * answered with a copy carrying the result in `data` (null when the request failed).
 */
class HomeRequester : MviDispatcher<HomeIntent>() {

    private val api: GameApiManager get() = GameApiManager.getInstance()

    override suspend fun onHandle(event: HomeIntent) {
        when (event) {
            is HomeIntent.GetRecommendIntent -> {
                val result = suspendCancellableCoroutine<Result<List<RecommendDataBean.DataDTO>>> {
                    api.getNewRecommendData(null, event.page, PLATFORM, GetRecommendDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is HomeIntent.GetGameListIntent -> {
                val result = suspendCancellableCoroutine<Result<GameListBean>> {
                    api.byMenuIdGetGameNewList(null, event.aboutId, event.from, event.from + event.size,
                        GetGameListDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is HomeIntent.GetSearchTitleIntent -> {
                val result = suspendCancellableCoroutine<Result<List<GameInfoBean>>> {
                    api.getSearchDefaultTitle(null, GetSearchTitleDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is HomeIntent.GetCategoryGameData -> {
                val result = suspendCancellableCoroutine<Result<CategoryGameBean>> {
                    api.getCategoryGameData(null, event.id, event.from, event.to, GetCategoryGameDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is HomeIntent.GetMoreGameIntent -> {
                val result = suspendCancellableCoroutine<Result<RecommendDataBean.DataDTO>> {
                    api.getMoreGame(null, event.attr, event.id, event.from, event.to, 0, GetMoreGameCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is HomeIntent.GetGlobalIntent -> {
                val result = suspendCancellableCoroutine<Result<HotDataBean>> {
                    api.getGlobalData(null, event.uid, GetGlobalDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is HomeIntent.GetCommendNumIntent -> {
                val result = suspendCancellableCoroutine<Result<ApiResponse<Int>>> {
                    api.getCommendNumPoint(null, event.uid, event.delete, GetCommendNumPointCallback(it))
                }
                val count: Result<Int> = result.fold(
                    onSuccess = { response ->
                        if (response is ApiResponse.Success) Result.success(response.data)
                        else Result.failure(Exception(response.toString()))
                    },
                    onFailure = { Result.failure(it) },
                )
                sendResult(event.copy(data = count))
            }

            HomeIntent.RefreshRecommend -> sendResult(event)
        }
    }

    companion object {
        /** Platform header of the store's home page requests. */
        private const val PLATFORM = "LD_ZS"
    }
}
