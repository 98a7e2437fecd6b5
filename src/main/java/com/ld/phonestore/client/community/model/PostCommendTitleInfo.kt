package com.ld.phonestore.client.community.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.client.community.IPostDetailInfo
import com.ld.phonestore.client.community.IPostDetailViewType

/** The "comments" title row above the comments (total: the number of comments). */
class PostCommendTitleInfo(val total: Int) : BaseNode(), IPostDetailInfo {
    override val childNode: MutableList<BaseNode>? = null
    override fun getRecommItemType(): Int = IPostDetailViewType.COMMEND_TITLE_VIEW_TYPE
}
