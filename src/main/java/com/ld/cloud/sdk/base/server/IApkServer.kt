package com.ld.cloud.sdk.base.server

import android.content.Context
import com.ld.cloud.sdk.base.bean.UploadFileInfo

/**
 * Service the host registers with ServerKit: storage permission and the scan for package files
 * (.apk/.xapk) on the device, for the cloud-disk upload screens.
 */
interface IApkServer {
    fun requestPermission(context: Context, callback: (Boolean) -> Unit)

    fun isGranted(context: Context): Boolean

    fun obtainApkScanList(context: Context): List<UploadFileInfo>?
}
