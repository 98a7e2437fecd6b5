package com.ld.cloud.sdk.base.bean.section

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A group header of the upload-app list ("installed (3)", "not installed (2)"), expandable.
 */
class UploadAppRootNode(
    override val childNode: MutableList<BaseNode>?,
    val title: String
) : BaseExpandNode() {
    init {
        isExpanded = true
    }
}
