/*
 * Shows the upload transfer list and keeps it in step with background uploads. A caller fills the
 * shared companion list through startTransmissionActivity. initData hands that list to the view
 * model, enqueues it on UploadFilesWorker, fills the adapter from the worker's queue and may offer
 * a one-time notification permission guide. Row progress comes from WorkManager LiveData for the
 * unique work "tag_upload_files_worker", while RxBus events mark rows done or failed and close the
 * screen once the queue query is empty and no guide dialog is up. onDestroy broadcasts a refresh
 * event if any upload changed, then clears the shared list.
 */
package com.ld.cloud.sdk.drive.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileStatus
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.util.LDGsonUtils
import com.ld.cloud.sdk.base.util.LDSp
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.adapter.TransmitFileAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.utils.LDPermissionHelper
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.viewmodel.TransmissionViewModel
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import com.ld.phonestore.network.method.MethodExceptionHandler

class TransmissionActivity : BaseActivity() {

    companion object {
        /**
         * Shared across all instances: startTransmissionActivity replaces its contents, initData
         * hands it to the view model and onDestroy empties it.
         */
        val list = ArrayList<UploadFileInfo>()

        /**
         * 启动传输列表界面
         *
         * @param act  提供上下文的Activity
         * @param transmissionList  待上传的文件列表
         */
        fun startTransmissionActivity(act: Activity?, transmissionList: ArrayList<UploadFileInfo>?) {
            // A null act does nothing at all. A null transmissionList still opens the screen with
            // an empty list, as TransmissionNotificationActivity does.
            try {
                if (act != null) {
                    val intent = Intent(act, TransmissionActivity::class.java)
                    // Cleared before adding so files from an earlier launch are not enqueued a
                    // second time.
                    list.clear()
                    if (transmissionList != null) {
                        list.addAll(transmissionList)
                    }
                    act.startActivity(intent)
                }
            } catch (ex: Throwable) {
                MethodExceptionHandler.handleException(ex)
            }
        }
    }

    /**
     * True from just before the guide dialog is shown until its dismiss listener runs. While it is
     * true, the RxBus handlers in setListener do not finish the activity, so the dialog is not
     * torn down under the user.
     */
    private var isShowNotificationDialog = false
    /**
     * Built directly on first access and owned by this activity instance. Its isNeedRefreshUpload
     * flag decides whether onDestroy broadcasts a refresh.
     */
    private val mViewModel: TransmissionViewModel by lazy { TransmissionViewModel() }
    private val transmitFileAdapter: TransmitFileAdapter by lazy { TransmitFileAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.drive_transmission
    }

    /** 界面控件 **/
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    private val rvTransmission: RecyclerView by lazy { findViewById(R.id.rv_transmission) }

