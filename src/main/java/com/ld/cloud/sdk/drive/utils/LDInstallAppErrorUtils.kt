package com.ld.cloud.sdk.drive.utils

import android.content.Context

/** A user-facing text for an install failure message of a cloud phone. */
object LDInstallAppErrorUtils {
    @JvmStatic
    fun getInstallError(context: Context?, msg: String): String = when {
        msg.contains("INSUFFICIENT_STORAGE") -> "安装失败：云手机存储空间不足"
        msg.contains("INCONSISTENT_CERTIFICATES") || msg.contains("UPDATE_INCOMPATIBLE") -> "安装失败：与已安装的应用签名不一致，请卸载后重试"
        msg.contains("VERSION_DOWNGRADE") -> "安装失败：已安装更高版本"
        msg.contains("NO_MATCHING_ABIS") || msg.contains("CPU_ABI") -> "安装失败：应用不支持该云手机的架构"
        msg.contains("OLDER_SDK") -> "安装失败：云手机系统版本过低"
        msg.contains("INVALID_APK") || msg.contains("PARSE_FAILED") -> "安装失败：安装包已损坏"
        msg.isEmpty() -> "安装失败"
        else -> "安装失败：$msg"
    }
}
