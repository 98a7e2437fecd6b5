/*
 * Turns a one-shot mini game list callback into a coroutine result: a non-null list resumes the
 * held continuation with success, and null resumes it with a failure holding a bare Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.WechatGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 小游戏列表回调
 */
internal class PlayMiniGameCallback<TYPE>(private val continuation:CancellableContinuation<Result<List<WechatGameInfo.HotGamesDTO>>>) : ResultDataCallback<List<WechatGameInfo.HotGamesDTO>> {
    override fun callback(list: List<WechatGameInfo.HotGamesDTO>?) {
		try {
			if (list!=null) {
				continuation.resume(Result.success(list))
			}else{
				// The awaiting caller sees null only as a failed Result, with no message that
				// tells causes apart.
				continuation.resume(Result.failure(Exception()))
			}
		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}
}
