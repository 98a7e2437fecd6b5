/*
 * Handles plan intents by fetching activity or article data from the repository and sending back a
 * copy of the intent holding the result, or null if the call failed; other intent kinds are
 * ignored.
 */
package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.PlanRepository
import com.ld.phonestore.domain.intent.PlanIntent

class PlanRequester: MviDispatcher<PlanIntent>() {
    private val repository: PlanRepository by lazy { PlanRepository() }
    override suspend fun onHandle(event: PlanIntent) {
        when (event) {
            is PlanIntent.GetNewActivityData -> {
                val result = repository.getNewActivityData().getOrNull()
                sendResult(event.copy(data = result))
            }
            is PlanIntent.GetNewArticleDataNoUser -> {
                // Paging comes straight from the intent's page and size.
                val result = repository.getNewArticleDataNoUser( event.page,event.size).getOrNull()
                sendResult(event.copy(data = result))
            }
            else -> {}
        }
    }
}
