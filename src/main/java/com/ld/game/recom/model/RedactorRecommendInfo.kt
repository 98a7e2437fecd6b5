package com.ld.game.recom.model

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.constant.PageConfig
import com.ld.game.entry.RecommendDataBean
import com.ld.game.model.IRecommendInfo
import com.ld.game.model.ITitleSectionInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * The editors' subjects section (小编推荐, listname "subject"): a title row and the subject cards;
 * "more" opens the subject list.
 */
data class RedactorRecommendInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    override val listdesc: String?,
    val status: Boolean,
    override val aboutid: String?,
    val size: Int,
    val platform: String?,
    val subject: List<RecommendDataBean.DataDTO.SubjectsDTO>?,
) : BaseNode(), IRecommendInfo, ITitleSectionInfo {

    override val childNode: MutableList<BaseNode>?
        get() = mutableListOf(AllSubjects(aboutid, subject))

    override val recommItemType: Int
        get() = 6

    override val titleSection: String
        get() = listdesc ?: ""

    override val isShowMore: Boolean
        get() = (subject?.size ?: 0) > 0

    override val marginTop: Int
        get() = 20

    override fun onClickTitleMore(context: Context, view: View) {
        try {
            ApplicationUtils.getGameModelInterface().fragmentContainerActivityJumpPage(
                context,
                PageConfig.XIAOBIAN_MORE_PAGE,
                Pair("common_id", aboutid?.toIntOrNull() ?: 0),
                Pair("common_title", listdesc ?: "")
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
