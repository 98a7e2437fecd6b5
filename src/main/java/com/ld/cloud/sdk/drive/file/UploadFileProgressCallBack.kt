package com.ld.cloud.sdk.drive.file

import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean

/**
 * Receives the progress of a cloud-disk upload.
 */
interface UploadFileProgressCallBack {
    fun uploadFileProgress(uploadFileCallBackBean: UploadFileCallBackBean)
}
