/*
 * Configures the cloud-disk SDK and opens its screen. initCloudDisk builds an LDConfig from the
 * account's user id and session sign, a base URL, four interceptors, object-storage credentials
 * (Obs) taken from UpLoadCloudStsInfo plus bucketName and endPoint, and a callback object. The SDK
 * calls back through that object to launch a cloud phone, push a file to a device, show or dismiss
 * permission popups, and show toasts. The config is then handed to LDApi.setConfig.
 * launcherCloudDisk runs checkIsInitSdk first, which initializes when LDApi has no config and
 * always refreshes uid and token, then starts CloudDiskActivity. updateStsToken swaps in new
 * credentials after the STS values change, and every entry point passes any Throwable to
 * MethodExceptionHandler.
 */
package com.ld.cloud.manager

import android.app.Activity
import android.content.Intent
import com.ld.cloud.R
import com.ld.cloud.activity.YunInstallSelectDeviceActivity
import com.ld.cloud.activity.YunPhoneActivity
import com.ld.cloud.net.NetCurTimeInterceptor
import com.ld.cloud.net.NetworkInterceptor
import com.ld.cloud.net.OkHttpLogInterceptor
import com.ld.cloud.net.SignInterceptor
import com.ld.cloud.sdk.base.LDConfig
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.LDPermission
import com.ld.cloud.sdk.base.helper.PermissionControlHelper
import com.ld.cloud.sdk.base.helper.PopPermission
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.obs.Obs
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity
import com.ld.cloud.service.HWFactory
import com.ld.cloud.utils.LdCloudDiskUtils
import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.upload.UpLoadCloudStsInfo
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.info.Session

class CloudDiskHelper {

