package com.ld.phonestore.domain.request

import androidx.lifecycle.LifecycleOwner
import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.DelPostResultCallback
import com.ld.phonestore.data.repo.PlatePostListCallback
import com.ld.phonestore.data.repo.PlateTopPostListCallback
import com.ld.phonestore.data.repo.PostDetailCallback
import com.ld.phonestore.data.repo.SearchPostListCallback
import com.ld.phonestore.domain.intent.PlateIntent
import com.ld.phonestore.network.ApiManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the forum plate intents over ApiManager; CallBack and SearchPost are handed back as they
 * are (they pass values between the plate and search pages).
 */
class PlateRequester : MviDispatcher<PlateIntent>() {
    private val api: ApiManager get() = ApiManager.getInstance()

    /** Same as input(intent); the page passes itself along. */
    fun input(intent: PlateIntent, owner: LifecycleOwner?) {
        input(intent)
    }

    override suspend fun onHandle(event: PlateIntent) {
        when (event) {
            is PlateIntent.GetPlatePostListData -> {
                val r = suspendCancellableCoroutine {
                    api.getPlatePostList(null, event.plateId, event.fid, event.order, event.size, event.current,
                        PlatePostListCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PlateIntent.GetPlateTopPostListData -> {
                val r = suspendCancellableCoroutine { api.getPlateTopPostList(null, event.plateId, event.fid, event.order, PlateTopPostListCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PlateIntent.GetSearchPostList -> {
                val r = suspendCancellableCoroutine {
                    api.searchPostList(null, event.searchText, event.fid, event.size, event.current, SearchPostListCallback(it))
                }
                r.exceptionOrNull()?.let { sendResult(PlateIntent.ErrorMsg(it.message ?: "")) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PlateIntent.GetPostDetailData -> {
                val r = suspendCancellableCoroutine { api.getPostData(null, event.id, PostDetailCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is PlateIntent.DelPostResult -> {
                val r = suspendCancellableCoroutine { api.delPostResult(null, event.id, DelPostResultCallback(it)) }
                sendResult(event.copy(result = r))
            }
            is PlateIntent.ErrorMsg -> sendResult(event)
            is PlateIntent.CallBack -> sendResult(event)
            is PlateIntent.SearchPost -> sendResult(event)
        }
    }
}
