/*
 * Drives a two-level expandable list of apps offered for upload: root nodes become full-width
 * section headers and second-level nodes become selectable app rows, each drawn by its own
 * provider. getItemType routes each node to a provider by its class. When a row is tapped, the
 * second-level provider reads getSelectAppListSize to enforce its selection limit, so whoever owns
 * the adapter has to keep selectAppMap current.
 */
package com.ld.cloud.sdk.drive.adapter.node

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.section.UploadAppRootNode
import com.ld.cloud.sdk.base.bean.section.UploadAppSecondNode
import com.ld.cloud.sdk.drive.adapter.node.section.provider.UploadAppRootNodeProvider
import com.ld.cloud.sdk.drive.adapter.node.section.provider.UploadAppSecondNodeProvider
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 上传应用数据管理类
 */
class UploadAppSectionAdapter(private val selectAppChangeCallBack: UploadAppSecondNodeProvider.SelectAppChangeCallBack? = null) :
    BaseNodeAdapter() {

    companion object {
        const val UPLOAD_APP_SECTION_ROOT = 1
        const val UPLOAD_APP_SECTION_SECOND = 2
    }

    /**
     * 已选列表
     */
    var selectAppMap: Map<String, UploadFileInfo?>? = null
        set(value) = try {
            field = value
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    init {
        addFullSpanNodeProvider(UploadAppRootNodeProvider())
        addNodeProvider(UploadAppSecondNodeProvider(selectAppChangeCallBack))
    }

    /**
     * These values must equal the providers' itemViewType of 1 and 2; any other node class yields
     * -1, which matches no registered provider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int = when (data[position]) {
        is UploadAppRootNode -> UPLOAD_APP_SECTION_ROOT
        is UploadAppSecondNode -> UPLOAD_APP_SECTION_SECOND
        else -> -1
    }

    /**
     * 获取当前已选上传应用列表的大小
     */
    fun getSelectAppListSize(): Int = selectAppMap?.size ?: 0

}
