package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.CardBean
import com.ld.game.model.IRecommendInfo

/**
 * The row of function icons ("functionDistrict", view type 9). [id] is the section's aboutid.
 */
data class KingKongInfo(
    val id: Int,
    val list: MutableList<CardBean>?,
) : BaseNode(), IRecommendInfo {
    override val childNode: MutableList<BaseNode>?
        get() = null

    override val recommItemType: Int
        get() = 9
}
