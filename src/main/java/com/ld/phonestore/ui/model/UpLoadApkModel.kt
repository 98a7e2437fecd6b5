/*
 * Represents one app in an upload list. Display data comes from the local ApkInfo when item is
 * present and from upLoadAppInfoModel otherwise. The name, size and icon getters follow that order
 * and fall back to an empty string or null. Upload state lives in status, which the isUp checks
 * compare, alongside separate uploadSuccess and progress fields; none of the setters notify bound
 * views.
 */
package com.ld.phonestore.ui.model

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.base.download.FileExplorer
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.io.Serializable

/**
 * Only item is stored directly from the constructor; the other arguments reach their properties
 * through init.
 */
class UpLoadApkModel(
    uploadSuccess: Boolean = false,
    val item: ApkInfo? = null,
    progress: String? = "",
    status: UpLoadStatus = UpLoadStatus.LOADING,
    upLoadAppInfoModel: UpLoadAppInfoModel? = null
) : BaseObservable(), Serializable {

    /**
     * Looks up an installed package by the given name; an unknown name throws inside the try, the
     * stack trace is printed, and null is returned.
     */
    fun getAppDrawableIcon(packageName: String): Drawable? {
        return try {
            val packageManager: PackageManager = MyApplication.getContext().packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            applicationInfo.loadIcon(packageManager)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAppName(): String {
        if (item != null) {
            return item.appName
        }
        return upLoadAppInfoModel?.appName ?: ""
    }

    fun getAppSize(): String {
        if (item != null) {
            return item.strSize
        } else if (upLoadAppInfoModel != null) {
            // The server size is treated as a count of 1024-byte units, so "2048" becomes
            // 2,097,152 before FileExplorer.getSpaceSize formats it. A non-numeric value, or a
            // failure while converting, returns the raw string instead.
            var appSize = upLoadAppInfoModel?.appSize ?: ""
            if (appSize.isNotEmpty() && FileExplorer.isNumeric(appSize)) {
                return try {
                    FileExplorer.getSpaceSize(appSize.toLong() * 1024)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    upLoadAppInfoModel?.appSize ?: ""
                }
            }
            return upLoadAppInfoModel?.appSize ?: ""
        }
        return ""
    }

    /**
     *上传状态
     */
    var status: UpLoadStatus = UpLoadStatus.LOADING
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * 是否已上传
     */
    var uploadSuccess: Boolean = false
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     *上传进度
     */
    var progress: String? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }

    /**
     * 上传的数据
     */
    var upLoadAppInfoModel: UpLoadAppInfoModel? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * These checks read only status; uploadSuccess is never consulted.
     */
    fun isUpLoadFailure(): Boolean {
        return status == UpLoadStatus.FAILURE
    }

    fun isUpLoadSuccess(): Boolean {
        return status == UpLoadStatus.SUCCESS
    }

    fun isUpLoading(): Boolean {
        return status == UpLoadStatus.LOADING
    }

    /**
     * This block runs after the declarations, so the constructor arguments overwrite the property
     * defaults.
     */
    init {
        this.uploadSuccess = uploadSuccess
        this.progress = progress
        this.status = status
        this.upLoadAppInfoModel = upLoadAppInfoModel
    }

    enum class UpLoadStatus {
        LOADING, FAILURE, SUCCESS
    }

    /**
     * Does the same lookup as the overload above but uses item's package; a null item or package
     * name gives null without calling getApplicationInfo.
     */
    fun getAppDrawableIcon(): Drawable? {
        return try {
            val packageManager: PackageManager = MyApplication.getContext().packageManager
            val packageName = item?.packageName
            val applicationInfo = if (item != null && packageName != null) packageManager.getApplicationInfo(
                packageName,
                0
            ) else null
            applicationInfo?.loadIcon(packageManager)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
