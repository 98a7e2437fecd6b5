package com.ld.game.recom.model

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.model.IRecommendInfo
import com.ld.game.model.ITitleSectionInfo
import com.ld.game.entry.GameInfoBean
import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * A section of game cards to book, test or play (listname "game&subscribe", "game&test",
 * "game&popular"): a title row and one card pager of style [type].
 */
data class RecommSubscribeInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    override val listdesc: String?,
    val status: Boolean,
    override val aboutid: String?,
    val size: Int,
    val platform: String?,
    val imgs: List<GameInfoBean>?,
    val withHeadPadding: Boolean = false,
    val type: Int = 0,
) : BaseNode(), IRecommendInfo, ITitleSectionInfo {

    override val childNode: MutableList<BaseNode>?
        get() = mutableListOf(RecommSubscribeGamePkgInfo(imgs, type, aboutid?.toIntOrNull() ?: 0))

    override val recommItemType: Int
        get() = 6

    override val titleSection: String
        get() = listdesc ?: ""

    override val isShowMore: Boolean
        get() = !imgs.isNullOrEmpty()

    override val marginTop: Int
        get() = if (withHeadPadding) 20 else 0

    override fun onClickTitleMore(context: Context, view: View) {
        try {
            ApplicationUtils.getGameModelInterface().jumpMoreGame(
                context, 0,
                Pair("id", aboutid?.toIntOrNull() ?: id),
                Pair("attr", listname ?: ""),
                Pair("title", listdesc ?: ""),
                Pair("type", type)
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
