package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.GameInfoBean
import com.ld.game.model.IRecommendInfo

/**
 * The card pager of a subscribe/test/popular section (view type 7). [style] is the section style
 * (RecommendDataConverter's *_STYLE), [aboutId] the section id for reports.
 */
data class RecommSubscribeGamePkgInfo(
    val game: List<GameInfoBean>?,
    val style: Int,
    val aboutId: Int,
) : BaseNode(), IRecommendInfo {
    override val childNode: MutableList<BaseNode>?
        get() = null

    override val recommItemType: Int
        get() = 7
}
