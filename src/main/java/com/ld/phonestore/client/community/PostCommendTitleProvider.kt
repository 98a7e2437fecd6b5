/*
 * Renders the comment-title row of the post detail list as node view type 4, using the
 * item_post_commend_title layout. convert casts the node to PostCommendTitleInfo and shows
 * total_count. Any throwable goes to MethodExceptionHandler, including the cast failure when a
 * node of another class reaches this provider.
 */
package com.ld.phonestore.client.community

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.client.community.model.PostCommendTitleInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

class PostCommendTitleProvider : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            // Throws ClassCastException for any other BaseNode class, and the catch below handles
            // it.
            val entity = item as PostCommendTitleInfo
            helper.getView<TextView>(R.id.total_count).visibility = View.VISIBLE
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

    /**
     * The adapter sends a node here when that node's getRecommItemType() returns 4.
     */
    override val itemViewType: Int get() {
        return 4
    }

    override val layoutId: Int get() {
        return R.layout.item_post_commend_title
    }
}
