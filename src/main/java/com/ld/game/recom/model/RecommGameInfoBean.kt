package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.GameInfoBean
import com.ld.game.model.IRecommendInfo

/**
 * One game card of the home list (view type 3). [fid] is the section id used for reports;
 * [isCount] marks games of "game&card" sections (cards with media); [isAdType] shows the download/size/gift row
 * instead of the comment.
 */
data class RecommGameInfoBean(
    val fid: Int,
    val game: GameInfoBean,
    val isCount: Boolean = false,
    val isAdType: Boolean = false,
) : BaseNode(), IRecommendInfo {
    /** Cards of "game&card" sections show the game's video (or picture) under the title. */
    val showVideo: Boolean
        get() = isCount

    override val childNode: MutableList<BaseNode>?
        get() = null

    override val recommItemType: Int
        get() = 3
}
