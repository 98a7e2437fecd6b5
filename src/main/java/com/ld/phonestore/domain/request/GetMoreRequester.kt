package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.GameNewListCallback
import com.ld.phonestore.data.repo.HomePageMoreCallback
import com.ld.phonestore.data.repo.SubjectDetailListFirstCallback
import com.ld.phonestore.data.repo.XiaoBianSubjectListCallback
import com.ld.phonestore.domain.intent.GetMoreIntent
import com.ld.phonestore.network.ApiManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the "more" pages' intents over ApiManager.
 */
class GetMoreRequester : MviDispatcher<GetMoreIntent>() {
    private val api: ApiManager get() = ApiManager.getInstance()

    override suspend fun onHandle(event: GetMoreIntent) {
        when (event) {
            is GetMoreIntent.HomePageMore -> {
                val r = suspendCancellableCoroutine {
                    api.getHomePageMore(null, event.attr, event.id, event.from, event.to, HomePageMoreCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is GetMoreIntent.ByMenuIdGetGameNewList -> {
                val r = suspendCancellableCoroutine {
                    api.byMenuIdGetGameNewList(null, event.menuId, event.from, event.to, GameNewListCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is GetMoreIntent.ByXiaoBianSubjectList -> {
                val r = suspendCancellableCoroutine {
                    api.getXiaoBianSubjectList(null, event.id, event.page, event.size, event.type, XiaoBianSubjectListCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is GetMoreIntent.SubjectDetailList -> {
                val r = suspendCancellableCoroutine {
                    api.getSubjectDetailList(null, event.aboutId, event.id, event.from, event.to, SubjectDetailListFirstCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
        }
    }
}
