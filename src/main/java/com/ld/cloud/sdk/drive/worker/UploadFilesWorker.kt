/*
 * Uploads files through WorkManager, one work request per file, all under one unique work name so
 * the uploads run one after another. Each request carries its UploadFileInfo as JSON inside a tag.
 * The worker reads that tag back when it is built, shows a progress notification, and runs the
 * upload through HWFactory with itself as the progress callback. Each progress step updates the
 * WorkInfo progress data and the notification title, which includes an estimate of the remaining
 * time. When the upload ends, the worker sends an RxBus event, clears the notification and reports
 * the result; on failure it also enqueues the remaining files again. The companion object reads
 * the queue back from WorkManager tags, sorts it by an enqueue stamp, and appends new files whose
 * path is not already queued.
 */
package com.ld.cloud.sdk.drive.worker

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import com.ld.cloud.R
import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.net.SmileException
import com.ld.cloud.sdk.base.util.LDConvertUtils
import com.ld.cloud.sdk.base.util.LDGsonUtils
import com.ld.cloud.sdk.base.util.LDLog
import com.ld.cloud.sdk.base.util.getString
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.activity.TransmissionNotificationActivity
import com.ld.cloud.sdk.drive.file.FileUpLoadReport
import com.ld.cloud.sdk.drive.file.UploadFileProgressCallBack
import com.ld.cloud.sdk.drive.service.HWFactory
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 上传文件 worker 队列(不允许并行)（一个一个的上传）
 */
class UploadFilesWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters),
    UploadFileProgressCallBack {
    /**
     * Kept apart from applicationContext; used for string lookups and NotificationManagerCompat.
     */
    val context: Context = context

    //用于计算剩余时间
    private var lastUploadTimes: Long = SystemClock.elapsedRealtime()
    /**
     * Progress percent at the last time sample taken by getPredictTimes. createWork uses it to
     * decide whether to show the first notification, and uploadFileProgress uses it to ignore
     * progress that goes backwards.
     */
    private var lastProgress: Int = 0
    /**
     * Last stored estimate of the remaining milliseconds. It persists across calls, so the title
     * keeps showing it when a call takes no new sample.
     */
    private var predictTimes: Long = 0L
    /**
     * Null when no tag parses into an UploadFileInfo; the title then falls back to the generic
     * upload text.
     */
    private val uploadFileInfo: UploadFileInfo?

    init {
        // enqueue adds a tag made of TAG_UPLOAD_FILE_INFO plus the JSON of the file. It is parsed
        // once, when the worker is built.
        val set = tags
        uploadFileInfo = getUploadFileInfo(set)
    }
    

    /**
     * 创建通知栏
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createNotificationForProgress(
        pri: Int, title: String,
        progressCurrent: Int
    ): Notification {
        val pendingIntent: PendingIntent
        // Tapping the notification opens TransmissionNotificationActivity. NEW_TASK is set because
        // the activity is started from a non-activity context.
        val intent = Intent(
            applicationContext,
            TransmissionNotificationActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // FLAG_IMMUTABLE is added only when the app targets S and the device runs S or later.
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates the same
        // PendingIntent.
        pendingIntent = if (applicationContext.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // At 0% the content text is empty and the bar is indeterminate. At 40% the text is the
        // uploading string plus "：40%" and the bar shows 40 of 100. The title gets the
        // remaining-time suffix from getPredictTimes.
        val builder = NotificationCompat.Builder(
            applicationContext,
            UPLOAD_FILES_CHANNEL_ID
        )
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(
                "$title${getPredictTimes(progressCurrent)}"
            )
            .setContentText(
                if (progressCurrent == 0) "" else getString(context, R.string.drive_uploading) + "：" + progressCurrent + "%"
            )
            .setContentIntent(pendingIntent)
            .setPriority(pri)
            .setProgress(100, progressCurrent, progressCurrent == 0)
        // A notification icon configured on LDApi replaces the app icon.
        LDApi.getInstance().notificationIcon?.let {
            builder.setSmallIcon(it)
        }
        val notification = builder.build()
        return notification

    }

    private fun getNotificationTitle(uploadFileInfo: UploadFileInfo?): String {
        return uploadFileInfo?.name ?: getString(context, R.string.drive_upload_notification)
    }

    /**
     * 获取预测剩余时间
     */
    private fun getPredictTimes(progress: Int): String {
        var remainingTimes = ""
        // A new sample is taken only when time has passed and progress has moved forward, which
        // also avoids dividing by zero. Remaining time = elapsed × remaining percent ÷ percent
        // gained. Example: 5000 ms to go from 20% to 30% gives 5000 × 70 ÷ 10 = 35000 ms.
        if (progress in 0..UPLOAD_FILE_MAX_PROGRESS) {
            val currentTime = SystemClock.elapsedRealtime()
            //经过的时间
            val diffTime = currentTime - lastUploadTimes
            //进度差
            val diffProgress = progress - lastProgress
            if (diffTime > 0 && diffProgress > 0) {
                //计算剩余进度
                val diffRemainingProgress = UPLOAD_FILE_MAX_PROGRESS - progress
                //预计剩余时间
                val predictTimes = diffTime * diffRemainingProgress / diffProgress

                // Estimates of 1000 ms or less are not stored, so the previously stored estimate
                // stays in the title.
                if (predictTimes > 1000) {
                    predictTimes.also { this.predictTimes = it }
                }

                // The baseline moves only when a sample is taken, so the next rate is measured
                // from the last forward step.
                lastProgress = progress
                lastUploadTimes = currentTime
            }
        }

        //按时长选择秒、分钟或小时显示
        when {
            // Unit thresholds: below 60000 ms shows seconds, below 3600000 ms shows minutes, and
            // anything larger shows hours. Text is set only when the converted count is above
            // zero, so an estimate of 0 leaves the suffix empty.
            this.predictTimes < 60 * 1000 -> {
                val seconds = LDConvertUtils.millis2TimeSpan(this.predictTimes, 1000)
                if (seconds > 0) {
                    remainingTimes = String.format(
                        getString(
                            context,
                            R.string.drive_completed_in_about_seconds,
                            "$seconds"
                        )
                    )
                }
            }

            this.predictTimes < 60 * 60 * 1000 -> {
                val minutes = LDConvertUtils.millis2TimeSpan(this.predictTimes, 60 * 1000)
                if (minutes > 0) {
                    remainingTimes = getString(
                        context,
                        R.string.drive_completed_in_about_minutes,
                        "$minutes"
                    )

                }
            }

            else -> {
                val hours = LDConvertUtils.millis2TimeSpan(this.predictTimes, 60 * 60 * 1000)
                if (hours > 0) {
                    remainingTimes = getString(
                        context,
                        R.string.drive_completed_in_about_hours,
                        "$hours"
                    )
                }
            }
        }
        return remainingTimes
    }


    /**
     * Show a notification for this Work Request
     */
    private fun makeStatusNotification() {
        // Creates a low-importance channel with no lights, vibration or sound on Android O and
        // later, then posts the 0% notification. Any error goes to the exception handler, so a
        // notification problem does not stop the upload.
        try {
            // Make a channel if necessary
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    UPLOAD_FILES_CHANNEL_ID,
                    UPLOAD_FILES_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                )
                // Set Notification Channel attributes
                channel.enableLights(false)
                //关闭震动
                channel.enableVibration(false)
                //关闭声音
                channel.setSound(null, null)
                // Add the channel
                notificationManager.createNotificationChannel(channel)
            }

            // Uses the same notification id as the progress updates and cancels, so later posts
            // replace this notification.
            NotificationManagerCompat.from(context).notify(
                UPLOAD_FILES_NOTIFICATION_ID,
                createNotificationForProgress(
                    NotificationCompat.PRIORITY_LOW,
                    getNotificationTitle(uploadFileInfo),
                    0
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * 需要反复执行该函数送去进度结果
     */
    private fun setProgress(uploadFileCallBackBean: UploadFileCallBackBean) {
        // Stores the bean as JSON under ARGUMENT_PROGRESS, where observers of this work's progress
        // can read it. The result of setProgressAsync is not awaited, and errors are dropped.
        try {
            val builder = Data.Builder()
                .putString(ARGUMENT_PROGRESS, LDGsonUtils.toJson(uploadFileCallBackBean))
            val progressData = builder.build()
            setProgressAsync(progressData)
        } catch (e: Throwable) {
        }
    }

    /**
     * 上传失败时从队列中移除当前文件，其余文件重新入队
     * @param context
     */
    private fun uploadFileFailed(context: Context) {
        // Runs while this work is still RUNNING, so the queried list includes the current file;
        // entries with its path are skipped. The rest are enqueued again in a new chain, because
        // WorkManager also fails work appended after a failed request.
        try {
            val list = queryAllUploadFileInfoQueue(context)
            val uploadFileInfoList: MutableList<UploadFileInfo> = mutableListOf()
            for (mUploadFileInfo in list) {
                if (mUploadFileInfo.path != uploadFileInfo?.path) {
                    uploadFileInfoList.add(mUploadFileInfo)
                }
            }
            // With no other files left, nothing is cancelled or enqueued.
            if (uploadFileInfoList.isNotEmpty()) {
                WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_FILES_WORKER)
                enqueue(context, uploadFileInfoList)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Removes only the upload progress notification.
     */
    fun cancelAllNotification() {
        try {
            notificationManager.cancel(UPLOAD_FILES_NOTIFICATION_ID)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A new worker starts with lastProgress 0, so the initial indeterminate notification is shown
     * before the upload begins.
     */
    override fun createWork(): Single<Result> {
        LDLog.e("createWork:")
        //初始进度时显示通知
        if (lastProgress == 0) {
            makeStatusNotification()
        }

        // Uploads a one-element list with this worker as the progress callback. toList waits for
        // the observable to complete, so the success branch runs once, after the whole upload.
        return HWFactory.getInstance()
            .uploadFilesIterableObservable(mutableListOf(this.uploadFileInfo), this).toList()
            .map {
                //发送上传文件成功
                RxBus.getInstance().send("event_upload_file_success", uploadFileInfo)

                //取消进度通知
                notificationManager.cancel(UPLOAD_FILES_NOTIFICATION_ID)
                //上传成功上报
                if (uploadFileInfo?.iconPath != null) {
                    // Reporting happens only when iconPath is set. Errors while building or
                    // sending the JSON report are caught, so they cannot turn a success into a
                    // failure.
                    FileUpLoadReport.reportUpLoadResultSuccess(uploadFileInfo)
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("application_name", uploadFileInfo.name)
                        jsonObject.put("application_package_name", uploadFileInfo.packageName)
                        jsonObject.put("application_size", uploadFileInfo.ssize)
                        jsonObject.put("upload_results", "上传成功")
                        jsonObject.put("upload_link", uploadFileInfo.apkUrl ?: "")
                        jsonObject.put(
                            "ldq_version",
                            com.ld.commonlib.utils.DeviceUtils.getVerName(LibApplicationUtils.getApplication())
                        )
                        LibApplicationUtils.getLdGameLibInterface()
                            ?.ldReport("mycloud_upload_result", jsonObject)
                    } catch (e: Throwable) {

                    }
                }
                // Success lets the next request appended under UPLOAD_FILES_WORKER start.
                return@map Result.success()
            }.onErrorReturn {
                // onErrorReturn turns any upload error into Result.failure instead of an error
                // signal. The user sees the failure message and the error text.
                toast("${getString(context, R.string.drive_upload_failed_please_try_again)}:${it.message ?: ""}")
                //移除失败任务并重新入队
                uploadFileFailed(context)

                //发送上传文件失败
                RxBus.getInstance().send("event_upload_file_failed", uploadFileInfo)
                notificationManager.cancel(UPLOAD_FILES_NOTIFICATION_ID)
                //上传失败上报
                if (uploadFileInfo?.iconPath != null) {
                    // Only SmileException errors are reported, with the message and a link; other
                    // errors produce only the toast and the event.
                    if (it is SmileException) {
                        FileUpLoadReport.reportUpLoadResultFailWithLink(uploadFileInfo, it.message, 0)
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("application_name", uploadFileInfo.name)
                            jsonObject.put("application_package_name", uploadFileInfo.packageName)
                            jsonObject.put("application_size", uploadFileInfo.ssize)
                            jsonObject.put("upload_results", "异常信息为: " + (it.message ?: ""))
                            jsonObject.put("upload_link", uploadFileInfo.apkUrl ?: "")
                            jsonObject.put(
                                "ldq_version",
                                com.ld.commonlib.utils.DeviceUtils.getVerName(LibApplicationUtils.getApplication())
                            )
                            LibApplicationUtils.getLdGameLibInterface()
                                ?.ldReport("mycloud_upload_result", jsonObject)
                        } catch (e: Throwable) {

                        }
                    }
                }
                return@onErrorReturn Result.failure()
            }
    }




    /**
     * Runs createWork's Single, including the upload and its callbacks, on the IO scheduler.
     */
    override fun getBackgroundScheduler(): Scheduler {
       return Schedulers.io()
    }


    /**
     * Errors from the base onStopped are passed to the handler instead of being thrown.
     */
    override fun onStopped() {
        try {
            super.onStopped()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Progress callback from the upload. Only positive, non-decreasing values are handled; 30
     * after 40 is ignored, while a repeated 40 posts again. lastProgress itself advances inside
     * getPredictTimes when the notification is built.
     */
    override fun uploadFileProgress(uploadFileCallBackBean: UploadFileCallBackBean) {
        try {
            //只处理不回退的进度
            if (uploadFileCallBackBean.currentProgress > 0 && uploadFileCallBackBean.currentProgress >= lastProgress) {
                //设置进度
                setProgress(uploadFileCallBackBean = uploadFileCallBackBean)
                notificationManager.notify(
                    UPLOAD_FILES_NOTIFICATION_ID,
                    createNotificationForProgress(
                        NotificationCompat.PRIORITY_LOW,
                        getNotificationTitle(uploadFileInfo),
                        uploadFileCallBackBean.currentProgress
                    )
                )
            }

            //上传完成时取消进度通知
            if (uploadFileCallBackBean.currentProgress == UPLOAD_FILE_MAX_PROGRESS) {
                // At 100% the notification posted just above is removed right away.
                notificationManager.cancel(UPLOAD_FILES_NOTIFICATION_ID)
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * 最大进度
         */
        const val UPLOAD_FILE_MAX_PROGRESS = 100
        /**
         * Unique work name shared by every upload request, which makes them a single sequential
         * chain.
         */
        const val UPLOAD_FILES_WORKER = "tag_upload_files_worker"

        /**
         * 序列化UploadFileInfo 的key
         */
        const val TAG_UPLOAD_FILE_INFO = "tag_upload_file_info"

        /**
         * Channel id used when creating, posting to and deleting the upload channel.
         */
        const val UPLOAD_FILES_CHANNEL_ID = "2"
        const val UPLOAD_FILES_CHANNEL_NAME = "cloud_disk"

        /**
         * 通知栏id
         */
        const val UPLOAD_FILES_NOTIFICATION_ID = 1221

        /**
         * 进度主键
         */
        const val ARGUMENT_PROGRESS = "argument_progress"

        /**
         * notification管理
         */
        private val notificationManager: NotificationManager =
            (LibApplicationUtils.sApplication!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        /**
         * 取消所有上传任务
         */
        fun cancelAllUploadFileTask(context: Context) {
            // Deletes the channel on O and later, clears the upload notification and then every
            // notification this app has posted, and cancels the whole upload chain. Errors are
            // ignored.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.deleteNotificationChannel(UPLOAD_FILES_CHANNEL_ID)
                }
                notificationManager.cancel(UPLOAD_FILES_NOTIFICATION_ID)
                notificationManager.cancelAll()
                WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_FILES_WORKER)
            } catch (e: Throwable) {
            }
        }


        /**
         * 上传文件入队
         */

        fun enqueue(context: Context, uploadFileList: List<UploadFileInfo>?) {
            // If nothing is RUNNING, all pending files in stamp order are collected, the chain is
            // cancelled, and they are enqueued again together with the new files. If an upload is
            // running, only the new files are appended.
            try {
                val enqueueUploadFileInfoList = mutableListOf<UploadFileInfo>()
                val queryRunningWorkList =
                    queryRunningUploadFileInfoQueue(context)
                if (queryRunningWorkList.isEmpty()) {
                    //取消所有上传任务
                    enqueueUploadFileInfoList.addAll(queryAllUploadFileInfoQueue(context))
                    cancelAllUploadFileTask(context)
                }
                if (uploadFileList != null) {
                    enqueueUploadFileInfoList.addAll(uploadFileList)
                }
                // Drops new files whose path is already in the unfinished queue.
                val all = getEnqueueUploadFileInfoList(context, enqueueUploadFileInfoList)
                // Each file gets a stamp of elapsedRealtime + index + 1, so files from one call
                // are strictly increasing even within one clock tick. Example: clock 5000 gives
                // 5001, 5002, 5003. queryAllUploadFileInfoQueue sorts by this stamp.
                all?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, uploadFileInfo ->
                    /**
                     * 记录入队顺序，用于排序
                     */
                    uploadFileInfo.enqueue = SystemClock.elapsedRealtime() + index + 1
                    // The JSON, including the stamp, is the only way the worker receives its file;
                    // getUploadFileInfo parses it back from the tag.
                    val jsonString = LDGsonUtils.toJson(uploadFileInfo)
                    val request = OneTimeWorkRequest.Builder(UploadFilesWorker::class.java)
                        //记录上传任务（将UploadFileInfo存储到tag）
                        .addTag(TAG_UPLOAD_FILE_INFO + jsonString)
                        //结果至少保留一分钟
                        .keepResultsForAtLeast(1, TimeUnit.MINUTES)
                        .build()
                    // APPEND_OR_REPLACE adds each request after the last one in the chain, so
                    // files upload in order. If the chain's last work failed or was cancelled, a
                    // new chain replaces it. Finished results stay queryable for at least one
                    // minute.
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        UPLOAD_FILES_WORKER,
                        ExistingWorkPolicy.APPEND_OR_REPLACE, request
                    )
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Cache filled once by getInitAllUploadFileInfoQuery.
         */
        private var initAllUploadFileInfoQueue: List<UploadFileInfo>? = null

        /**
         * 从 tag 中解析 UploadFileInfo
         */
        fun getUploadFileInfo(tags: Set<String>): UploadFileInfo? {
            // Tags without the prefix, such as the worker class tag, are skipped. The first
            // prefixed tag whose JSON parses is returned; if none parse, the result is null.
            for (tag in tags) {
                if (tag.isNotEmpty() && tag.startsWith(TAG_UPLOAD_FILE_INFO)) {
                    val jsonString = tag.replace(TAG_UPLOAD_FILE_INFO, "")
                    try {
                        //将jsonString 转化成UploadFileInfo
                        return LDGsonUtils.fromJson(jsonString, UploadFileInfo::class.java)
                    } catch (e: Throwable) {
                    }
                }
            }
            return null
        }

        fun getInitAllUploadFileInfoQuery(context: Context): List<UploadFileInfo>? {
            // Locks on the companion object and queries only on the first call. Later calls return
            // that same list even if the queue has changed since.
            synchronized(this) {
                if (initAllUploadFileInfoQueue == null) {
                    initAllUploadFileInfoQueue = queryAllUploadFileInfoQueue(context)
                }
                return initAllUploadFileInfoQueue
            }
        }


        /**
         * 按状态查询上传队列
         */
        private fun queryUploadFileInfoQueue(
            context: Context,
            states: List<WorkInfo.State>
        ): MutableList<UploadFileInfo> {
            //上传队列
            val queryUploadFileInfoQueue = mutableListOf<UploadFileInfo>()
            // Looks up work under UPLOAD_FILES_WORKER in the given states. get() blocks the
            // calling thread until WorkManager answers. Any error returns what was collected so
            // far, possibly an empty list.
            try {
                val workQuery = WorkQuery.Builder.fromUniqueWorkNames(listOf(UPLOAD_FILES_WORKER))
                    .addStates(
                        states
                    )
                    .build()
                val workInfos = WorkManager.getInstance(context).getWorkInfos(workQuery).get()
                for (workInfo in workInfos) {
                    val uploadFileInfo = getUploadFileInfo(workInfo.tags)
                    if (uploadFileInfo != null) {
                        queryUploadFileInfoQueue.add(uploadFileInfo)
                    }
                }
            } catch (e: Throwable) {
            }
            return queryUploadFileInfoQueue
        }

        /**
         * Same lookup limited to RUNNING. enqueue uses it to tell whether an upload is in
         * progress.
         */
        fun queryRunningUploadFileInfoQueue(context: Context): List<UploadFileInfo> {
            val queryUploadFileInfoQueue = ArrayList<UploadFileInfo>()
            try {
                val workQuery = WorkQuery.Builder.fromUniqueWorkNames(listOf(UPLOAD_FILES_WORKER))
                    //只查询 RUNNING 中的上传队列
                    .addStates(
                        listOf(WorkInfo.State.RUNNING)
                    )
                    .build()
                val workInfos = WorkManager.getInstance(context).getWorkInfos(workQuery).get()
                for (workInfo in workInfos) {
                    val uploadFileInfo = getUploadFileInfo(workInfo.tags)
                    if (uploadFileInfo != null) {
                        queryUploadFileInfoQueue.add(uploadFileInfo)
                    }
                }
            } catch (e: Throwable) {
            }
            return queryUploadFileInfoQueue
        }

        /**
         * 查询所有还没有成功的队列
         */
        fun queryAllUploadFileInfoQueue(context: Context): List<UploadFileInfo> {
            // RUNNING, ENQUEUED and BLOCKED together make up the unfinished uploads. They are
            // sorted by ascending enqueue stamp, which is their upload order.
            return queryUploadFileInfoQueue(
                context,
                listOf(
                    WorkInfo.State.RUNNING,
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.BLOCKED
                )
            ).let {
                it.sortedWith { info, mucFileInfo ->
                    info.enqueue.compareTo(mucFileInfo.enqueue)
                }
            }
        }


        /**
         * 查询所有还没有成功的队列，并移除指定文件
         */
        fun queryAllUploadFileInfoQueue(
            context: Context,
            remove: UploadFileInfo
        ): List<UploadFileInfo> {
            // Works on a copy and removes every entry with the same path. It walks the indices
            // backwards so each removal does not shift entries still to be checked.
            val queryAllUploadFileInfoQueue =
                ArrayList<UploadFileInfo>(queryAllUploadFileInfoQueue(context))
            for (index in queryAllUploadFileInfoQueue.indices.reversed()) {
                if (queryAllUploadFileInfoQueue[index].path == remove.path) {
                    queryAllUploadFileInfoQueue.removeAt(index)
                }
            }
            return queryAllUploadFileInfoQueue
        }


        private fun getEnqueueUploadFileInfoList(
            context: Context,
            uploadFileList: List<UploadFileInfo>?
        ): List<UploadFileInfo>? {
            // A file counts as a duplicate only when both paths are non-null and equal, so files
            // without a path always pass; duplicates inside uploadFileList itself are kept.
            // Example: queue holds a.apk, input [a.apk, b.apk] returns [b.apk].
            val queryAllUploadQueue = queryAllUploadFileInfoQueue(context)

            //队列或上传数据为空时，直接返回传入的数据
            if (queryAllUploadQueue.isEmpty() || uploadFileList.isNullOrEmpty()) {
                return uploadFileList
            }
            val allUploads = mutableListOf<UploadFileInfo>()
            uploadFileList.forEach { uploadFileInfo ->
                //过滤重复的队列
                if (!queryAllUploadQueue.any { it.path != null && uploadFileInfo.path != null && it.path == uploadFileInfo.path }) {
                    allUploads.add(uploadFileInfo)
                }
            }
            return allUploads
        }
    }


}
