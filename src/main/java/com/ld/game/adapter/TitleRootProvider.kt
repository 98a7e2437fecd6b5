/*
 * Renders section-header nodes of view type 6 from ITitleSectionInfo: the title text, a show-more
 * control toggled by isShowMore, and a top margin taken from marginTop in dp. Clicks on the more
 * control are handed to the node's own onClickTitleMore along with the view's context.
 */
package com.ld.game.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.model.ITitleSectionInfo
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class TitleRootProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() {
        return R.layout.recomm_title_view
    }

    override val itemViewType: Int
        get() {
        return 6
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val data = item as ITitleSectionInfo
            helper.setText(R.id.item_name, data.titleSection)
            helper.setVisible(R.id.show_more, data.isShowMore)
            val layoutParams =
                helper.getView<LinearLayout>(R.id.root).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = DeviceUtils.dip2px(context, data.marginTop)
            val moreLl = helper.getView<View>(R.id.show_more)
            // Set again on every bind, so a recycled header always calls back into the node it
            // currently shows.
            moreLl.setOnClickListener {
                try {
                    val mContext = moreLl.context
                    data.onClickTitleMore(mContext, moreLl)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
