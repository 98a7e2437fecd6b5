package com.ld.phonestore.domain.intent

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.entry.NewMyCommentBean
import com.ld.phonestore.network.entry.PrizeDataBean
import com.ld.sdk.account.entry.info.AccountMsgInfo

/**
 * Message pages (my comments, my prizes, notices) intents.
 */
sealed class MsgPageIntent {
    data class GetMsgList(val msgList: List<AccountMsgInfo>? = null) : MsgPageIntent()

    data class GetNewMyCommentList(val data: NewMyCommentBean? = null) : MsgPageIntent()

    /** Reads (delete = true clears) the unread-comment count; no answer is sent. */
    data class GetCommendNumPoint(val uid: String, val delete: Boolean) : MsgPageIntent()

    data class GetMyPrizeData(
        val uid: String,
        val token: String,
        val current: Int,
        val isAdd: Boolean = false,
        val data: PrizeDataBean? = null
    ) : MsgPageIntent()

    /** Marks the prizes as seen; no answer is sent. */
    data class GetGiftClickData(val uid: String) : MsgPageIntent()

    data class ByPackageGetStoreData(
        val packageName: String,
        val storeData: List<GameInfoBean?>? = null
    ) : MsgPageIntent()

    class ShowHot : MsgPageIntent()
}