    override fun initData() {
        try {
            // The list must be on the view model before uploadFiles runs, because uploadFiles
            // reads uploadAppList.
            mViewModel.uploadAppList = list
            uploadFiles()
            checkNotificationPermission()
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    private fun checkNotificationPermission() {
        try {
            // 判断是否已经拥有通知权限，如果没有，则提醒用户开启
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // 检查是否引导过该权限，只做一次引导
                if (!LDSp.getInstance(LDSdk.getApplicationContext())
                        .getBoolean("guide_notification_permission", false)
                ) {
                    showNotificationPermissionGuide()
                    // The flag is written right after the guide is shown, whatever the user then
                    // picks. The guide therefore appears at most once per stored preferences, even
                    // if notifications stay disabled afterwards.
                    LDSp.getInstance(LDSdk.getApplicationContext())
                        .put("guide_notification_permission", true)
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    // 请求申请后台管理通知权限
    private fun requestNotificationPermission() {
        try {
            var notifyConstant: String = "android.permission.NOTIFICATION_SERVICE"
            // The choice is keyed on the app's targetSdkVersion, not on the device's SDK level.
            // For example, target 33 requests POST_NOTIFICATIONS, while target 31 keeps the
            // default string.
            if (application.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                notifyConstant = Manifest.permission.POST_NOTIFICATIONS
            }
            XXPermissions.with(this)
                .permission(notifyConstant)
                .request(object : OnPermissionCallback {
                    // Only a partial grant sends the user to the system notification settings
                    // through LDPermissionHelper; a full grant needs nothing further.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        try {
                            if (!allGranted) {
                                LDPermissionHelper.jumpNotificationPermission(this@TransmissionActivity)
                            }
                        } catch (ex: Throwable) {
                            MethodExceptionHandler.handleException(ex)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        try {
                        } catch (ex: Throwable) {
                            MethodExceptionHandler.handleException(ex)
                        }
                    }
                })
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    // 展示申请管理通知权限提示
    private fun showNotificationPermissionGuide() {
        try {
            // Left button dismisses, right button starts the permission request, and any dismissal
            // clears isShowNotificationDialog.
            val dialog = SelectDialog()
            dialog.setTitleText(getString(R.string.drive_authorization_application))
            dialog.setSubtitleText(getString(R.string.drive_notification_permission))
            dialog.setLeftText(getString(R.string.drive_talk_about_it_later))
            dialog.setRightText(getString(R.string.drive_confirm))
            dialog.setSelectDismissListener {
                try {
                    isShowNotificationDialog = false
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
            dialog.setRightClickListener {
                try {
                    requestNotificationPermission()
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
            dialog.setLeftClickListener {
                try {
                    dialog.dismissSafely()
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
            // Set before show so an upload event arriving during display already sees the dialog
            // as open.
            isShowNotificationDialog = true
            dialog.show(supportFragmentManager, this.javaClass.simpleName)
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    // 启动WorkManager上传文件
    private fun uploadFiles() {
        try {
            // The adapter is filled from the worker's queue rather than from the passed list, so
            // rows reflect what UploadFilesWorker actually holds.
            UploadFilesWorker.enqueue(this, mViewModel.uploadAppList)
            transmitFileAdapter.setList(UploadFilesWorker.queryAllUploadFileInfoQueue(this))
            // 查询上传的进度
            val workInfoLiveData =
                WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("tag_upload_files_worker")
            // The observer is bound to this activity's lifecycle. Each emission walks every
            // WorkInfo of the unique work, skipping null entries.
            workInfoLiveData.observe(this) { workInfoList ->
                try {
                    workInfoList.forEach {
                        if (it != null) {
                            val state = it.state
                            val outputData = it.progress
                            // Only RUNNING work carries useful progress data; succeeded or failed
                            // work is left to the RxBus success and failure events in setListener.
                            if (state == WorkInfo.State.RUNNING) {
                                // Any failure inside, such as malformed JSON under
                                // "argument_progress" or an error in uploadProgress, is swallowed
                                // here. That update is skipped without reaching
                                // MethodExceptionHandler.
                                runCatching {
                                    // 进度回调
                                    val uploadFileCallBacks = LDGsonUtils.fromJson(
                                        outputData.getString("argument_progress"),
                                        UploadFileCallBackBean::class.java
                                    )
                                    uploadFileCallBacks?.run {
                                        uploadProgress(this)
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    // 上传进度回调
    private fun uploadProgress(uploadFileCallBack: UploadFileCallBackBean) {
        try {
            // Rows are addressed by tags while uploading and by mUploadFileInfo otherwise.
            // Example: UPLOADING at 42 calls updateProgress(tags, 42), and UPLOADING at 100 marks
            // that row successful.
            if (uploadFileCallBack.mUploadFileStatus == UploadFileStatus.UPLOADING) {
                val currentProgress = uploadFileCallBack.currentProgress
                if (currentProgress == 100) {
                    transmitFileAdapter.notifyUploadSuccess(uploadFileCallBack.tags)
                    mViewModel.isNeedRefreshUpload = true
                } else {
                    transmitFileAdapter.updateProgress(uploadFileCallBack.tags, currentProgress)
                    mViewModel.isNeedRefreshUpload = true
                }
            } else {
                // For any status other than UPLOADING, a null errorMessage means success and
                // anything else means failure. This branch never sets isNeedRefreshUpload.
                if (uploadFileCallBack.errorMessage == null) {
                    transmitFileAdapter.notifyUploadSuccess(uploadFileCallBack.mUploadFileInfo)
                } else {
                    transmitFileAdapter.notifyUploadFailed(uploadFileCallBack.mUploadFileInfo)
                    // The message must match exactly for the clock hint to appear; any other error
                    // only marks the row failed, with no toast.
                    val message = uploadFileCallBack.errorMessage ?: ""
                    // 本地时间不正确
                    if (message == "RequestTimeTooSkewed") {
                        toast("Please check if the local time is correct")
                    }
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    override fun initView() {
        try {
            // 设置状态栏 标题栏
            StatusBarUtil.setColor(this, Color.parseColor("#F6F7FB"), 0)
            // 退出
            ivBack.setOnClickListener {
                try {
                    finish()
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
            // 设置列表
            rvTransmission.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rvTransmission.adapter = transmitFileAdapter
            // The empty layout shows whenever the adapter holds no rows, for example when the
            // worker's queue was empty.
            transmitFileAdapter.setEmptyView(R.layout.drive_empty_layout3)
            // 保持屏幕常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    override fun setListener() {
        try {
            // 通知清除上传记录
            addDisposable(
                RxBus.with("event_clear_upload_query")
                    .onNext {
                        try {
                            // A clear event closes the screen unless the guide dialog is up; in
                            // that case the screen stays open and the event is not retried.
                            if (!isShowNotificationDialog) {
                                finish()
                            }
                        } catch (ex: Throwable) {
                            MethodExceptionHandler.handleException(ex)
                        }
                    }.start()
            )

            // 上传成功
            addDisposable(
                RxBus.with("event_upload_file_success")
                    .onNext {
                        try {
                            // Payloads that are not UploadFileInfo are ignored.
                            if (it is UploadFileInfo) {
                                transmitFileAdapter.notifyUploadSuccess(it)
                                mViewModel.isNeedRefreshUpload = true
                                // The screen closes only when the worker's queue query for this
                                // file returns nothing and no dialog is showing; otherwise it
                                // stays open for the remaining rows.
                                if (UploadFilesWorker.queryAllUploadFileInfoQueue(this, it)
                                        .isEmpty() && !isShowNotificationDialog
                                ) {
                                    finish()
                                }
                            }
                        } catch (ex: Throwable) {
                            MethodExceptionHandler.handleException(ex)
                        }
                    }.start()
            )

            // 上传失败
            addDisposable(
                RxBus.with("event_upload_file_failed")
                    .onNext {
                        try {
                            if (it is UploadFileInfo) {
                                // Unlike the success handler, a failure does not set
                                // isNeedRefreshUpload, so failures alone trigger no refresh
                                // broadcast on destroy.
                                transmitFileAdapter.notifyUploadFailed(it)
                                if (UploadFilesWorker.queryAllUploadFileInfoQueue(this, it)
                                        .isEmpty() && !isShowNotificationDialog
                                ) {
                                    finish()
                                }
                            }
                        } catch (ex: Throwable) {
                            MethodExceptionHandler.handleException(ex)
                        }
                    }.start()
            )
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    override fun onDestroy() {
        try {
            // 通知界面刷新表格
            if (mViewModel.isNeedRefreshUpload) {
                // The payload 0 is sent on "event_refresh_upload" only if some progress or success
                // set the flag during this instance.
                RxBus.getInstance().send("event_refresh_upload", 0)
            }
            // Emptied so a later launch without a list does not enqueue stale files.
            list.clear()
            super.onDestroy()
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