    companion object {

        // 是否初始化过,避免多次执行初始化方法
        @JvmField
        public var isInitCloud: Boolean = false;

        /**
         * Returns the current session's sign only when the account reports a login and a session
         * exists; otherwise it returns an empty string, and the SDK receives that empty token.
         */
        @JvmStatic
        private fun getToken(): String {
            var token = ""
            if (AccountApiImpl.getInstance().isLogin) {
                val session: Session? = AccountApiImpl.getInstance().curSession
                if (session != null) {
                    token = session.sign
                }
            }
            return token
        }

        /**
         * Returns a constant false, so getCloudBaseUrl resolves to the listener's host or
         * RELEASE_URL and never to DEBUG_URL.
         */
        private fun getBuildConfig(): Boolean {
            return false
        }

        private const val RELEASE_URL = "https://cloud-service.example/"
        private const val DEBUG_URL = "http://203.0.113.136:12050/"

        private fun getCloudBaseUrl(): String {
            return if (getBuildConfig()) {
                DEBUG_URL
            } else {
                // The host app's setting (CloudListener.getDefaultServiceHost); the fixed URL only without one.
                LdCloudManager.listener?.defaultServiceHost ?: RELEASE_URL
            }
        }

        /**
         * isInitCloud is set before the config is built, so an exception thrown while building
         * still leaves it true, and later calls return at the guard without setting a config.
         */
        @JvmStatic
        public fun initCloudDisk() {
            try {
                if (isInitCloud) return
                val bucketN = bucketName
                val endPo = endPoint
                val accessKeySe = UpLoadCloudStsInfo.accessKeySecret
                val securityToke = UpLoadCloudStsInfo.securityToken

                var logInfo = "accessKeySecret=${accessKeySe} securityToken=${securityToke}"
                logInfo += " bucketName=${bucketN},endPoint=${endPo}"

                isInitCloud = true
                // The SDK treats 200 as success and -3 as an invalid token. The interceptors are
                // added in the order shown, and null STS fields become empty strings in the Obs.
                val config = LDConfig.Builder()
                    .setUserId(LdCloudManager.getUserId())
                    .setToken(getToken())
                    .setSucceedCode(200).setTokenInvalidCode(-3)
                    .setBaseUrl(getCloudBaseUrl())
                    .setLdDriveType(LDDriveType.LD_XD_CLOUD)
                    .setNotificationIcon(R.mipmap.app_icon)
                    .addInterceptor(NetCurTimeInterceptor())
                    .addInterceptor(SignInterceptor())
                    .addInterceptor(NetworkInterceptor())
                    .addInterceptor(OkHttpLogInterceptor())
                    .setObs(
                        Obs(
                            UpLoadCloudStsInfo.accessKeyId ?: "",
                            UpLoadCloudStsInfo.accessKeySecret ?: "",
                            UpLoadCloudStsInfo.securityToken ?: "",
                            bucketName = bucketName, endPoint = endPoint
                        )
                    ).setLdCloudSdkCall(object : LdCloudSdkCallBack {

                        // Does nothing when the SDK passes no device info; otherwise it forwards
                        // the device's fields, with the fixed arguments 2 and 0, to
                        // YunPhoneActivity.
                        override fun launcherYunPhone(
                            activity: Activity,
                            cloudDiskDeviceInfo: CloudDiskDeviceInfo?
                        ) {
                            try {
                                cloudDiskDeviceInfo?.apply {
                                    YunPhoneActivity.startActivity(
                                        activity,
                                        getPhoneId(),
                                        getDeviceId(),
                                        getIp(),
                                        getAccessPort(),
                                        2,
                                        0,
                                        getDevicesType(),
                                        getNote(),
                                        getAlias(),
                                        getUseStatus(),
                                        getEnterGroupId(),
                                        getEndTime()
                                    )
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        // Forwards the device id, URL and push list, together with the constant
                        // str1, to LdCloudDiskUtils; the result goes to LdCloudManager.ldCallBack.
                        override fun renameFileName(
                            deviceId: String,
                            url: String,
                            pushRecordList: List<CloudDiskInfo.DiskContent>?,
                            cloudDiskDeviceInfo: CloudDiskDeviceInfo
                        ) {
                            try {
                                val str1 = "YOUR_APP_ID"
                                LdCloudDiskUtils.renameFileName(
                                    str1,
                                    deviceId,
                                    url,
                                    pushRecordList,
                                    LdCloudManager.ldCallBack
                                )
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        // With a known device, fileType 1 or 4 goes through pushAPK2Yun and any
                        // other type through pushFile2Yun; for example, fileType 4 takes the APK
                        // path. With no device but a non-null activity, the user picks a device
                        // instead, and when both are null nothing happens.
                        override fun pushFile(
                            activity: Activity?,
                            cloudDiskDeviceInfo: CloudDiskDeviceInfo?,
                            record: CloudDiskInfo.DiskContent
                        ) {
                            try {
                                if (cloudDiskDeviceInfo != null) {
                                    if (record.fileType == 1 || record.fileType == 4) {
                                        HWFactory.pushAPK2Yun(
                                            cloudDiskDeviceInfo.getDeviceId().toString(),
                                            cloudDiskDeviceInfo.getEndTime(),
                                            record.url,
                                            LdCloudManager.ldCallBack
                                        )
                                    } else {
                                        HWFactory.pushFile2Yun(
                                            cloudDiskDeviceInfo.getDeviceId().toString(),
                                            cloudDiskDeviceInfo.getEndTime(),
                                            record.url,
                                            LdCloudManager.ldCallBack
                                        )
                                    }
                                } else if (activity != null) {
                                    // 去选择设备
                                    val currentActivity =
                                        AppActivityManager.getInstance().currentActivity
                                    // The picker starts from the app's current foreground activity
                                    // rather than the passed one, and is skipped while that
                                    // activity is destroyed or finishing.
                                    currentActivity?.apply {
                                        if (isDestroyed() || isFinishing()) {
                                        } else {
                                            YunInstallSelectDeviceActivity.startActivityFromYun(
                                                currentActivity,
                                                ""
                                            )
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        // Dismisses the explain popup whichever permission is named.
                        override fun launchClosePermission(ldPermission: LDPermission) {
                            try {
                                PermissionControlHelper.getInstance().dismissExplainPopup()
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        override fun launchPermissionRequest(ldPermission: LDPermission) {
                            try {
                                // Only the storage permission shows an explain popup; other
                                // permissions pass through with no UI.
                                if (ldPermission == LDPermission.STORAGE_PERMISSION) {
                                    PermissionControlHelper.getInstance()
                                        .showExplainPopup(PopPermission.READ_EXTERNAL_STORAGE)
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        override fun tokenInvalid() {
                        }

                        // Delegates to the interface's default implementation, adding only the
                        // exception guard.
                        override fun launcherWebPage(activity: Activity, url: String, title: String) {
                            try {
                                super.launcherWebPage(activity, url, title)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        override fun log(tag: String, msg: String) {
                        }

                        // Shows the SDK's message as a short toast.
                        override fun showToast(message: String) {
                            try {
                                var logInfo = "showToast,message="
                                logInfo += message
                                ToastUtils.showToastShortGravity(message)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }).build()

                // Storing the config here is what makes LDApi.config non-null, which is the
                // condition checkIsInitSdk tests.
                LDApi.setConfig(config)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * bucketName and endPoint are read each time an Obs is built, so a new value takes effect
         * at the next updateStsToken, or at initCloudDisk if that has not yet run.
         */
        var bucketName: String = "ldq-sh"
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        // the app's Huawei cloud host setting (HostConfig), as the emulator-sync upload reaches object storage
        var endPoint: String = android.net.Uri.parse(com.ld.phonestore.network.hosts.HostConfig.getHuaweiyunServiceHost()).let { it.scheme + "://" + it.authority }
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        /**
         * 更新STS认证信息
         */
        @JvmStatic
        public fun updateStsToken() {
            // Builds a fresh Obs from the current STS values, bucket and endpoint, and replaces
            // the SDK's copy. It needs an SDK instance that is already set up, and any exception,
            // including one from a missing instance, goes to the handler.
            try {
                LDApi
                    .getInstance()
                    .setNewObs(
                        Obs(
                            UpLoadCloudStsInfo.accessKeyId ?: "",
                            UpLoadCloudStsInfo.accessKeySecret ?: "",
                            UpLoadCloudStsInfo.securityToken ?: "",
                            bucketName = bucketName, endPoint = endPoint
                        )
                    )
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Uid and token are reset on every launch, not only on first init, so an account change
         * after initialization reaches the SDK before the disk screen opens.
         */
        private fun checkIsInitSdk() {
            try {
                if (LDApi.config == null) {
                    // 没有初始化
                    initCloudDisk()
                }
                // 更新uid token
                LDApi.getInstance().setUid(AccountApiImpl.getInstance().getUserId())
                // Applies the token from the current account session.
                LDApi.getInstance().setToken(getToken())
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        public fun launcherCloudDisk(activity: Activity?, cloudDiskDeviceInfo: CloudDiskDeviceInfo?) {
            try {
                // Without an activity there is nothing to start from, so neither initialization
                // nor launch happens.
                if (activity == null) return
                checkIsInitSdk()
                val targetIntent = Intent(activity, CloudDiskActivity::class.java)
                // The device info is attached only when given, under a key that the disk activity
                // must read with the same name.
                cloudDiskDeviceInfo?.apply {
                    targetIntent.putExtra("skip_cloud_disk_device_info", cloudDiskDeviceInfo)
                }
                activity.startActivity(targetIntent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
