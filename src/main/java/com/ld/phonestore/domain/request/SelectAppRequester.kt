package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.SelectAppRepository
import com.ld.phonestore.domain.intent.SelectAppIntent

/**
 * Checks the chosen apps with the server before they are uploaded.
 */
class SelectAppRequester : MviDispatcher<SelectAppIntent>() {
    private val repository by lazy { SelectAppRepository() }

    override suspend fun onHandle(event: SelectAppIntent) {
        when (event) {
            is SelectAppIntent.CheckApp -> sendResult(event.copy(data = repository.getCheckInfo(event.array).getOrNull()))
        }
    }
}
