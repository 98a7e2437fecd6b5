/*
 * Checks the server for a newer app build and downloads its APK with FileDownloader. checkUpdate
 * first deletes the update folder under the app's files directory, then asks ApiManager for update
 * data. When the reported versionCode is higher than the installed one, it records the primary and
 * standby URLs and starts a download to update.apk. Every task shares one listener: when a task
 * for the primary URL fails, the listener clears that task and starts the standby URL, and when a
 * task completes, it clears that task's data. The two URL fields are set by checkUpdate and read
 * by the error callback, so fallback depends on checkUpdate having run first.
 */
package com.ld.phonestore.manager

import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.utils.FileUtils
import com.ld.game.utils.HttpUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.liulishuo.filedownloader.BaseDownloadTask as DownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

object UpdateManager {
    private val TAG = "UpdateManager"
    /**
     * Primary URL from the last update check; error compares the failed task's URL with it to
     * decide on fallback.
     */
    private var downloadUrl = ""
    /**
     * Standby URL; while it is empty, a failed primary download is not retried elsewhere.
     */
    private var downloadUrl1 = ""

    private val mFileDownloadListener = object : FileDownloadListener() {
        override fun warn(task: DownloadTask) {
            try {
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun completed(task: DownloadTask) {
            try {
                // Clears the downloader's stored data for the finished task id.
                FileDownloader.getImpl().clear(task.id, "");
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
            try {
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
            try {
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun error(task: DownloadTask, e: Throwable) {
            try {
                //主地址下载失败时改用备用地址
                if (task.url == downloadUrl) {
                    FileDownloader.getImpl().clear(task.id, task.path)
                    // When the standby URL is empty, the update simply stops after the primary
                    // fails.
                    if (downloadUrl1.isNotEmpty()) {
                        onDownloadUpdate(downloadUrl1)
                    }
                }
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
            try {
                // Fraction from 0 to 1, e.g. 512000 / 1024000 = 0.5; float division by a zero
                // total gives NaN or Infinity instead of throwing.
                val progress = soFarBytes.toFloat() / totalBytes
                val s = "下载进度为:${progress}"
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun started(task: DownloadTask) {
            try {
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun connected(task: DownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            try {
            }catch (e: Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private fun clearUpdateFile() {
        try {
            // deleteRecursively reports a partial failure by returning false rather than by
            // throwing.
            File("${MyApplication.getInstance().filesDir.absolutePath}/update/").deleteRecursively()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun onDownloadUpdate(downloadUrl: String) {
        try {
            // The primary and standby downloads both write to this same path.
            val tempUrl = "${FileUtils.getPreAppUpdatePath()}update.apk"
            //配置并启动下载任务
            val task = FileDownloader.getImpl().create(downloadUrl)
            task.setPath(tempUrl)
            // With the 1000 ms minimum interval below, progress callbacks are limited to about 50
            // per download and spaced at least one second apart.
            task.setCallbackProgressTimes(50)
            task.setListener(mFileDownloadListener)
            task.setCallbackProgressMinInterval(1000)
            task.setMinIntervalUpdateSpeed(1000)
            task.setWifiRequired(false)
            // Forces a fresh download even if a file already exists at the path, and the library
            // retries up to three times before error fires and fallback begins.
            task.setForceReDownload(true)
            task.setAutoRetryTimes(3)
            task.addHeader("Cache-Control", "no-cache")
            task.addHeader("User-Agent", HttpUtils.getUserAgent())
            task.start()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun checkUpdate() {
        try {
            // Runs before every check, so old update files are removed even when no newer version
            // is found.
            clearUpdateFile()
            ApiManager.getInstance().getAppUpdateData2(null) { bean ->
                try {
                    val verCode = DeviceUtils.getVerCode(MyApplication.getContext())
                    // A missing bean or version counts as 0, so no download starts; e.g. server
                    // 120 against installed 118 starts the download.
                    if ((bean?.versionCode ?: 0) > verCode) {
                        downloadUrl = bean.downloadUrl //下载地址
                        downloadUrl1 = bean.standbyUrl //备用下载地址
                        onDownloadUpdate(downloadUrl)
                    }
                }catch (e: Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


}
