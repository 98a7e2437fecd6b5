/*
 * Binds mini-game search results as a vertical list of rows showing icon, name, description and a
 * tag line. Tags arrive as one comma-separated string and are shown joined with middle dots, then
 * trimmed once the view has been laid out. The row's action button is hidden, a WeChat badge marks
 * game type 2, and clicks open the game as in MiniGameAdapter but with 6 instead of 5 as the
 * fourth argument.
 */
package com.ld.game.adapter.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.SearchInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class MiniGameAdapter2 : BaseQuickAdapter<SearchInfo.MiniGameInfo, BaseViewHolder>(R.layout.item_game) {
    /**
     * Joins the tags with " · ", so ["RPG", "Puzzle", "Idle"] gives "RPG · Puzzle · Idle", and an
     * empty list gives an empty string.
     */
    private fun getText(stringList: MutableList<String>): String {
        val buffer = StringBuffer()
        for (i in stringList.indices) {
            if (i != stringList.size - 1) {
                buffer.append(stringList[i])
                buffer.append(" · ")
            } else {
                buffer.append(stringList[i])
            }
        }
        return if (buffer.isNotEmpty()) {
            buffer.toString()
        } else {
            ""
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchInfo.MiniGameInfo) {
        try {
            val itemPosition = getItemPosition(item)
            holder.getView<View>(R.id.item).run {
                (this.layoutParams as ViewGroup.MarginLayoutParams).run {
                    // The first row gets a 12dp top margin and every later row 8dp.
                    if (itemPosition == 0) {
                        topMargin = UIUtil.dip2px(context, 12)
                    } else {
                        topMargin = UIUtil.dip2px(context, 8)
                    }
                }
            }
            GlideUtils.displayGameIcon(
                    item.appIcon, holder.getView(R.id.imageGame), 12
            )
            holder.setText(R.id.tvTitle, item.appName)
            holder.setText(R.id.tvSec, item.appDesc)
            holder.getView<TextView>(R.id.tvThird).run {
                item.tag?.let { tag ->
                    val split = tag.split(",").toMutableList()

                    text = getText(split)
                    // Drop trailing tags until the joined text fits the view width
                    post {
                        try {
                            // The width is only known after layout, hence the post. If
                            // ["A","B","C"] is too wide, one pass removes C and re-measures "A ·
                            // B". An emptied list yields empty text of width 0, which ends the
                            // loop.
                            while (width < paint.measureText(text.toString())) {
                                if (split.isNotEmpty()) {
                                    split.removeLast()
                                }
                                text = getText(split)
                            }
                            text = text.toString()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } ?: apply {
                    // A null tag clears the text so that a recycled holder does not keep the
                    // previous row's tags.
                    text = ""
                }
            }
            holder.getView<View>(R.id.btn).visibility = View.GONE
            holder.getView<View>(R.id.imageWechat).visibility = if (item.gameType == 2) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.tv).visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                try {
                    if (item.gameType == 1) {
                        ApplicationUtils.getGameModelInterface().jumpMiniGame(context, item.appId)
                    } else if (item.gameType == 2) {
                        ApplicationUtils.getGameModelInterface().jumpWeChatMiniGame(context, item!!.appId, item.appidLink, 6, item.appName)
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
