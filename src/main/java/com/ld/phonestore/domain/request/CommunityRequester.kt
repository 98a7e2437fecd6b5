package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.CanSendPostResultCallback
import com.ld.phonestore.data.repo.CertificationInfoCallback
import com.ld.phonestore.data.repo.FindInfoBeanCallback
import com.ld.phonestore.data.repo.HomeDataCallback
import com.ld.phonestore.data.repo.NoticeMessageNewCallback
import com.ld.phonestore.data.repo.PlateDataCallback
import com.ld.phonestore.data.repo.PlateHotPostDataCallback
import com.ld.phonestore.data.repo.PostCommendListDataCallback
import com.ld.phonestore.data.repo.PostCommentDetailCallback
import com.ld.phonestore.data.repo.PostCommentIdCallback
import com.ld.phonestore.data.repo.PostDataCallback
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.network.ApiManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the forum intents over ApiManager; page switches are handed back as they are.
 */
class CommunityRequester : MviDispatcher<CommunityIntent>() {
    private val api: ApiManager get() = ApiManager.getInstance()

    override suspend fun onHandle(event: CommunityIntent) {
        when (event) {
            is CommunityIntent.GetHomeData -> {
                val r = suspendCancellableCoroutine { api.getCommunityHomeData(null, HomeDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.NoticeMessage -> {
                val r = suspendCancellableCoroutine { api.getNoticeMessage(null, NoticeMessageNewCallback(it)) }
                sendResult(event.copy(redDotVisible = r.getOrNull()?.let { it.praiseNumber + it.postNumber > 0 } == true))
            }
            is CommunityIntent.GetFindInfoBean -> {
                val r = suspendCancellableCoroutine { api.getFindInfo(null, FindInfoBeanCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.GetPlateInfoIntent -> {
                val r = suspendCancellableCoroutine { api.getPlateInfo(null, event.plateId, event.type, PlateDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.GetPlateHotPostIntent -> {
                val r = suspendCancellableCoroutine { api.getPlateHotPost(null, event.plateId, PlateHotPostDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.GetCanSendPostIntent -> {
                val r = suspendCancellableCoroutine { api.canSendPost(null, event.plateId, CanSendPostResultCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.CheckCertification -> {
                val r = suspendCancellableCoroutine { api.getCertificationInfo(CertificationInfoCallback(it)) }
                sendResult(event.copy(have = r.getOrNull() == true))
            }
            is CommunityIntent.GetPostData -> {
                val r = suspendCancellableCoroutine { api.getPostData(null, event.postId, PostDataCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.GetPostCommendListData -> {
                val r = suspendCancellableCoroutine {
                    api.getPostCommendList(null, event.postId, event.sort.value, event.pageSize, event.currentPage,
                        PostCommendListDataCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.GetPostCommentDetail -> {
                val r = suspendCancellableCoroutine {
                    api.getPostCommentDetail(null, event.postId, event.commentId, event.desc, event.size, event.current,
                        PostCommentDetailCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.GetPostCommentId -> {
                val r = suspendCancellableCoroutine { api.getPostComment(null, event.commentId, PostCommentIdCallback(it)) }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CommunityIntent.ChangePage -> sendResult(event)
            is CommunityIntent.Authentication -> sendResult(event)
        }
    }
}
