package com.ld.phonestore.client.community.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.client.community.IPostDetailInfo
import com.ld.phonestore.client.community.IPostDetailViewType
import com.ld.phonestore.network.entry.PostCommendBean

/**
 * The footer of a comment (likes, reply count) of post plateId in forum fid.
 */
class PostCommendFooterInfo(
    val plateId: Int,
    val commentId: Int,
    val fid: Int,
    val commentData: PostCommendBean.Commend,
    val totalCommendCount: Int
) : BaseNode(), IPostDetailInfo {
    override val childNode: MutableList<BaseNode>? = null
    override fun getRecommItemType(): Int = IPostDetailViewType.COMMEND_FOOTER_VIEW_TYPE
}
