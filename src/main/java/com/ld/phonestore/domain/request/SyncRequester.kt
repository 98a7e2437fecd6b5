package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.SyncRepository
import com.ld.phonestore.domain.intent.SyncIntent

/**
 * Handles the phone-sync intents through SyncRepository.
 */
class SyncRequester : MviDispatcher<SyncIntent>() {
    private val repository by lazy { SyncRepository() }

    override suspend fun onHandle(event: SyncIntent) {
        when (event) {
            is SyncIntent.CheckHaveRecord -> {
                val uploaded = repository.getUpLoadAppInfoList().getOrNull()?.records?.isNotEmpty() == true
                val local = !uploaded && repository.getSqlUploadList().getOrNull()?.isNotEmpty() == true
                sendResult(event.copy(have = uploaded || local))
            }
            is SyncIntent.AppData -> sendResult(event.copy(data = repository.getAppList().getOrNull()))
        }
    }
}
