package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.LikeDataCallback
import com.ld.phonestore.data.repo.MsgDataCallback
import com.ld.phonestore.data.repo.RedLikeDataCallback
import com.ld.phonestore.data.repo.RedMsgDataCallback
import com.ld.phonestore.data.repo.RedPointDataCallback
import com.ld.phonestore.domain.intent.PostMessageIntent
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the forum message intents over ApiManager.
 */
class PostMessageRequester : MviDispatcher<PostMessageIntent>() {
    private val api: ApiManager get() = ApiManager.getInstance()

    override suspend fun onHandle(event: PostMessageIntent) {
        when (event) {
            is PostMessageIntent.GetMsgData -> {
                val r = suspendCancellableCoroutine { api.getReplyMeData(null, event.size, event.current, MsgDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PostMessageIntent.GetLikeData -> {
                val r = suspendCancellableCoroutine { api.getLikeData(null, event.size, event.current, LikeDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PostMessageIntent.GetRedPointData -> {
                val r = suspendCancellableCoroutine { api.getNoticeMessage(null, RedPointDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PostMessageIntent.RefreashPointForRequest -> sendResult(event)
            is PostMessageIntent.RedMsgData -> {
                suspendCancellableCoroutine<Result<ApiResponse<*>>> { api.readMessage(null, event.id, 1, RedMsgDataCallback(it)) }
            }
            is PostMessageIntent.RedLikeData -> {
                suspendCancellableCoroutine<Result<ApiResponse<*>>> { api.readMessage(null, event.id, event.type, RedLikeDataCallback(it)) }
            }
        }
    }
}
