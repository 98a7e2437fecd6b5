/*
 * Builds the drive requests. Each method puts its parameters into a map, passes the map to the
 * matching LDDriveService call from getApiService(), and wraps the result with the base class's
 * addFlowableCompose or addObservableCompose. Token and uid are read from AccountApiImpl on every
 * call, so each request carries the account state at the moment it is built.
 */
package com.ld.cloud.sdk.drive.model

import com.ld.cloud.sdk.base.base.LDResult
import com.ld.cloud.sdk.base.bean.CheckMd5
import com.ld.cloud.sdk.base.bean.CloudDiskSaveUploadInfo
import com.ld.cloud.sdk.base.bean.CreateUploadRecord
import com.ld.cloud.sdk.base.net.LDApiModel
import com.ld.sdk.account.AccountApiImpl
import io.reactivex.Flowable
import io.reactivex.Observable

class LDDriveModel : LDApiModel<LDDriveService>() {

    fun getYunPanInfo() =
        addFlowableCompose(
            getApiService().getYunPanContentInfo(
                mutableMapOf(
                    "token" to AccountApiImpl.getInstance().getSign(),
                    "uid" to AccountApiImpl.getInstance().getUserId()
                )
            )
        )

    /**
     * The id list is sent unchanged; an empty list still issues the request.
     */
    fun deleteMyCloudDiskFile(uploadRecordId: List<Int>): Flowable<LDResult<Void?>> {
        return addFlowableCompose(
            getApiService().deleteMyCloudDiskFileObservable(
                mutableMapOf(
                    "token" to AccountApiImpl.getInstance().getSign(),
                    "uid" to AccountApiImpl.getInstance().getUserId(),
                    "uploadRecordId" to uploadRecordId
                )
            )
        )
    }

    fun saveFilePathLd(cloudDiskSaveUploadInfo: CloudDiskSaveUploadInfo): Observable<LDResult<MutableList<CreateUploadRecord>>> {
        // The single record is wrapped into a one-element array sent under the DTO list key.
        val cloudDiskSaveUploadInfoList:List<CloudDiskSaveUploadInfo> = mutableListOf(cloudDiskSaveUploadInfo)
        return addObservableCompose(getApiService().saveYunUpLoadInfoLd(
            mutableMapOf(
                "uid" to AccountApiImpl.getInstance().getUserId(),
                "cloudDiskSaveUploadInfoDTOList" to cloudDiskSaveUploadInfoList.toTypedArray(),
                "token" to AccountApiImpl.getInstance().getSign()
            )
        ))

    }

    /**
     * Unlike the other requests, only the md5 array is sent here, with no token or uid.
     */
    fun checkApkMd5(md5List:List<String>): Observable<LDResult<MutableList<CheckMd5>>> {
        val params = HashMap<String,Any>()
        params["md5"] = md5List.toTypedArray()
        return addObservableCompose(getApiService().checkApkMD5(params))
    }

    override fun getApiClass(): Class<LDDriveService> {
        return LDDriveService::class.java
    }
}
