/*
 * Reports upload and direct-install outcomes through LdCloudManager.listener, each as an event
 * name followed by key-value pairs read from the file or disk-content bean. Install outcomes use
 * mycloud_direct_mount_click_count and upload outcomes use mycloud_upload_result, with the result
 * text under installation_results or upload_results. With no listener set, the ?. call sends
 * nothing, and any exception goes to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.file

import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 上传文件相关上报
 *
 */
object FileUpLoadReport {
    /**
     * 上传,然后直装失败
     *
     * @param message
     */
    @JvmStatic
    fun reportInstallFail(
        diskContent: CloudDiskInfo.DiskContent,
        message: String?,
        cloudDiskDeviceInfo: CloudDiskDeviceInfo?
    ) = try {
        // clouddevice_id falls back to 0 when no device info is given; a null message is written
        // into the result text as the word null, since no default is substituted here.
        LdCloudManager.listener?.reportEvent(
            "mycloud_direct_mount_click_count",
            "application_name" to diskContent.appName,
            "application_package_name" to diskContent.appPackageName,
            "application_size" to diskContent.appSize,
            "installation_results" to "安装失败，信息为$message",
            "installation_link" to diskContent.url,
            "clouddevice_id" to (cloudDiskDeviceInfo?.deviceId ?: 0)

        )
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 上传,然后直装成功
     *
     */
    @JvmStatic
    fun reportInstallSuccess(
        diskContent: CloudDiskInfo.DiskContent,
        cloudDiskDeviceInfo: CloudDiskDeviceInfo?
    ) = try {
        // Same keys and event as the failure report, differing only in the fixed result text.
        LdCloudManager.listener?.reportEvent(
            "mycloud_direct_mount_click_count",
            "application_name" to diskContent.appName,
            "application_package_name" to diskContent.appPackageName,
            "application_size" to diskContent.appSize,
            "installation_results" to "安装成功",
            "installation_link" to diskContent.url,
            "clouddevice_id" to (cloudDiskDeviceInfo?.deviceId ?: 0)
        )
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 上传文件失败上报
     * @param message
     */
    @JvmStatic
    fun reportUpLoadResultFail(
        uploadFileInfo: UploadFileInfo, message: String?
    ) = try {
        // A null message becomes an empty string, so the result text ends right after 信息为, and
        // this variant sends no upload_link.
        LdCloudManager.listener?.reportEvent(
            "mycloud_upload_result",
            "application_name" to uploadFileInfo.name,
            "application_package_name" to uploadFileInfo.packageName,
            "application_size" to uploadFileInfo.ssize,
            "upload_results" to "上传失败,信息为${message ?: ""}"
        )
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 上传文件失败上报，附带错误码和上传链接，没有信息时按网络异常上报
     * @param message
     * @param code
     */
    @JvmStatic
    fun reportUpLoadResultFailWithLink(
        uploadFileInfo: UploadFileInfo, message: String?, code: Int?
    ) = try {
        // Example: a null message with code 500 gives 上传失败,信息为网络异常,code=500, a null code gives
        // code=0, and a null apkUrl is sent as an empty upload_link.
        LdCloudManager.listener?.reportEvent(
            "mycloud_upload_result",
            "application_name" to uploadFileInfo.name,
            "application_package_name" to uploadFileInfo.packageName,
            "application_size" to uploadFileInfo.ssize,
            "upload_results" to "上传失败,信息为${message ?: "网络异常"},code=${code ?: 0}",
            "upload_link" to (uploadFileInfo.apkUrl ?: "")
        )
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 上传成功
     */
    @JvmStatic
    fun reportUpLoadResultSuccess(uploadFileInfo: UploadFileInfo) = try {
        // apkUrl is passed as it is, so a null link is sent as null, whereas
        // reportUpLoadResultFailWithLink sends an empty string.
        LdCloudManager.listener?.reportEvent(
            "mycloud_upload_result",
            "application_name" to uploadFileInfo.name,
            "application_package_name" to uploadFileInfo.packageName,
            "application_size" to uploadFileInfo.ssize,
            "upload_results" to "上传成功",
            "upload_link" to uploadFileInfo.apkUrl
        )
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

}
