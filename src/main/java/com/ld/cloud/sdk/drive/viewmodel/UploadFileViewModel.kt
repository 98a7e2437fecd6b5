/*
 * Backs a local-file picker whose selection is checked before it is handed off for upload.
 * queryLocalFiles lists the sub-files of the external storage root on the IO dispatcher and
 * publishes them to filesLiveData. mSelectMap holds the current selection; this class only reads
 * it. uploadFiles checks that the selection is not empty and that availableSize covers the
 * selection plus files already queued for upload, and only then posts the selection to
 * dealUploadInfoLiveData. availableSize starts at 0, so until a caller sets it (for example from
 * the CloudDiskInfo that getYunPan delivers to yunPanLiveData), any selection with a positive
 * total size is rejected.
 */
package com.ld.cloud.sdk.drive.viewmodel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.getString
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.internal.DriveManager
import com.ld.cloud.sdk.drive.service.HWFactory
import com.ld.cloud.sdk.drive.utils.LDFileMgrUtil
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadFileViewModel : ViewModel() {

    var availableSize = 0L
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Read by uploadFileSize, checkContainEnd1File and uploadFiles; none of them modifies it.
     */
    val mSelectMap: HashMap<String, UploadFileInfo> = hashMapOf()

    val fileMgr = LDFileMgrUtil()
    val pathLiveData = MutableLiveData<String>()
    val filesLiveData = MutableLiveData<List<UploadFileInfo>>()
    /**
     * Captured once at construction; queryLocalFiles lists this file, so assigning rootPath does
     * not change which directory is queried.
     */
    val rootFile = Environment.getExternalStorageDirectory()
    var rootPath = Environment.getExternalStorageDirectory().absolutePath
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    val pictureExtension = arrayListOf("jpeg", "png", "gif", "bmp", "jpg", "tif", "webp")
    val dealUploadInfoLiveData = MutableLiveData<List<UploadFileInfo>>()

    val uploadFileSize: Long
        get() {
            var size = 0L
            // Recomputed on every read; two selected files of 100 and 250 bytes give 350.
            mSelectMap.values.forEach { size += it.size }
            return size
        }

    val yunPanLiveData = MutableLiveData<CloudDiskInfo>()


    /**
     * 获取用户云盘资源信息
     */
    fun getYunPan() {
        try{
            DriveManager.getInstance().getYunPan(object : LDCallback<CloudDiskInfo> {
                // The exception is not inspected; whatever module arrives, including null, becomes
                // the LiveData value.
                override fun done(module: CloudDiskInfo?, exception: LDException?) {
                    try{
                        yunPanLiveData.value = module
                    } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
                }
            })
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }


    /**
     * 检查已选文件中是否包含1后缀文件
     */
    fun checkContainEnd1File(containEnd1Result: (contain: Boolean) -> Unit) {
        try{
            // An empty selection only shows a toast; the callback is not invoked in that case.
            if (mSelectMap.isEmpty()) {
                getString(LDSdk.getApplicationContext(), R.string.drive_toast_choose_file).toast()
                return
            }
            var contain = false
            mSelectMap.values.forEach {
                // A path whose extension getFileExtension reports as "1", such as a.1, sets
                // contain to true.
                if ("1" == LDFileUtils.getFileExtension(it.path)) {
                    contain = true
                    // This return ends only the current lambda call, so the loop still visits
                    // every entry; contain never goes back to false, so the result is unchanged.
                    return@forEach
                }
            }
            containEnd1Result.invoke(contain)
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }


    /**
     * 查询本地文件列表
     */
    fun queryLocalFiles(storageNotAvailable: () -> Unit) {
        try{
            // When storage is not mounted, the caller is notified through the callback and no
            // listing starts.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                getString(LDSdk.getApplicationContext(), R.string.drive_upload_storage_not_available).toast()
                storageNotAvailable.invoke()
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                val files = fileMgr.getSubFiles(rootFile)
                //处理结果
                launch(Dispatchers.Main) {
                    filesLiveData.value = files
                }
            }
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }

    /**
     * 上传文件
     */
    fun uploadFiles(cancelLoading: () -> Unit) {
        try {
            if (mSelectMap.isEmpty()) {
                // cancelLoading runs only on the two rejection paths; on success it is not called
                // here.
                cancelLoading.invoke()
                getString(LDSdk.getApplicationContext(), R.string.drive_toast_choose_file).toast()
                return
            }
            val selectedFiles = ArrayList<UploadFileInfo>()
            // Copies the entries into a new list, so later changes to the map do not alter the
            // list posted below.
            mSelectMap.values.forEach { selectedFiles.add(it) }
            //所有文件总大小
            val totalSize = getTotalSize(selectedFiles)
            //目前已提交上传的任务 总大小
            val uploadingSize =
                HWFactory.getInstance().getCurrentUploadSize(
                    UploadFilesWorker.queryAllUploadFileInfoQueue(LDSdk.getApplicationContext())
                )
            // With availableSize 1000, a selection of 300 and 800 already queued, 1100 exceeds
            // 1000 and the upload is refused. With 600 queued, the total is 900 and it proceeds;
            // an exact match also proceeds.
            if (availableSize < totalSize + uploadingSize) {
                cancelLoading.invoke()
                getString(LDSdk.getApplicationContext(), R.string.drive_upload_not_enough_storage_space)
                    .toast()
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                // postValue hands the list to the main thread for observers; if two posts arrive
                // before delivery, only the later list is delivered.
                dealUploadInfoLiveData.postValue(selectedFiles)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 获取文件总长度
     */
    fun getTotalSize(list: List<UploadFileInfo>): Long {
        // Same summation as uploadFileSize but over the given list; an empty list yields 0.
        var totalSize = 0L
        list.forEach {
            totalSize += it.size
        }
        return totalSize
    }

}
