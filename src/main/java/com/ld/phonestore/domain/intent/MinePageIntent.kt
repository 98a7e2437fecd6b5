package com.ld.phonestore.domain.intent

import com.ld.game.entry.HotDataBean
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.entry.info.AccountMsgInfo

/**
 * Mine page intents (gifts, messages, avatar, global counters, task report).
 */
sealed class MinePageIntent {
    data class GetMyPackage(val result: List<PackageResultInfo.DataBean.ReceivedlistBean>? = null) : MinePageIntent()

    data class GetNewMyPackage(val result: List<PackageResultInfo.DataBean.ReceivedlistBean>? = null) :
        MinePageIntent()

    data class GetMsgList(val result: List<AccountMsgInfo>? = null) : MinePageIntent()

    data class OnAvatarImageUpload(val path: String, val result: ApiResponse<Int>? = null) : MinePageIntent()

    /** Unread comment and prize counters of user uid. */
    data class GetGlobalData(val uid: String, val result: HotDataBean? = null) : MinePageIntent()

    /** Reports a finished sign-in task (no answer). */
    data class SignTaskReported(val taskType: String) : MinePageIntent()
}
