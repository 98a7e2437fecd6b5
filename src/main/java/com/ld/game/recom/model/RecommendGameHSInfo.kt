package com.ld.game.recom.model

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.GameInfoBean
import com.ld.game.model.IRecommendInfo
import com.ld.game.model.ITitleSectionInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * A "game&recommended" section: a title row and one horizontal list of games.
 */
data class RecommendGameHSInfo(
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
) : BaseNode(), IRecommendInfo, ITitleSectionInfo {

    override val childNode: MutableList<BaseNode>?
        get() = mutableListOf(
            RecommendGameVerticalInfoBean(imgs?.toMutableList(), aboutid?.toIntOrNull() ?: 0)
        )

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
                Pair("title", listdesc ?: "")
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** The horizontal game list of the section (view type 8); [fid] is the section id. */
    data class RecommendGameVerticalInfoBean(
        val game: MutableList<GameInfoBean>?,
        val fid: Int,
    ) : BaseNode(), IRecommendInfo {
        override val childNode: MutableList<BaseNode>?
            get() = null

        override val recommItemType: Int
            get() = 8
    }
}
