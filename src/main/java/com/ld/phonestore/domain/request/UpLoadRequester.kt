package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.UpLoadPageRequester
import com.ld.phonestore.domain.intent.UpLoadPageIntent

/**
 * Handles the emulator-sync upload intents through the UpLoadPageRequester repository.
 */
class UpLoadRequester : MviDispatcher<UpLoadPageIntent>() {
    private val repository by lazy { UpLoadPageRequester() }

    override suspend fun onHandle(event: UpLoadPageIntent) {
        when (event) {
            is UpLoadPageIntent.GetUpLoadPackage ->
                sendResult(event.copy(data = repository.getUpLoadPackageEnable().getOrNull()))
            is UpLoadPageIntent.GetUpLoadAppInfoList ->
                sendResult(event.copy(data = repository.getUpLoadAppInfoList().getOrNull()))
            is UpLoadPageIntent.SaveUpLoadPackageInfo -> {
                event.data = repository.saveUpLoadPackageInfo(arrayOf(*event.body)).getOrNull()
                sendResult(event)
            }
            is UpLoadPageIntent.GetMnqAndSyncRecords ->
                sendResult(event.copy(data = repository.getMnqAndSyncRecords(event.uploadId).getOrNull()))
            is UpLoadPageIntent.SyncApp -> sendResult(
                event.copy(data = repository.syncApp(event.deviceId, event.mnqId, event.uploadId, event.versionType).getOrNull())
            )
            is UpLoadPageIntent.SyncAppArray ->
                sendResult(event.copy(data = repository.syncAppArray(event.body).getOrNull()))
            is UpLoadPageIntent.DelUpLoadApkInfo ->
                sendResult(event.copy(data = repository.delUpLoadApkInfo(event.uploadId).getOrNull()))
            is UpLoadPageIntent.GetCollegeSts ->
                sendResult(event.copy(data = repository.getCollegeSts(event.body).getOrNull()))
        }
    }
}
