package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.GameInfoBean
import com.ld.game.model.IRecommendInfo

/**
 * The card pager of the legend games section (view type 15).
 */
data class LegendGamePkgInfo(
    val game: List<GameInfoBean>?,
    val style: Int,
    val aboutId: Int,
) : BaseNode(), IRecommendInfo {
    override val childNode: MutableList<BaseNode>?
        get() = null

    override val recommItemType: Int
        get() = 15
}
