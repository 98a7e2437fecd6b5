/*
 * Turns the upload page's callback-based ApiManager requests into suspend functions that return
 * Result values. Each method starts one request on the ApiManager singleton, passing null as the
 * first argument. It then suspends in suspendCancellableCoroutine until the ResultDataCallback
 * fires and resumes the caller from inside that callback. Calls that return data succeed only with
 * a non-null payload, and fail with a bare Exception otherwise. Calls typed as ApiResponse check
 * for ApiResponse.Success instead. The class has no fields, so its methods share no state and need
 * no calling order.
 */
package com.ld.phonestore.data.repo

import com.ld.phonestore.base.download.SaveUpLoadPkgResModel
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.CollegeActivityOssBody
import com.ld.phonestore.network.entry.CreateSyncRecordDTO
import com.ld.phonestore.network.entry.EmulatorInfoList
import com.ld.phonestore.network.entry.MnqSyncAndRecord
import com.ld.phonestore.network.entry.OssBody
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody
import com.ld.phonestore.network.entry.StsBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.EmulatorSyncInfo
import com.ld.phonestore.ui.model.UpLoadAppInfoList
import com.ld.phonestore.ui.model.UpLoadAppInfoModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Stateless, so one instance can serve several callers at once; each call owns its own
 * continuation.
 */
class UpLoadPageRequester {

