/*
 * Deletes .xapk files in the xapk cache directory once they are older than a retention period,
 * which shrinks as free cache space falls. startXApkManagerService() enqueues the worker as unique
 * work. doWork() refuses to run while upload tasks are queued, then picks the retention period,
 * collects the expired files and deletes them. It succeeds only if every deletion reports true.
 */
package com.ld.cloud.sdk.drive.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.LDLog
import com.ld.cloud.sdk.base.util.LDProcessUtils
import com.ld.cloud.sdk.base.util.LDTimeUtils
import com.ld.cloud.sdk.drive.utils.LDXapkUtils
import java.io.File
import kotlin.math.abs

class XApkManagerWorker(private val context: Context,workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    companion object {

        @JvmStatic
        fun startXApkManagerService(context: Context) {
            val appContext = context.applicationContext
            val request= OneTimeWorkRequest.Builder(XApkManagerWorker::class.java)
                .build()
            kotlin.runCatching {
                WorkManager.getInstance(appContext)
                    .enqueueUniqueWork("xapk-manager", ExistingWorkPolicy.KEEP, request)
            }
        }
    }

    override suspend fun doWork(): Result {
        val initAllUploadFileInfoQuery = UploadFilesWorker.getInitAllUploadFileInfoQuery(context)
        // Returns failure without touching files when the upload queue has entries at start.
        if (initAllUploadFileInfoQuery != null && initAllUploadFileInfoQuery.isNotEmpty()){
            // 当前有任务，不能删除
            return Result.failure()
        }

        LDLog.e("xapk-当前运行的进程: ${LDProcessUtils.getCurrentProcessName(context)}")
        // 缓存剩余空间
        val availableCacheSize = LDFileUtils.getFsAvailableSize(context.cacheDir.path)
        // 缓存剩余空间单位的G
        val gUnit = availableCacheSize / 1024 / 1024 / 1024
        // xapk缓存目录
        LDLog.e("xapk路径:${LDXapkUtils.getXapkPath(context)}")
        val listFiles = LDFileUtils.listFilesInDirWithFilter(LDXapkUtils.getXapkPath(context)) { file ->
            file.isFile && LDFileUtils.getFileExtension(file) == "xapk"
        }
        LDLog.e("apk-total: $listFiles")

        // 不同缓存空间保留时长不一样
        val storeDay = when {
            // gUnit is the free size divided by 1024 three times and truncated; e.g. 13.6 after
            // division becomes 13, which falls in the under-15 band and keeps files 7 days.
            gUnit < 5 -> 1
            gUnit < 10 -> 3
            gUnit < 15 -> 7
            gUnit < 20 -> 15
            // 大于20G
            else -> 30
        }

        val result = mutableListOf<Boolean>()
        val filterList = mutableListOf<File>()
        listFiles.forEach { file ->
            LDLog.e("当前:${file.name}, modify: ${file.lastModified()}, cur:${System.currentTimeMillis()}")
            // Age is the span from last modification to now in one-day units; abs makes a future
            // timestamp count as positive too.
            val filterDay = abs(
                LDTimeUtils.getTimeSpan(
                    file.lastModified(),
                    System.currentTimeMillis(),
                    1000 * 60 * 60 * 24
                )
            )

            if (filterDay >= storeDay) {
                filterList.add(file)
            }
        }
        LDLog.e("过滤xapk删除时间: $storeDay, 符合时间的文件总数:${filterList.size}")
        // 遍历删除
        filterList.forEach { file ->
            runCatching {
                LDFileUtils.delete(file)
            }.onSuccess {
                result.add(it)
            }.onFailure {
                LDLog.e("xapk管理文件删除失败: ${it.message}")
            }
        }

        // result holds only the values of deletions that did not throw, so success needs every one
        // to have returned true; an empty filterList gives 0 == 0 and succeeds.
        if (result.filter { v -> v }.size == filterList.size) {
            return Result.success()
        }
        return Result.failure()
    }

}
