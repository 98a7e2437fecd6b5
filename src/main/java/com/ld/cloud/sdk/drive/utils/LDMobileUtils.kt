/*
 * Handles pending uploads when the device is on mobile data. checkIsMobileUploadFile reads the
 * pending upload list, cancels all upload work, and asks the user through a SelectDialog whether
 * to continue. On confirm, it enqueues the same list again. cancelAllUpLoad cancels the work
 * without a dialog and posts an RxBus event for listeners of the upload list.
 */
package com.ld.cloud.sdk.drive.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ld.cloud.R
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.util.LDNetworkUtils
import com.ld.cloud.sdk.base.util.getString
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

object LDMobileUtils {

    /**
     * 判断是否有待上传的文件
     *
     * 详细描述 如果是移动网络且有待上传的文件，取消上传任务并提示用户是否继续上传
     *
     */
    @JvmStatic
    fun checkIsMobileUploadFile(context: Context, fragmentManager: FragmentManager) {
        try {
            if (LDNetworkUtils.isMobileData(context)) {
                // The list is read before cancelling, so it is still in hand to enqueue again from
                // the dialog.
                val getAllUploadFileInfoQuery = UploadFilesWorker.getInitAllUploadFileInfoQuery(context)
                // A null or empty list leaves running work untouched and shows no dialog.
                if (!getAllUploadFileInfoQuery.isNullOrEmpty()) {
                    UploadFilesWorker.cancelAllUploadFileTask(context)
                    showMobileUploadFileDialog(context, fragmentManager, getAllUploadFileInfoQuery)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    private fun showMobileUploadFileDialog(
        context: Context,
        fragmentManager: FragmentManager,
        uploadFileInfoList: List<UploadFileInfo>
    ) {
        try {
            val dialog = SelectDialog(
                true,
                true
            )
            dialog.setIconVisible(false)
            dialog.setTitleText(getString(context, R.string.drive_tip))
            dialog.setSubtitleText(getString(context, R.string.drive_check_mobile_hint))
            dialog.setRightText(getString(context, R.string.drive_continue_uploading))
            // Only the right button gets a listener here; the left button enqueues nothing, so
            // uploads stay cancelled.
            dialog.setLeftText(getString(context, R.string.drive_cancel))
            dialog.setRightClickListener { view: View? ->
                try {
                    dialog.dismissSafely()
                    // The dialog is dismissed before enqueueing, so it is already closed if
                    // enqueue throws.
                    UploadFilesWorker.enqueue(context, uploadFileInfoList)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            dialog.show(fragmentManager, getString(context, R.string.drive_app_name))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun cancelAllUpLoad() {
        try {
            // The !! throws when sApplication is null; the catch then handles it, and the RxBus
            // event is not sent.
            UploadFilesWorker.cancelAllUploadFileTask(LibApplicationUtils.sApplication!!.applicationContext)
            // 通知清除上传记录 (the transfer list closes)
            RxBus.getInstance().send("event_clear_upload_query", 0)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


}
