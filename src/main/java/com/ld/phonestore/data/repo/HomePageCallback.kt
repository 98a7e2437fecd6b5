/*
 * Turns a one-shot home page callback into a coroutine result: non-null info resumes the held
 * continuation with success, and null resumes it with a failure holding a bare Exception.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.WechatGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 首页结果回调
 */
internal class HomePageCallback<TYPE>(private val continuation: CancellableContinuation<Result<WechatGameInfo>>) : ResultDataCallback<WechatGameInfo> {
    override fun callback(info: WechatGameInfo?) {
		try {
			if (info != null) {
				continuation.resume(Result.success(info))
			}else{
				continuation.resume(Result.failure(Exception()))
			}
		} catch (e: Throwable) {
			// A throw from resume, such as a second resume, is sent to the shared handler.
			MethodExceptionHandler.handleException(e)
		}
	}
}
