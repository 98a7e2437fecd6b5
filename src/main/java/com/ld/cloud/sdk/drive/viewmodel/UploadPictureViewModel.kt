/*
 * Loads device pictures and cloud-disk info into LiveData, and checks a selection against free
 * disk space before uploading. queryPictures() reads MediaStore on the IO dispatcher and publishes
 * the list to localPictureData on the main thread. getYunPan() publishes the disk info to
 * yunPanLiveData. uploadPictures() takes a selection plus a CloudDiskInfo and passes the list to
 * the caller's callback only after the emptiness and capacity checks pass; otherwise it shows a
 * toast and returns.
 */
package com.ld.cloud.sdk.drive.viewmodel

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.getString
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.internal.DriveManager
import com.ld.cloud.sdk.drive.service.HWFactory
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadPictureViewModel : ViewModel() {

    val localPictureData = MutableLiveData<List<UploadFileInfo>>()
    val yunPanLiveData = MutableLiveData<CloudDiskInfo>()

    /**
     * Sums the size field of each entry; an empty list gives 0.
     */
    fun getTotalSize(list: List<UploadFileInfo>): Long {
        return list.sumOf { it.size }
    }

    /**
     * The callback's value is published as is, so a failed lookup that passes a null t leaves
     * observers with null; the exception is not inspected.
     */
    fun getYunPan() {
        DriveManager.getInstance().getYunPan(object  : LDCallback<CloudDiskInfo> {
            override fun done(t: CloudDiskInfo?, e: LDException?) {
                yunPanLiveData.value = t
            }
        })
    }

    fun queryPictures() {
        // The query runs on the IO dispatcher, and the result is set from a Main-dispatcher child
        // coroutine because LiveData.value may only be set on the main thread. Both coroutines
        // belong to viewModelScope, so clearing the ViewModel cancels them.
        viewModelScope.launch(Dispatchers.IO) {
            val data = queryPictures(LDSdk.getApplicationContext())
            launch(Dispatchers.Main) {
                localPictureData.value = data
            }
        }
    }

    /**
     * Calls uploadCallBack with the same list only when the list is non-empty and fits in the free
     * disk space; in either failing case a toast is shown and the callback is not called.
     */
    fun uploadPictures(
        list: ArrayList<UploadFileInfo>,
        yunPanBean: CloudDiskInfo,
        uploadCallBack: (ArrayList<UploadFileInfo>) -> Unit
    ) {
        if (list.isEmpty()) {
            // 没有选择上传图片
            toast(
                getString(LDSdk.getApplicationContext(), R.string.drive_toast_choose_picture1)
            )
            return
        } else {
            // 判断云盘容量是否够
            //剩余容量 ＝ 容量-已用容量
            val remainingCapacity = (yunPanBean.capacity - yunPanBean.used).toLong() * 1024
            // 待上传文件总大小
            val totalUploadSize = getTotalSize(list)
            // 等待中或者运行中的大小
            val curSize = HWFactory.getInstance()
                .getCurrentUploadSize(UploadFilesWorker.queryRunningUploadFileInfoQueue(LDSdk.getApplicationContext()))
            // Free space is (capacity - used) * 1024 and must cover the selection plus the uploads
            // already waiting or running. Example: capacity 100 and used 40 give 61440; a 50000
            // selection with 20000 queued needs 70000, so the upload is refused.
            if (remainingCapacity < totalUploadSize.plus(curSize)) {
                toast(getString(LDSdk.getApplicationContext(), R.string.drive_upload_not_enough_storage_space))

                return
            }
        }
        uploadCallBack(list)
    }

    /**
     * Returns images of six MIME types, newest modification first. A null cursor gives an empty
     * list. An exception during the scan is printed and the rows read so far are still returned.
     * The cursor is closed in every case.
     */
    fun queryPictures(context: Context): List<UploadFileInfo> {
        val pictureData = ArrayList<UploadFileInfo>()
        val albumData: HashMap<String, ArrayList<UploadFileInfo>?> = HashMap()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME
                ),
                "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?",
                arrayOf(
                    "image/jpeg",
                    "image/png",
                    "image/gif",
                    "image/bmp",
                    "image/jpg",
                    "image/tif"
                ),
                MediaStore.Images.Media.DATE_MODIFIED + " desc"
            )
            if (cursor == null) return pictureData
            while (cursor.moveToNext()) {
                val pictureIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                val displayNameIndex =
                    cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                // Rows whose result lacks any of the three columns are skipped rather than failing
                // the scan.
                if (pictureIndex >= 0 && sizeIndex >= 0 && displayNameIndex >= 0) {
                    val path = cursor.getString(pictureIndex)
                    // size is read from the MediaStore row as an Int, while fileSize is computed
                    // separately from the path; both are stored on the entry.
                    val size = cursor.getInt(sizeIndex)
                    val displayName = cursor.getString(displayNameIndex)
                    val fileSize = LDFileUtils.getSize(path)
                    pictureData.add(
                        UploadFileInfo(
                            path, size, fileSize, displayName,
                            UploadFileType.PICTURE
                        )
                    )
                    val parentFile: File? = File(path).parentFile
                    val albumPath = parentFile?.absolutePath ?: ""
                    if (albumData.containsKey(albumPath)) {
                        albumData[albumPath]?.add(
                            UploadFileInfo(
                                path, size, fileSize, displayName,
                                UploadFileType.PICTURE
                            )
                        )
                    } else {
                        val sonPictureData = ArrayList<UploadFileInfo>()
                        sonPictureData.add(
                            UploadFileInfo(
                                path, size, fileSize, displayName,
                                UploadFileType.PICTURE
                            )
                        )
                        albumData[albumPath] = sonPictureData
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            cursor?.close()
        }
        return pictureData
    }
}
