/*
 * A recommendation-list section of games that expands into the game entries as its child nodes,
 * optionally capped at three, with listdesc as its title. The title's "more" action opens the
 * classify-more page for this section's aboutid and listdesc. recommItemType is fixed at 6.
 */
package com.ld.game.recom.model

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.constant.PageConfig
import com.ld.game.model.IRecommendInfo
import com.ld.game.model.ITitleSectionInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

data class GameSectionRecommendInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    override val listdesc: String?,
    val status: Boolean,
    override val aboutid: String?,
    val size: Int,
    val platform: String?,
    val games: MutableList<RecommGameInfoBean>?,
    val showMore: Boolean = true,
    val maxThreeItem: Boolean = false,
) : BaseNode(), IRecommendInfo, ITitleSectionInfo {
    override val childNode: MutableList<BaseNode>?
        get() {
        // Without the cap, the games list itself is returned by cast. With the cap, a new list of
        // indices 0 to 2 is returned, so 5 games give 3 children.
        return if (!maxThreeItem) {
            games as MutableList<BaseNode>?
        } else {
            // 最多只展示前三个
            games?.filterIndexed { index, recommGameInfoBean -> index < 3 } as MutableList<BaseNode>?
        }
    }

    override val recommItemType: Int
        get() {
        return 6
    }

    override val titleSection: String
        get() {
        return listdesc ?: ""
    }

    /**
     * For example, 4 games give true and 3 give false. A null games list counts as 0, so it gives
     * false.
     */
    override val isShowMore: Boolean
        get() = showMore && (games?.size ?: 0) > 3

    override fun onClickTitleMore(context: Context, view: View) {
        try {
            // A non-numeric aboutid makes toInt throw NumberFormatException, which the catch hands
            // to MethodExceptionHandler, so no page opens. A null aboutid passes a null common_id.
            ApplicationUtils.getGameModelInterface().fragmentContainerActivityJumpPage(
                context,
                PageConfig.CLASSIFY_MORE_PAGE,
                Pair("common_id", aboutid?.toInt()),
                Pair("common_title", listdesc)

            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
