/*
 * Supplies a node-list row of view type 15 that hosts a pager of game cards. Each row holder
 * builds its pager adapter once, when the holder is created. convert then only feeds the node's
 * games, style and aboutId into that adapter.
 */
package com.ld.game.adapter

import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.recom.model.LegendGamePkgInfo
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class LegendProvider() : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 15
    override val layoutId: Int
        get() = R.layout.look_forward_new_game

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            super.onViewHolderCreated(viewHolder, viewType)
            val viewPager = viewHolder.getView<ViewPager2>(R.id.viewPager2)
            (viewPager.getChildAt(0) as RecyclerView).apply {
                setPadding(0, 0, UIUtil.dip2px(context, 55), 0)
                clipToPadding = false
            }
            // One adapter per holder, so convert reuses it instead of creating one on each bind.
            viewPager.adapter = LegendCardAdapter()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            // A node of any other type throws here and goes to the handler, leaving the pager
            // unchanged.
            val irtItem = item as LegendGamePkgInfo
            // Null if onViewHolderCreated failed before the adapter was set; the ?. call then
            // skips the update.
            val adapter = helper.getView<ViewPager2>(R.id.viewPager2).adapter as LegendCardAdapter?
            adapter?.setBeans(irtItem.game?.toList(), (item as LegendGamePkgInfo).style, irtItem.aboutId)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
