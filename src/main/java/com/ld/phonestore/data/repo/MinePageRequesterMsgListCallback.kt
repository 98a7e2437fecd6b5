/*
 * Wraps the message listener for a coroutine: the message list comes back inside an inner Result,
 * a null list becomes an inner failure carrying a bare Exception, and the outer Result stays
 * successful.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.AccountMsgInfo
import com.ld.sdk.account.listener.MsgListener
import kotlinx.coroutines.CancellableContinuation

/**
 * 消息数据的回调
 */
internal class MinePageRequesterMsgListCallback(
    private val c: CancellableContinuation<in Result<List<AccountMsgInfo>>?>
) : MsgListener {
    override fun callback(mList: List<AccountMsgInfo>?) {
        // Errors raised while resuming, for instance resuming twice, are caught and sent to
        // MethodExceptionHandler.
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
