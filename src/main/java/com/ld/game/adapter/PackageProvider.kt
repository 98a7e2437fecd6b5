/*
 * Binds a game row that shows the game's name, optional reservation time, labels and icon, plus a
 * gift-package section shown only when packages exist. A tap on the row opens the game's details
 * screen with the game id. Both methods cast the node to GamesDTO, and any error is passed to
 * MethodExceptionHandler.
 */
package com.ld.game.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.RecommendDataBean
import com.ld.game.utils.LdChangeUtils
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

class PackageProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.gift_game_item

    /**
     * The row tap opens the details screen using only the game id. A node that is not a GamesDTO
     * fails the cast and is reported instead.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        item: BaseNode,
        position: Int
    ) {
        try {
            val gamesDTO = item as RecommendDataBean.DataDTO.GamesDTO
            GameDetailsActivity.jumpDetailsActivity(context, gamesDTO.id)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val itemData = item as RecommendDataBean.DataDTO.GamesDTO
            val gift_all = helper.getView<LinearLayout>(R.id.gift_all)
            val show_gift_button = helper.getView<LinearLayout>(R.id.show_gift_button)
            val gift_list = helper.getView<RecyclerView>(R.id.gift_list)
            helper.setText(R.id.title_text_id, itemData.gamename)
            // Only a non-empty reser_time sets this text. Otherwise the text is cleared.
            if (itemData.reser_time != null && itemData.reser_time.length > 0) {
                // The separator is added after the time, so the label reads as the time followed
                // by " | " before the text that comes next.
                helper.setText(R.id.top_type, itemData.reser_time + " | ")
            } else {
                helper.setText(R.id.top_type, "")
            }
            LdChangeUtils.setClassifyLabel(
                "", itemData.app_type_list, helper.getView(R.id.label_layout),
                context, true
            )
            GlideUtils.displayGameImage(itemData.game_slt_url, helper.getView(R.id.icon_img))
            // A null or empty packageInfos hides both the gift section and its button. With three
            // packages, the count text becomes "3个礼包".
            if (itemData.packageInfos != null && itemData.packageInfos.size > 0) {
                gift_all.visibility = View.VISIBLE
                show_gift_button.visibility = View.VISIBLE
                helper.setText(R.id.gift_num, itemData.packageInfos.size.toString() + "个礼包")
                // A new layout manager and a new RcGiftAdapter are created on each bind, so the
                // list always shows this item's packages and never a recycled holder's packages.
                gift_list.layoutManager = LinearLayoutManager(context)
                val rcGiftAdapter = RcGiftAdapter(itemData.packageInfos, 1, true, 1)
                gift_list.adapter = rcGiftAdapter
            } else {
                gift_all.visibility = View.GONE
                show_gift_button.visibility = View.GONE
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
