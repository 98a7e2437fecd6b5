package com.ld.cloud.sdk.drive.service

import com.ld.cloud.sdk.base.net.LDApi

/**
 * Object-storage settings of the uploaders, read from the Obs (STS credentials, bucket, end point)
 * that the host set on LDApi (CloudDiskHelper.initCloudDisk / updateStsToken). Empty until then.
 */
class HwConfigFactory private constructor() {

    fun getHwAk(): String = LDApi.getInstance().obs?.ak ?: ""

    fun getHwSk(): String = LDApi.getInstance().obs?.sk ?: ""

    fun getHwToken(): String = LDApi.getInstance().obs?.token ?: ""

    fun getHwEndPoint(): String = LDApi.getInstance().obs?.endPoint ?: ""

    fun getHwBucketName(): String = LDApi.getInstance().obs?.bucketName ?: ""

    companion object {
        private val INSTANCE by lazy { HwConfigFactory() }

        fun getInstance(): HwConfigFactory = INSTANCE
    }
}
