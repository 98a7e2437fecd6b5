package com.ld.phonestore.client.community.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.client.community.IPostDetailInfo
import com.ld.phonestore.client.community.IPostDetailViewType
import com.ld.phonestore.network.entry.PostCommendBean

/**
 * The reply preview of a comment: the first replies and their total, for post tid in forum fid.
 */
class PostCommendReplyListInfo(
    val tid: Int,
    val id: Int,
    val fid: Int,
    val data: PostCommendBean.Commend,
    val replyList: List<PostCommendReplyInfo>?,
    val total: Int,
    val commendName: String?
) : BaseNode(), IPostDetailInfo {
    override val childNode: MutableList<BaseNode>? = null
    override fun getRecommItemType(): Int = IPostDetailViewType.COMMEND_REPLY_VIEW_TYPE
}
