package com.ld.game.recom.model

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.constant.PageConfig
import com.ld.game.entry.LeiFenRecommBean
import com.ld.game.model.IRecommendInfo
import com.ld.game.model.ITitleSectionInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * The articles/posts section (listname "article&img&log"): a title row and the article cards;
 * "more" opens the section's full list.
 */
data class LeiFenRecommInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    override val listdesc: String?,
    val status: Boolean,
    override val aboutid: String?,
    val size: Int,
    val platform: String?,
    val articles: List<LeiFenRecommBean>?,
) : BaseNode(), IRecommendInfo, ITitleSectionInfo {

    override val childNode: MutableList<BaseNode>?
        get() = mutableListOf(AllSubjects2(aboutid, articles))

    override val recommItemType: Int
        get() = 6

    override val titleSection: String
        get() = listdesc ?: ""

    override val isShowMore: Boolean
        get() = (articles?.size ?: 0) > 0

    override val marginTop: Int
        get() = 20

    override fun onClickTitleMore(context: Context, view: View) {
        try {
            ApplicationUtils.getGameModelInterface().fragmentContainerActivityJumpPage(
                context,
                PageConfig.XIAOBIAN_MORE_PAGE,
                Pair("common_id", aboutid?.toIntOrNull() ?: id),
                Pair("common_url", listname ?: ""),
                Pair("common_title", listdesc ?: "")
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
