/*
 * Shows a RecommSubscribeGamePkgInfo node as a ViewPager2 of game cards. Each view holder gets one
 * GamesCardAdapter, created once in onViewHolderCreated. convert only pushes the node's game list,
 * style and aboutId into that adapter via setBeans. The 55dp right padding on the pager's inner
 * RecyclerView, with clipToPadding off, lets the next card show at the edge.
 */
package com.ld.game.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.recom.model.RecommSubscribeGamePkgInfo
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 推荐内容 订阅游戏列表
 */
class RecommSubscribeProvider : BaseNodeProvider() {
    override val layoutId = R.layout.look_forward_new_game

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            super.onViewHolderCreated(viewHolder, viewType)
            val mViewPager2 = viewHolder.getView<ViewPager2>(R.id.viewPager2)
            // Relies on the ViewPager2's RecyclerView being its first child.
            val recyclerView = mViewPager2.getChildAt(0) as RecyclerView
            recyclerView.setPadding(0, 0, UIUtil.dip2px(recyclerView.context, 55), 0)
            recyclerView.clipToPadding = false
            mViewPager2.adapter = GamesCardAdapter()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        try {
            val item = data as RecommSubscribeGamePkgInfo
            // Null if onViewHolderCreated failed before setting the adapter; binding then does
            // nothing. A null game array passes a null list to setBeans.
            val defaultAdapter = helper.getView<ViewPager2>(R.id.viewPager2).adapter as GamesCardAdapter?
            if (defaultAdapter != null) {
                defaultAdapter.setBeans((data as RecommSubscribeGamePkgInfo).game?.toList(), (data as RecommSubscribeGamePkgInfo).style, item.aboutId)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Nodes whose recommItemType is 7 are routed here.
     */
    override val itemViewType: Int
        get() {
        //这个 ItemViewType 就是 provider 的唯一表识，必须要实现
        return 7
    }
}
