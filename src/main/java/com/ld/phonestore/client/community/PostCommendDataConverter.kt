package com.ld.phonestore.client.community

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.client.community.model.PostCommendFooterInfo
import com.ld.phonestore.client.community.model.PostCommendInfo
import com.ld.phonestore.client.community.model.PostCommendReplyInfo
import com.ld.phonestore.client.community.model.PostCommendReplyListInfo
import com.ld.phonestore.client.community.model.PostCommendTitleInfo
import com.ld.phonestore.network.entry.PostCommendBean

/**
 * Turns a page of post comments into the rows of PostDetailAdapterV2: per comment the comment
 * row, its reply preview (first two replies) when it has replies, and its footer. The first page
 * (isAppend false) starts with the title row.
 */
object PostCommendDataConverter {
    private const val PREVIEW_REPLIES = 2

    @JvmStatic
    fun convertPostCommendMainData(data: PostCommendBean, fid: Int, isAppend: Boolean): MutableList<BaseNode> {
        val nodes = mutableListOf<BaseNode>()
        if (!isAppend) nodes.add(PostCommendTitleInfo(data.total))
        data.records?.forEach { comment ->
            nodes.add(PostCommendInfo(comment))
            val replies = comment.replyList
            if (!replies.isNullOrEmpty()) {
                nodes.add(
                    PostCommendReplyListInfo(
                        tid = comment.tid,
                        id = comment.id,
                        fid = fid,
                        data = comment,
                        replyList = replies.take(PREVIEW_REPLIES).map { PostCommendReplyInfo(it) },
                        total = maxOf(comment.replyNum, replies.size),
                        commendName = comment.authorUname
                    )
                )
            }
            nodes.add(PostCommendFooterInfo(comment.tid, comment.id, fid, comment, comment.replyNum))
        }
        return nodes
    }
}
