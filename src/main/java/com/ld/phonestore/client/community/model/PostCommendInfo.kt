package com.ld.phonestore.client.community.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.client.community.IPostDetailInfo
import com.ld.phonestore.client.community.IPostDetailViewType
import com.ld.phonestore.network.entry.PostCommendBean

/** The comment row (author, text, first image). */
class PostCommendInfo(val bean: PostCommendBean.Commend?) : BaseNode(), IPostDetailInfo {
    override val childNode: MutableList<BaseNode>? = null
    override fun getRecommItemType(): Int = IPostDetailViewType.COMMEND_VIEW_TYPE
}
