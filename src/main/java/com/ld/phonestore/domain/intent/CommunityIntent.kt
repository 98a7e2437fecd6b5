package com.ld.phonestore.domain.intent

import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.data.const_.PostCommendListSort
import com.ld.phonestore.network.entry.FindInfoBean
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.entry.PostCommendBean
import com.ld.phonestore.network.entry.PostDetailContentBean

/**
 * Forum (community / university) intents; data stays null when a request failed.
 */
sealed class CommunityIntent {
    data class GetHomeData(val data: List<RecommendDataBean.DataDTO>? = null) : CommunityIntent()

    /** Whether there are unread forum messages. */
    data class NoticeMessage(val redDotVisible: Boolean = false) : CommunityIntent()

    data class GetFindInfoBean(val data: FindInfoBean? = null) : CommunityIntent()

    /** The sub-plates of forum plateId. */
    data class GetPlateInfoIntent(val plateId: Int, val type: Int = 0, val data: List<PlateBean>? = null) :
        CommunityIntent()

    data class GetPlateHotPostIntent(val plateId: Int, val data: List<PlateBean>? = null) : CommunityIntent()

    data class GetCanSendPostIntent(val plateId: Int, val data: Boolean? = null) : CommunityIntent()

    /** Whether the user passed the basic campus certification. */
    data class CheckCertification(val have: Boolean = false) : CommunityIntent()

    data class GetPostData(val postId: Int, val data: PostDetailContentBean? = null) : CommunityIntent()

    data class GetPostCommendListData(
        val postId: Int,
        val isRefresh: Boolean,
        val sort: PostCommendListSort,
        val pageSize: Int,
        val currentPage: Int,
        val data: PostCommendBean? = null
    ) : CommunityIntent()

    /** The replies of one comment. */
    data class GetPostCommentDetail(
        val postId: Int,
        val commentId: Int,
        val desc: Boolean,
        val size: Int,
        val current: Int,
        val addData: Boolean,
        val data: PostCommendBean? = null
    ) : CommunityIntent()

    data class GetPostCommentId(
        val commentId: Int,
        val postId: Int,
        val addData: Boolean = false,
        val data: PostCommendBean.Commend? = null
    ) : CommunityIntent()

    /** Switches the university page to page p. */
    data class ChangePage(val p: Int) : CommunityIntent()

    /** Opens the certification page. */
    class Authentication : CommunityIntent()
}
