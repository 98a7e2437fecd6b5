package com.ld.phonestore.domain.intent

import com.ld.phonestore.network.entry.LikeBean
import com.ld.phonestore.network.entry.RedPointBean
import com.ld.phonestore.network.entry.ReplyMeBean

/**
 * Forum message pages (replies, likes, red points).
 */
sealed class PostMessageIntent {
    data class GetMsgData(val size: Int, val current: Int, val refresh: Boolean, val data: ReplyMeBean? = null) :
        PostMessageIntent()

    data class GetLikeData(val size: Int, val current: Int, val refresh: Boolean, val data: LikeBean? = null) :
        PostMessageIntent()

    data class GetRedPointData(val data: RedPointBean? = null) : PostMessageIntent()

    /** request true: fetch the red points again; else lower badge type (1 replies, 2 likes) by one. */
    data class RefreashPointForRequest(val request: Boolean? = null, val type: Int = 0) : PostMessageIntent()

    /** Marks reply id (row position) as read. */
    data class RedMsgData(val id: Int, val position: Int) : PostMessageIntent()

    /** Marks like id of type (row position) as read. */
    data class RedLikeData(val id: Int, val type: Int, val position: Int) : PostMessageIntent()
}
