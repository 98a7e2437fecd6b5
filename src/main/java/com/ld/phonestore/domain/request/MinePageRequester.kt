package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.game.entry.HotDataBean
import com.ld.phonestore.data.repo.MinePageRequesterAvatarImageUploadCallback
import com.ld.phonestore.data.repo.MinePageRequesterGlobalDataCallback
import com.ld.phonestore.data.repo.MinePageRequesterMsgListCallback
import com.ld.phonestore.data.repo.MinePageRequesterMyPackageCallback
import com.ld.phonestore.data.repo.MinePageRequesterNewMyPackageCallback
import com.ld.phonestore.domain.intent.MinePageIntent
import com.ld.phonestore.network.ApiManager
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.entry.info.AccountMsgInfo
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the mine page intents over the account SDK and ApiManager.
 */
class MinePageRequester : MviDispatcher<MinePageIntent>() {
    private val account: AccountApiImpl get() = AccountApiImpl.getInstance()

    override suspend fun onHandle(event: MinePageIntent) {
        when (event) {
            is MinePageIntent.GetMyPackage -> {
                val r = suspendCancellableCoroutine<Result<List<PackageResultInfo.DataBean.ReceivedlistBean>>?> {
                    account.getMyPackage(MinePageRequesterMyPackageCallback(it))
                }
                sendResult(event.copy(result = r?.getOrNull()))
            }
            is MinePageIntent.GetNewMyPackage -> {
                val r = suspendCancellableCoroutine<Result<List<PackageResultInfo.DataBean.ReceivedlistBean>>?> {
                    account.getNewMyPackage(MinePageRequesterNewMyPackageCallback(it))
                }
                sendResult(event.copy(result = r?.getOrNull()))
            }
            is MinePageIntent.GetMsgList -> {
                val r = suspendCancellableCoroutine<Result<List<AccountMsgInfo>>?> {
                    account.getMsgList(MinePageRequesterMsgListCallback(it))
                }
                sendResult(event.copy(result = r?.getOrNull()))
            }
            is MinePageIntent.OnAvatarImageUpload -> {
                val r = suspendCancellableCoroutine<ApiResponse<Int>?> {
                    account.onAvatarImageUpload(event.path, MinePageRequesterAvatarImageUploadCallback(it))
                }
                sendResult(event.copy(result = r))
            }
            is MinePageIntent.GetGlobalData -> {
                val r = suspendCancellableCoroutine<Result<HotDataBean>?> {
                    ApiManager.getInstance().getGlobalData(null, event.uid, MinePageRequesterGlobalDataCallback(it))
                }
                sendResult(event.copy(result = r?.getOrNull()))
            }
            is MinePageIntent.SignTaskReported -> ApiManager.getInstance().signTaskReported(null, event.taskType)
        }
    }
}
