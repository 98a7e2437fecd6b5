/*
 * Binds GameInfoBean items into a horizontal row of game tiles, each showing an icon and a name.
 * Tapping a tile opens game details with the game id and mFid. Only the last tile gets a 16dp end
 * margin. Every bind reports an "ad_display" event with the game's package, id and download URL.
 * RecommendGameHSProvider sets mFid before handing over the list, and exceptions anywhere go to
 * MethodExceptionHandler.
 */
package com.ld.game.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.GameInfoBean
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

class RecommGameHsAdapter : BaseQuickAdapter<GameInfoBean, BaseViewHolder>(R.layout.rc_game_item),
    LoadMoreModule {
    /**
     * Read only inside the click listener, so a new value also applies to tiles that were bound
     * earlier.
     */
    var mFid = 0
        set(fid) {
            try {
             field = fid
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Runs on every bind, including recycled holders. Each run replaces the click listener and
     * sends the "ad_display" report again, so reports are per bind, not per item.
     */
    override fun convert(helper: BaseViewHolder, bubble: GameInfoBean) {
        try {
            //app 图标
            GlideUtils.displayGameImage(bubble.game_slt_url, helper.getView<ImageView>(R.id.game_image))
            //app 名称
            helper.setText(R.id.game_name, bubble.gamename)
            helper.itemView.findViewById<LinearLayout>(R.id.container_ll)
                .setOnClickListener {
                    try {
                        GameDetailsActivity.jumpDetailsActivity(context, bubble.id, mFid)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            // Assumes the item root's layout params are MarginLayoutParams; a failed cast skips
            // the margin and the report.
            val mlp = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // With 5 items, only index 4 gets the 16dp margin; the else branch resets the margin
            // on recycled holders that were last before.
            if (getItemPosition(bubble) == data!!.size - 1) {
                mlp.marginEnd = UIUtil.dip2px(context, 16)
            } else {
                mlp.marginEnd = 0
            }
            ApplicationUtils.getGameModelInterface().onAdGamePvUa2("ad_display",bubble.app_package_name, bubble.id.toString(), bubble.app_download_url)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

}
