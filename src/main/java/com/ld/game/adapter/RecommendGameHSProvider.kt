/*
 * Shows a RecommendGameVerticalInfoBean node as a horizontally scrolling list of games. Each
 * holder builds its own RecommGameHsAdapter and horizontal LinearLayoutManager once, in
 * onViewHolderCreated. convert then sets the adapter's mFid and replaces its data with the node's
 * game list through setNewInstance. Nodes reach here through itemViewType 8.
 */
package com.ld.game.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.recom.model.RecommendGameHSInfo
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class RecommendGameHSProvider : BaseNodeProvider() {
    override val layoutId = R.layout.recommend_game_item

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            super.onViewHolderCreated(viewHolder, viewType)
            val contentRc = viewHolder.getView<RecyclerView>(R.id.content_rc)
            val mAdapter = RecommGameHsAdapter()
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            contentRc.layoutManager = layoutManager
            contentRc.adapter = mAdapter
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val info = item as RecommendGameHSInfo.RecommendGameVerticalInfoBean
            // Throws and is caught if onViewHolderCreated failed before setting the adapter.
            val mAdapter =  helper.getView<RecyclerView>(R.id.content_rc).adapter as RecommGameHsAdapter
            // Set before the new list so that tiles bound from it carry this node's fid.
            mAdapter.mFid = info.fid
            mAdapter.setNewInstance(info.game)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override val itemViewType: Int
        get() {
        //这个 ItemViewType 就是 provider 的唯一表识，必须要实现
        return 8
    }
}
