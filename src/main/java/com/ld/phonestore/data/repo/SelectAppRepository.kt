/*
 * Turns a callback-based server check for a batch of app package bodies into a suspending call, so
 * a coroutine caller gets a Result instead of a callback.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.base.download.CheckInfo
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.CheckAppInfoBody
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SelectAppRepository {
    /**
     * Suspends until the callback fires; a null list resumes with a failure holding an empty
     * Exception, so callers must check the Result rather than catch.
     */
    suspend fun getCheckInfo(checkAppInfoBody: Array<CheckAppInfoBody>) =
        suspendCancellableCoroutine<Result<List<CheckInfo>>> { continuation ->
            ApiManager.getInstance().getCheckPackageMsg(null, checkAppInfoBody, object : ResultDataCallback<List<CheckInfo>> {
                override fun callback(data: List<CheckInfo>?) {
                    try {
                        if (data!=null) {
                            continuation.resume(Result.success(data))
                        } else {
                            continuation.resume(Result.failure(Exception()))
                        }
                    } catch (e: Throwable) {
                        // Errors thrown while resuming go to the shared handler, not back into the
                        // network callback.
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
        }
}
