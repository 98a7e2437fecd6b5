package com.ld.phonestore.fragment.mine.emulator.upload

import android.util.Base64
import com.ld.commonlib.upload.UpLoadStsInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import android.net.Uri
import com.ld.phonestore.network.hosts.HostConfig
import com.obs.services.ObsClient
import com.obs.services.ObsConfiguration
import com.obs.services.model.PutObjectRequest
import java.io.File

/**
 * The emulator-sync uploads on Huawei OBS, with the STS keys UpLoadStsManager keeps in
 * UpLoadStsInfo. Files go to "<prefix>/<base64 uid>/<taskId>/<name>" in bucketName.
 */
class HwObsCloudDrive : ICloudDrive {

    private var obsClient: ObsClient? = null
    private var userId: String? = null

    /** Keys the client was built with; new keys build a new client. */
    private var clientKeyId: String? = null

    private fun client(): ObsClient {
        val keyId = UpLoadStsInfo.accessKeyId
        val current = obsClient
        if (current != null && keyId == clientKeyId) return current
        current?.close()
        val client = ObsClient(keyId, UpLoadStsInfo.accessKeySecret, UpLoadStsInfo.securityToken, config())
        obsClient = client
        clientKeyId = keyId
        return client
    }

    override fun isInit(): Boolean = true

    override fun unInit() {
        try {
            obsClient?.close()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
        obsClient = null
        clientKeyId = null
    }

    override fun updateInfo(userId: String?, type: String?, token: String?) {
        this.userId = userId
    }

    override fun startUpLoad(
        uid: String?, filePath: String?, iconPath: String?, taskId: String?, type: Int,
        progressListener: OnUploadProgressListener?, finishListener: OnUploadFinishListener?
    ) {
        try {
            val file = File(filePath ?: "")
            if (!file.isFile) {
                finishListener?.upLoadCallback(null, null, "文件不存在", ICloudDrive.CODE_FAIL)
                return
            }
            val folder = "$PREFIX/" + Base64.encodeToString((uid ?: userId ?: "").toByteArray(), Base64.NO_WRAP) + "/$taskId"
            val client = client()
            // The icon goes first; an app without one is uploaded without it.
            var iconUrl: String? = null
            val icon = iconPath?.let { File(it) }
            if (icon != null && icon.isFile) {
                iconUrl = client.putObject(request("$folder/${icon.name}", icon)).objectUrl
            }
            val request = request("$folder/${file.name}", file)
            request.progressInterval = file.length() / 100 + 1
            request.setProgressListener { status ->
                progressListener?.onProgress(status.averageSpeed, status.transferPercentage)
            }
            val result = client.putObject(request)
            finishListener?.upLoadCallback(result.objectUrl, iconUrl, null, ICloudDrive.CODE_SUCCESS)
        } catch (e: Throwable) {
            finishListener?.upLoadCallback(null, null, e.message ?: "上传失败", ICloudDrive.CODE_FAIL)
        }
    }

    private fun request(objectKey: String, file: File): PutObjectRequest {
        val request = PutObjectRequest()
        request.bucketName = bucketName
        request.objectKey = objectKey
        request.file = file
        return request
    }

    companion object {
        /** Bucket of the synced apps; also stored with each upload record. */
        const val bucketName = "ldq-sync-apps"
        private const val PREFIX = "ldq/sync"

        /** The object-storage endpoint is the app's Huawei cloud host setting (HostConfig), buckets in the path. */
        fun config(): ObsConfiguration {
            val host = Uri.parse(HostConfig.getHuaweiyunServiceHost())
            val config = ObsConfiguration()
            config.endPoint = host.scheme + "://" + host.host + if (host.port > 0) ":" + host.port else ""
            config.isPathStyle = true
            return config
        }
    }
}
