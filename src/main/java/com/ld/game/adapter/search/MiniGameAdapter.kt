/*
 * Binds mini-game search results into a horizontal row of icons with names. Each bind sets the
 * item's margins from its position in data, loads the icon, shows a WeChat badge for game type 2,
 * and attaches a click listener that opens the game through the game model interface. Any
 * exception, during binding or on click, is passed to MethodExceptionHandler.
 */
package com.ld.game.adapter.search

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.SearchInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class MiniGameAdapter : BaseQuickAdapter<SearchInfo.MiniGameInfo, BaseViewHolder>(R.layout.item_item_mini_game) {
    override fun convert(holder: BaseViewHolder, item: SearchInfo.MiniGameInfo) {
        try {
            // Position is looked up from the item itself, so the margins depend on where that item
            // sits in data at bind time.
            val itemPosition = getItemPosition(item)
            //紧凑布局 marginLeft 12  marginRight 16
            if (itemPosition == 0) {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                    leftMargin = UIUtil.dip2px(context, 16)
                    rightMargin = 0
                }

            } else if (itemPosition == data.size - 1) {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                    leftMargin = UIUtil.dip2px(context, 12)
                    rightMargin = UIUtil.dip2px(context, 16)
                }
            } else {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                    leftMargin = UIUtil.dip2px(context, 12)
                    rightMargin = 0
                }
            }
            GlideUtils.displayGameIcon(
                    item?.appIcon, holder.getView(R.id.imageGame), 12
            )
            holder.getView<View>(R.id.imageWechat).visibility = if (item.gameType == 2) View.VISIBLE else View.GONE
            holder.setText(R.id.tvName, item.appName)
            holder.itemView.setOnClickListener {
                try {
                    // Type 1 opens a regular mini-game and type 2 a WeChat one; any other type
                    // ignores the click.
                    if (item.gameType == 1) {
                        ApplicationUtils.getGameModelInterface().jumpMiniGame(context, item.appId)
                    } else if (item.gameType == 2) {
                        ApplicationUtils.getGameModelInterface().jumpWeChatMiniGame(context, item!!.appId, item.appidLink, 5, item.appName)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