    /**
     * Null from the server becomes a failure rather than false, so callers can tell "disabled"
     * (success(false)) from "no answer" (failure).
     */
    suspend fun getUpLoadPackageEnable(): Result<Boolean> = suspendCancellableCoroutine {
        ApiManager.getInstance().getUpLoadPackageEnable(null, object : ResultDataCallback<Boolean?> {
            override fun callback(data: Boolean?) {
                try {
                    if (data != null) {
                        it.resume(Result.success(data))
                    } else {
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    // Any Throwable thrown inside the callback, including one from resume, is
                    // passed to MethodExceptionHandler instead of escaping into the code that
                    // invoked the callback.
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * Same null-to-failure rule as getSts below, but the credentials come from
     * getCollegeActivitySts with a CollegeActivityOssBody request.
     */
    suspend fun getCollegeSts(ossBody: CollegeActivityOssBody): Result<StsBean> = suspendCancellableCoroutine {
        ApiManager.getInstance().getCollegeActivitySts(null, ossBody, object : ResultDataCallback<StsBean?> {
            override fun callback(sts: StsBean?) {
                try {
                    if (sts != null) {
                        it.resume(Result.success(sts))
                    } else {
                        // The Exception carries no message or cause, so callers learn only that no
                        // StsBean arrived.
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * Suspends until getSts calls back with an StsBean, resuming with it on success or with a
     * message-less failure when the payload is null.
     */
    suspend fun getSts(ossBody: OssBody): Result<StsBean> = suspendCancellableCoroutine {
        ApiManager.getInstance().getSts(null, ossBody, object : ResultDataCallback<StsBean?> {
            override fun callback(sts: StsBean?) {
                try {
                    if (sts != null) {
                        it.resume(Result.success(sts))
                    } else {
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * Never resumes with a failure: an ApiResponse.Success gives success(true), and any other
     * ApiResponse gives success(false). Callers must check the Boolean, not isSuccess.
     */
    suspend fun delUpLoadApkInfo(uploadId: Int): Result<Boolean> = suspendCancellableCoroutine {
        ApiManager.getInstance().delUpLoadApkInfo(null, uploadId, object : ResultDataCallback<ApiResponse<Boolean>> {
            override fun callback(apiResponse: ApiResponse<Boolean>) {
                try {
                    // Only the response type is checked; the Boolean carried inside a Success is
                    // not read, so a Success holding false still yields true.
                    if (apiResponse is ApiResponse.Success) {
                        it.resume(Result.success(true))
                    } else {
                        it.resume(Result.success(false))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }


    /**
     * The whole array goes out in one request. A non-null list comes back as it is, so an empty
     * list is still a success.
     */
    suspend fun saveUpLoadPackageInfo(saveUpLoadPkgBody: Array<SaveUpLoadPkgBody>): Result<List<SaveUpLoadPkgResModel>> =
        suspendCancellableCoroutine {
            ApiManager.getInstance().saveUpLoadPackageInfo(null, saveUpLoadPkgBody, object : ResultDataCallback<List<SaveUpLoadPkgResModel>?> {
                override fun callback(data: List<SaveUpLoadPkgResModel>?) {
                    try {
                        if (data != null) {
                            it.resume(Result.success(data))
                        } else {
                            it.resume(Result.failure(Exception()))
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
        }

    /**
     * Unlike syncApp and delUpLoadApkInfo, a non-Success response here becomes Result.failure
     * rather than success(false).
     */
    suspend fun updateApkInfo(deviceId: String, mnqId: String, syncId: Int): Result<Boolean> =
        suspendCancellableCoroutine {
            ApiManager.getInstance().updateApkInfo(null, deviceId, mnqId, syncId, object : ResultDataCallback<ApiResponse<Any>> {
                override fun callback(response: ApiResponse<Any>) {
                    try {
                        if (response is ApiResponse.Success) {
                            it.resume(Result.success(true))
                        } else {
                            it.resume(Result.failure(Exception()))
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
        }

    /**
     * Builds the UpLoadAppInfoList before the null check, so the wrapper is also built from null.
     * In that case it is dropped and the call resumes with a failure instead.
     */
    suspend fun getUpLoadAppInfoList(): Result<UpLoadAppInfoList> = suspendCancellableCoroutine {
        ApiManager.getInstance().getUpLoadAppInfoList(null, object : ResultDataCallback<List<UpLoadAppInfoModel>?> {
            override fun callback(data: List<UpLoadAppInfoModel>?) {
                try {
                    val result = UpLoadAppInfoList(data)
                    // An empty list is non-null, so it gives a success wrapping zero items rather
                    // than a failure.
                    if (data != null) {
                        it.resume(Result.success(result))
                    } else {
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * The payload is already an EmulatorInfoList, so it is passed through unchanged when non-null.
     */
    suspend fun getEmulatorInfoList(): Result<EmulatorInfoList> = suspendCancellableCoroutine {
        ApiManager.getInstance().getEmulatorInfoList(null, object : ResultDataCallback<EmulatorInfoList?> {
            override fun callback(data: EmulatorInfoList?) {
                try {
                    if (data != null) {
                        it.resume(Result.success(data))
                    } else {
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * Looks up sync info for one upload id. Null from the server maps to a failure, so a missing
     * record and a failed request look the same to the caller.
     */
    suspend fun getEmulatorSyncInfo(uploadId: Int): Result<EmulatorSyncInfo> = suspendCancellableCoroutine {
        ApiManager.getInstance().getEmulatorSyncInfo(null, uploadId, object : ResultDataCallback<EmulatorSyncInfo?> {
            override fun callback(data: EmulatorSyncInfo?) {
                try {
                    if (data != null) {
                        it.resume(Result.success(data))
                    } else {
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * Returns whatever records the server sends for uploadId. An empty list is a success, and null
     * is a failure.
     */
    suspend fun getMnqAndSyncRecords(uploadId: Int): Result<List<MnqSyncAndRecord>> = suspendCancellableCoroutine {
        ApiManager.getInstance().getMnqAndSyncRecords(null, uploadId, object : ResultDataCallback<List<MnqSyncAndRecord>?> {
            override fun callback(data: List<MnqSyncAndRecord>?) {
                try {
                    if (data != null) {
                        it.resume(Result.success(data))
                    } else {
                        it.resume(Result.failure(Exception()))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

    /**
     * Sends one sync request for a single device, emulator and upload. The result is success(true)
     * on ApiResponse.Success and success(false) for any other response, never a failure.
     */
    suspend fun syncApp(deviceId: String, mnqId: String, uploadId: Int, versionType: Int): Result<Boolean> = suspendCancellableCoroutine {
        ApiManager.getInstance().syncApp(null, deviceId, mnqId, uploadId, versionType, object : ResultDataCallback<ApiResponse<Any>> {
            override fun callback(apiResponse: ApiResponse<Any>) {
                try {
                    // The payload inside Success is typed Any and ignored; only the response kind
                    // decides the Boolean.
                    if (apiResponse is ApiResponse.Success) {
                        it.resume(Result.success(true))
                    } else {
                        it.resume(Result.success(false))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }
    /**
     * Batch counterpart of syncApp: the CreateSyncRecordDTO is sent as one request, and the
     * request either succeeds or fails as a whole, with a single Boolean and the same true/false
     * mapping.
     */
    suspend fun syncAppArray(body: CreateSyncRecordDTO): Result<Boolean> = suspendCancellableCoroutine {
        ApiManager.getInstance().syncAppArray(null, body, object : ResultDataCallback<ApiResponse<Any>> {
            override fun callback(apiResponse: ApiResponse<Any>) {
                try {
                    if (apiResponse is ApiResponse.Success) {
                        it.resume(Result.success(true))
                    } else {
                        it.resume(Result.success(false))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }
    /**
     * Reports the outcome of the sync identified by syncId, forwarding errMsg, uid and status
     * unchanged. A rejected report becomes success(false), so callers that only test isSuccess
     * will treat it as accepted.
     */
    suspend fun syncCallBack(errMsg: String, uid: String, status: Int, syncId: Int): Result<Boolean> = suspendCancellableCoroutine {
        ApiManager.getInstance().syncCallBack(null, errMsg, uid, status, syncId, object : ResultDataCallback<ApiResponse<Any>> {
            override fun callback(apiResponse: ApiResponse<Any>) {
                try {
                    if (apiResponse is ApiResponse.Success) {
                        it.resume(Result.success(true))
                    } else {
                        // Non-Success responses resume with false rather than a failure, matching
                        // syncApp and syncAppArray.
                        it.resume(Result.success(false))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        })
    }

}
