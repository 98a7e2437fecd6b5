/*
 * Renders a section header row showing the root node's title and an up or down arrow for its
 * expanded state, and toggles expansion when the row is tapped; errors in either step go to
 * MethodExceptionHandler instead of propagating.
 */
package com.ld.cloud.sdk.drive.adapter.node.section.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.sdk.base.bean.section.UploadAppRootNode
import com.ld.phonestore.network.method.MethodExceptionHandler

class UploadAppRootNodeProvider : BaseNodeProvider() {
    /**
     * Must stay equal to UPLOAD_APP_SECTION_ROOT so the adapter routes root nodes here.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.drive_upload_app_root_note_provider

    override fun convert(helper: BaseViewHolder, item: BaseNode) = try {
        (item as UploadAppRootNode).run {
            helper.setText(R.id.tv_install, title)

            helper.setImageResource(
                R.id.iv_install_more,
                if ((item as UploadAppRootNode).isExpanded) R.mipmap.ic_upload_up else R.mipmap.ic_upload_down
            )
        }
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 此方法用于设置item view的点击事件，具体的expand，collapse操作，框架会默认实现，
     * 如果不需要执行expand或collapse操作，则可以不重写这个方法，
     * 具体的view需要在baseViewHolder中findView.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) =
        try {
            // getAdapter() is null when the provider is not attached to an adapter, and then the
            // tap does nothing.
            getAdapter()?.expandOrCollapse(position)
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
}
