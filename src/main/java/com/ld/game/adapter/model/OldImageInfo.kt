/*
 * Data node for one recommend-list section that carries a list of old images. It reports recommend
 * item type 13 and has no child nodes, so it renders as a single leaf entry.
 */
package com.ld.game.adapter.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.OldImage
import com.ld.game.model.IRecommendInfo

data class OldImageInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    val listdesc: String?,
    val status: Boolean,
    val aboutid: String?,
    val size: Int,
    val platform: String?,
    val oldimgs: List<OldImage>?,
) : BaseNode(), IRecommendInfo {
    override val childNode: MutableList<BaseNode>?
        get() = null

    override val recommItemType: Int
        get() = 13
}
