package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.CardBean
import com.ld.game.model.IRecommendInfo

/**
 * A "media" section (view type 14): one picture or video tile, or a banner of several.
 */
data class BannerTileRecommendInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    val listdesc: String?,
    val status: Boolean,
    val aboutid: String?,
    val size: Int,
    val platform: String?,
    val bannerlist: List<CardBean>?,
) : BaseNode(), IRecommendInfo {
    override val childNode: MutableList<BaseNode>?
        get() = null

    override val recommItemType: Int
        get() = 14
}
