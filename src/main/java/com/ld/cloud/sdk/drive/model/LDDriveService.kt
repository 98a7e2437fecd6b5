package com.ld.cloud.sdk.drive.model

import com.ld.cloud.sdk.base.base.LDResult
import com.ld.cloud.sdk.base.bean.CheckMd5
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.CreateUploadRecord
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The cloud-disk backend (base URL from LDConfig, see CloudDiskHelper): quota and stored files,
 * deleting files, saving uploaded files, and finding already stored APKs by md5.
 */
interface LDDriveService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cloud-disk/content-info")
    fun getYunPanContentInfo(@Body body: Map<String, @JvmSuppressWildcards Any?>): Flowable<LDResult<CloudDiskInfo>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cloud-disk/delete")
    fun deleteMyCloudDiskFileObservable(@Body body: Map<String, @JvmSuppressWildcards Any?>): Flowable<LDResult<Void?>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cloud-disk/save-upload-info")
    fun saveYunUpLoadInfoLd(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<LDResult<MutableList<CreateUploadRecord>>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("cloud-disk/check-md5")
    fun checkApkMD5(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<LDResult<MutableList<CheckMd5>>>
}
