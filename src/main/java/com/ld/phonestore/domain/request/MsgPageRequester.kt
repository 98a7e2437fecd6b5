/*
 * Routes each message-page intent to the matching repository call and, for most kinds, sends back
 * a copy of the intent carrying the fetched data. Failures become null through getOrNull, so a
 * subscriber receives the intent with an empty payload rather than an error. Two kinds make a call
 * whose result is dropped, and ShowHot is sent back unchanged.
 */
package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.MsgPageRepository
import com.ld.phonestore.domain.intent.MsgPageIntent

class MsgPageRequester: MviDispatcher<MsgPageIntent>() {
    /**
     * Built lazily, so the repository is only created when the first intent is handled.
     */
    private val repository: MsgPageRepository by lazy { MsgPageRepository() }
    override suspend fun onHandle(event: MsgPageIntent) {
        when(event){
            is MsgPageIntent.GetMsgList -> {
                val result = repository.getMsgList().getOrNull()
                sendResult(event.copy(msgList = result))
            }
            is MsgPageIntent.GetNewMyCommentList -> {
                val result = repository.getNewMyCommentList().getOrNull()
                sendResult(event.copy(data = result))
            }
            is MsgPageIntent.GetCommendNumPoint -> {
                // Fire-and-forget: the result is not dispatched
                repository.getCommendNumPoint( event.uid, event.delete)
            }
            is MsgPageIntent.GetMyPrizeData -> {
                // uid, token and current are passed through from the intent unchanged.
                val result = repository.getMyPrizeData( event.uid, event.token, event.current).getOrNull()
                sendResult(event.copy(data = result))
            }
            is MsgPageIntent.GetGiftClickData -> {
                // Fire-and-forget: the result is not dispatched
                repository.getGiftClickData( event.uid)
            }
            is MsgPageIntent.ByPackageGetStoreData -> {
                // The store data is looked up by the intent's packageName.
                val result = repository.geGetStoreData( event.packageName).getOrNull()
                sendResult(event.copy(storeData = result))
            }
            is MsgPageIntent.ShowHot -> {
                sendResult(event)
            }

        }
    }

}
