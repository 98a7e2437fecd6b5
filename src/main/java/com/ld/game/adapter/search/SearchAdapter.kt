/*
 * Binds search results into a multi-type list in which each SearchInfo2 row's type picks its
 * layout from those registered in init. Only GAME rows are filled: an icon, a title, a comment, a
 * joined line of type labels, a download button bound with the adapter's lifecycleOwner, and a row
 * click that opens the game detail page. NOTHING and MINI_GAME rows inflate the empty layout and
 * receive no data. Any throw during binding or holder creation goes to MethodExceptionHandler
 * instead of escaping the list.
 */
package com.ld.game.adapter.search

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.SearchInfo2
import com.ld.game.utils.LdChangeUtils
import com.ld.game.widget.BlueDownloadButton
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * lifecycleOwner is handed to each bound download button through setDownloadData.
 */
class SearchAdapter(val lifecycleOwner: LifecycleOwner) : BaseMultiItemQuickAdapter<SearchInfo2, BaseViewHolder>() {
    companion object {
        const val MINI_GAME = 0
        const val GAME = 1
        const val NOTHING = -1
    }

    init {
        // Each row type must be registered here, before any item of that type is shown, so the
        // adapter has a layout to inflate for it.
        addItemType(NOTHING, R.layout.gm_empty_layout)
        addItemType(MINI_GAME, R.layout.gm_empty_layout)
        addItemType(GAME, R.layout.item_game)
    }

    override fun convert(holder: BaseViewHolder, item: SearchInfo2) {
        try {
            // Rows of type NOTHING or MINI_GAME skip all binding, so they show only the empty
            // layout.
            if (holder.itemViewType == GAME) {
                val mGameInfo = item.mGameInfo
                GlideUtils.displayGameIcon(
                    mGameInfo.game_slt_url,
                    holder.getView(R.id.imageGame),
                    12
                )
                holder.setText(R.id.tvTitle, mGameInfo.gamename)
                holder.setText(R.id.tvSec, mGameInfo.app_comment)
                holder.setText(
                    R.id.tvThird, LdChangeUtils.getLabelData(
                        mGameInfo.app_type_list, " · ", 4
                    )
                )
                // setSearchType is applied before setDownloadData on the recycled button, and the
                // last argument is always an empty string.
                holder.getView<BlueDownloadButton>(R.id.btn).apply {
                    setSearchType()
                    setDownloadData(
                        lifecycleOwner,
                        mGameInfo.id,
                        mGameInfo.game_size,
                        mGameInfo.status,
                        mGameInfo.version_code,
                        mGameInfo.app_type_list,
                        mGameInfo.app_download_url,
                        mGameInfo.gamename,
                        mGameInfo.game_slt_url,
                        mGameInfo.app_package_name,
                        ""
                    )
                }


                // Each bind replaces the previous listener, so a recycled view opens the game it
                // currently shows. An isjiuyou value of 1 becomes true, and any other value
                // becomes false.
                holder.itemView.setOnClickListener {
                    try {
                        GameDetailsActivity.jumpDetailsActivityIsJY(
                            context,
                            mGameInfo.id,
                            mGameInfo.isjiuyou == 1
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            super.onItemViewHolderCreated(viewHolder, viewType)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
