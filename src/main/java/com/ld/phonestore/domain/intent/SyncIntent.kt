package com.ld.phonestore.domain.intent

import com.ld.phonestore.network.entry.AppBean

/**
 * Phone-sync page intents.
 */
sealed class SyncIntent {
    /** Whether the user has upload or sync records (uploaded apps or local upload tasks). */
    data class CheckHaveRecord(val have: Boolean = false) : SyncIntent()

    /** The apps uploaded from the emulator; isRefresh for a pull-to-refresh. */
    data class AppData(val isRefresh: Boolean = false, val data: List<AppBean>? = null) : SyncIntent()
}
