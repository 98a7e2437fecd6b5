/*
 * Turns three data sources into suspending calls that return Result: the server list of already
 * uploaded apps, the locally stored upload tasks for the current user id, and server upload info.
 * The network calls resume from their callbacks, and the local read runs on the upload thread
 * manager. Errors thrown while resuming go to the shared exception handler.
 */
package com.ld.phonestore.data.repo

import com.ld.architecture.utils.getAppContext
import com.ld.commonlib.thread.UpLoadThreadManager
import com.ld.phonestore.fragment.mine.emulator.upload.UploadTaskInfo
import com.ld.phonestore.fragment.mine.emulator.upload.UploadTasksDatabase
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.AppBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.UpLoadAppInfoList
import com.ld.phonestore.ui.model.UpLoadAppInfoModel
import com.ld.sdk.account.AccountApiImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SyncRepository {
    suspend fun getAppList() = suspendCancellableCoroutine<Result<List<AppBean>>> { continuation ->
        ApiManager.getInstance().getAlreadyUploadApp(null,object :ResultDataCallback<List<AppBean>>{
            override fun callback(data: List<AppBean>?) {
                try {
                    // A null list becomes a failure with an empty Exception, while an empty list
                    // still counts as success.
                    data?.let {
                        continuation.resume(Result.success(data))
                    }?: continuation.resume(Result.failure(Exception()))
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        })
    }

    suspend fun getSqlUploadList() = suspendCancellableCoroutine<Result<List<UploadTaskInfo>>> { continuation ->
        val database = UploadTasksDatabase(getAppContext(), AccountApiImpl.getInstance().getUserId())
        UpLoadThreadManager.getInstance().executeTask(Runnable {
            try {
                try {
                    val infos = database.loadAll()
                    continuation.resume(Result.success(infos))
                }catch (e:Exception){
                    continuation.resume(Result.success(emptyList()))
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        })
    }
    suspend fun getUpLoadAppInfoList() = suspendCancellableCoroutine<Result<UpLoadAppInfoList>> { continuation ->
            ApiManager.getInstance().getUpLoadAppInfoList(null, object : ResultDataCallback<List<UpLoadAppInfoModel?>> {
                override fun callback(data: List<UpLoadAppInfoModel?>?) {
                    try {
                        // The wrapper is built even when data is null, but only a non-null list
                        // resumes with success, and null resumes with a failure.
                        UpLoadAppInfoList(data).let { info ->
                            data?.let {
                                continuation.resume(Result.success(info))
                            } ?: continuation.resume(Result.failure(Exception()))
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

            })
    }
}
