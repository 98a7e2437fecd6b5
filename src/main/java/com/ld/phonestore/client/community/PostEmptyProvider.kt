/*
 * Supplies the placeholder row for node view type 0, inflating empty_layout with no binding. The
 * convert and onViewHolderCreated bodies are empty try blocks, so the row shows the layout exactly
 * as inflated. PostDetailAdapterV2 registers it as a full-span provider.
 */
package com.ld.phonestore.client.community

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 占位视图
 */
class PostEmptyProvider : BaseNodeProvider() {
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.empty_layout
    }
}
