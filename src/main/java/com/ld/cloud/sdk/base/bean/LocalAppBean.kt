package com.ld.cloud.sdk.base.bean

/**
 * What the upload-app tab lists: installed apps and package files found on the device.
 */
data class LocalAppBean(
    val installedList: List<UploadFileInfo>?,
    val notInstalledList: List<UploadFileInfo>?
)
