package com.ld.cloud.sdk.base.internal

import android.app.Activity

import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.LDPermission

/**
 * Host hooks: only tokenInvalid, pushFile and showToast must be implemented, the rest default to
 * doing nothing.
 */
interface LdCloudSdkCallBack {
    fun launchClosePermission(ldPermission: LDPermission) {

    }

    fun launchPermissionRequest(ldPermission: LDPermission) {

    }

    fun tokenInvalid()

    /**
     * 重命名文件名称
     * @param pushRecordList 已推送列表
     */
    fun renameFileName(deviceId: String, url: String,pushRecordList:List<CloudDiskInfo.DiskContent>?, cloudDiskDeviceInfo: CloudDiskDeviceInfo) {

    }

    /**
     *
     * @param activity Activity?
     * @param cloudDiskDeviceInfo CloudDiskDeviceInfo?
     * @param record DiskContent
     */
    fun pushFile(activity: Activity?, cloudDiskDeviceInfo: CloudDiskDeviceInfo?, record: CloudDiskInfo.DiskContent)

    fun launcherYunPhone(activity: Activity, cloudDiskDeviceInfo: CloudDiskDeviceInfo?) {

    }

    fun showToast(message: String)

    /**
     * 跳转其余的网页链接
     * @param activity Activity
     * @param title String
     * @param url String
     */
    fun launcherWebPage(activity: Activity, url: String, title: String){

    }

    /**
     * SDK log output is dropped unless the host overrides this.
     */
    fun log(tag: String, msg: String) {

    }

}
