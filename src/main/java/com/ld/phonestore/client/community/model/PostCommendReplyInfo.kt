package com.ld.phonestore.client.community.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.network.entry.PostCommendBean

/** One reply shown under a comment (inside PostCommendReplyListInfo). */
class PostCommendReplyInfo(val bean: PostCommendBean.Commend) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
