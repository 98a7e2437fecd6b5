package com.ld.game.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.game.entry.BigEventBean
import com.ld.game.entry.CouponBean
import com.ld.game.entry.ForumBean
import com.ld.game.entry.GameBenefitBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.entry.SearchInfo
import com.ld.game.intent.GameIntent
import com.ld.game.network.GameApiManager
import com.ld.game.repo.BespeakBigEventCallback
import com.ld.game.repo.GetBenefitDataCallback
import com.ld.game.repo.GetBigEventCallback
import com.ld.game.repo.GetCommentDataCallback
import com.ld.game.repo.GetGameDetailDataCallback
import com.ld.game.repo.GetGameNewListCallback
import com.ld.game.repo.GetNewCouponDataCallback
import com.ld.game.repo.GetPlateInfoDataCallback
import com.ld.game.repo.GetShareUrlCallback
import com.ld.game.repo.GetStoreDataCallback
import com.ld.game.repo.SearchGameNewCallback
import com.ld.phonestore.base.download.SqliteDBMgr
import com.ld.phonestore.network.entry.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requester of the game pages (detail, search, download manager): each intent is answered with a
 * copy carrying the result in `data` (null when the request failed); intents that only signal
 * something (page switch, comment refresh...) are handed back as they are to every observer.
 */
class GameModuleRequester : MviDispatcher<GameIntent>() {

    private val api: GameApiManager get() = GameApiManager.getInstance()

    override suspend fun onHandle(event: GameIntent) {
        when (event) {
            is GameIntent.GetBenefitIntent -> {
                val result = suspendCancellableCoroutine<Result<List<GameBenefitBean>>> {
                    api.getBenefitData(null, event.fid, event.relateIds, GetBenefitDataCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetCommentIntent -> {
                val result = suspendCancellableCoroutine<Result<NewDiscussBean.DataDTO>> {
                    api.getDiscussData(null, event.type, event.id, event.page, event.size, event.userId,
                        GetCommentDataCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetCommentIntent2 -> {
                // the comment tab's paged list: the same forum/comment list, page [current]
                val result = suspendCancellableCoroutine<Result<NewDiscussBean.DataDTO>> {
                    api.getDiscussData(null, event.commentRefType, event.objectId, event.current, event.size,
                        com.ld.game.utils.ApplicationUtils.getGameModelInterface().getUserId(), GetCommentDataCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetGameCommendSubData -> {
                // page 4200: the replies of one comment
                val result = suspendCancellableCoroutine<Result<com.ld.game.entry.GameCommendSubBean>> {
                    com.ld.phonestore.network.ApiManager.getInstance().getGameCommendSubData(null, event.id, event.size,
                        event.current, event.desc, com.ld.phonestore.data.repo.GameCommendSubDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetGameListIntent -> {
                val result = suspendCancellableCoroutine<Result<GameListBean>> {
                    api.byMenuIdGetGameNewList(null, event.typeId, 0, RELATED_GAME_COUNT, GetGameNewListCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetNewCouponIntent -> {
                val result = suspendCancellableCoroutine<Result<List<CouponBean>>> {
                    api.getNewCouponData(null, event.gameId, GetNewCouponDataCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetBigEvent -> {
                val result = suspendCancellableCoroutine<Result<List<BigEventBean>>> {
                    api.getBigEventData(body(event.map), GetBigEventCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.BespeakBigEvent -> {
                val result = suspendCancellableCoroutine<Result<ApiResponse<out Any>>> {
                    api.bespeakBigEventData(body(event.map), BespeakBigEventCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.ShareUrl -> {
                val result = suspendCancellableCoroutine<Result<String>> {
                    api.getShareUrl(null, event.id, event.type, GetShareUrlCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.ByPackageGetStoreData -> {
                val result = suspendCancellableCoroutine<Result<List<GameInfoBean>>> {
                    api.byPackageGetStoreData(null, event.packageName, GetStoreDataCallback(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetGameDetailIntent -> {
                val result = suspendCancellableCoroutine<Result<List<GameInfoBean>>> {
                    api.byNewGameIdGetData(null, event.appId, event.isJY, event.userId,
                        GetGameDetailDataCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.GetPlateInfoIntent -> {
                val result = suspendCancellableCoroutine<Result<List<ForumBean>>> {
                    api.getPlateInformationData(null, event.forumId.toString(), GetPlateInfoDataCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.SearchGameNew -> {
                val result = suspendCancellableCoroutine<Result<SearchInfo>> {
                    api.searchGameNew(null, event.isEnter, event.from, event.to, event.searchName,
                        SearchGameNewCallback<Any>(it))
                }
                sendResult(event.copy(data = result.getOrNull()))
            }

            is GameIntent.ShowHot -> {
                SqliteDBMgr.getInstance().hideHot()
                sendResult(event)
            }

            else -> sendResult(event)
        }
    }

    /** The request body without null values (the backend's map is Map<String, Object>). */
    private fun body(map: Map<String, Any?>): Map<String, Any> {
        val body = HashMap<String, Any>()
        map.forEach { (key, value) -> if (value != null) body[key] = value }
        return body
    }

    companion object {
        /** How many games "related games" shows. */
        private const val RELATED_GAME_COUNT = 8
    }
}
