/*
 * A leaf node in the recommendation list that carries subject entries for one aboutId. Its
 * childNode is always null, so it never expands, and recommItemType is fixed at 5.
 */
package com.ld.game.recom.model

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.RecommendDataBean
import com.ld.game.model.IRecommendInfo

/**
 * Describe: 分类专题 图标
 */
data class AllSubjects(
    val aboutId: String?,
    var subjects: List<RecommendDataBean.DataDTO.SubjectsDTO>?,
    val styles: Int = 0  // 0宫格 1列表形式
) : BaseNode(), IRecommendInfo {

    override val childNode: MutableList<BaseNode>?
        get() {
        return null
    }

    override val recommItemType: Int
        get() {
        return 5
    }
}
