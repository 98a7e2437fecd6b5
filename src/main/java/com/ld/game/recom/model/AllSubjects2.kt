/*
 * A leaf node in the recommendation list that carries LeiFenRecommBean entries for one aboutId.
 * childNode is always null, and recommItemType is fixed at 10.
 */
package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.LeiFenRecommBean
import com.ld.game.model.IRecommendInfo

/**
 * Describe: 分类专题 图标
 */
data class AllSubjects2(
    val aboutId: String?,
    var subjects: List<LeiFenRecommBean>?,
) : BaseNode(), IRecommendInfo {

    override val childNode: MutableList<BaseNode>?
        get() {
        return null
    }

    override val recommItemType: Int
        get() {
        return 10
    }
}
