/*
 * Holds shared constants for the cloud disk code: preference and extra keys, numeric type and
 * state codes, the upload limit, a default push path, and extension lists for sorting files by
 * kind.
 */
package com.ld.cloud.sdk.base.constant

import java.util.Arrays

object DriveConstants {
    const val KEY_CLOUD_DISK_TYPE = "key_cloud_disk"

    const val KEY_CLOUD_DISK_SHOW_TYPE = "key_cloud_disk_show_type"

    const val KEI_UPLOAD_APP_TYPE = "key_upload_app_type"

    const val CLOUD_DISK_TYPE_ALL = 0

    const val CLOUD_DISK_TYPE_APP = 1

    const val CLOUD_DISK_TYPE_PICTURE = 2

    const val CLOUD_DISK_TYPE_FILE = 3

    const val CLOUD_DISK_TYPE_XAPK = 4

    const val CLOUD_DISK_TYPE_VIDEO = 5

    const val MAX_NUM_UPLOAD = 3


    const val FILE_STATUS_NORMAL = 1
    const val FILE_STATUS_EXCEPTION = 2
    /**
     * The install states are -100, -1, -2 and 0, so no two share a value.
     */
    const val INSTALL_STATE_NONE = -100
    const val INSTALL_STATE_ING = -1
    const val INSTALL_STATE_OK = 0
    const val INSTALL_STATE_TIME_OUT = -2

    /**
     * These extension lists hold lowercase names without a dot, so a lookup only matches a suffix
     * given in that form.
     */
    val softwareSuffixList = listOf("apk", "xapk")

    /**
     * This is a var, so any code can change it at runtime. Its default ends in a slash.
     */
    var PUSH_FILE_PATH: String = "/sdcard/Download/"


    /**
     * 图片文件专区,文件后缀名
     */
    val PICTURE_EXTENSION = Arrays.asList("png", "jpeg", "jpg", "gif", "bmp", "xbm", "tif", "tga", "svg")

    /**
     * 视频文件专区
     */
    val VIDEO_EXTENSION = Arrays.asList("avi", "mp4", "wmv", "mpeg", "m4v")

    const val PREF_KEY_GUIDE_NOTIFICATION_PERMISSION = "guide_notification_permission"

    const val SKIP_CLOUD_DISK_DEVICE_INFO = "skip_cloud_disk_device_info"

    const val SKIP_CLOUD_DISK_TAB_POSITION = "skip_cloud_disk_tab_position"

    const val SKIP_CLOUD_DISK_ANDROID_SDK_VERSION = "skip_cloud_disk_android_sdk_version"

    const val KEY_TRANSMISSION = "key_transmission"

    /**
     * 上传的应用列表展示的列数
     */
    const val UPLOAD_APP_GRID_NUMBER = 4

}
