package com.ld.cloud.sdk.base.bean.section

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.cloud.sdk.base.bean.UploadFileInfo

/**
 * One app or package row of the upload-app list, with its index in its group.
 */
class UploadAppSecondNode(
    val uploadApkInfo: UploadFileInfo?,
    val position: Int
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
