/*
 * Bridges PackageCallback to a coroutine: the received list resumes the continuation as
 * Result.success(Result.success(list)), or as an inner failure with a bare Exception when the list
 * is null.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.listener.PackageCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * 新的我的礼包
 */
internal class MinePageRequesterNewMyPackageCallback(
    private val c: CancellableContinuation<in Result<List<PackageResultInfo.DataBean.ReceivedlistBean>>?>
) : PackageCallback {
    override fun callback(mList: List<PackageResultInfo.DataBean.ReceivedlistBean>?) {
        // Resume errors, such as a second callback on a continuation already resumed, are caught
        // and forwarded to MethodExceptionHandler.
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
