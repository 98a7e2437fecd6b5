/*
 * Feeds the received gift list from a PackageCallback into a waiting coroutine; a non-null list,
 * even an empty one, becomes an inner success, and only null becomes an inner failure.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.listener.PackageCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * 我的礼包
 */
internal class MinePageRequesterMyPackageCallback(
    private val c: CancellableContinuation<in Result<List<PackageResultInfo.DataBean.ReceivedlistBean>>?>
) : PackageCallback {
    override fun callback(mList: List<PackageResultInfo.DataBean.ReceivedlistBean>?) {
        // runCatching keeps exceptions from resumeWith, such as a repeated callback resuming
        // twice, out of the SDK's call stack and hands them to MethodExceptionHandler.
        kotlin.runCatching {
            when {
                mList != null -> c.resumeWith(Result.success(Result.success(mList)))
                else -> c.resumeWith(Result.success(Result.failure(Exception())))
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

}
