package com.ld.phonestore.network.entry

/** Sync of an uploaded app (uploadId) to one emulator of a device. */
data class SyncAppReq @JvmOverloads constructor(
    val deviceId: String?,
    val mnqId: String?,
    val versionType: Int,
    val uploadId: Int = 0
)
