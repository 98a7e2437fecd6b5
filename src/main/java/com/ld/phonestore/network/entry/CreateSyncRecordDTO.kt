package com.ld.phonestore.network.entry

/** Sync of one uploaded app (uploadId) to several emulators at once. */
data class CreateSyncRecordDTO(val list: List<SyncAppReq>, val uploadId: Int)
