/*
 * Holds two pieces of mutable state: a list of UploadFileInfo entries, which starts empty, and a
 * boolean, which starts false. Their setters only assign and notify no one, so other code sees
 * changes only by reading the properties.
 */
package com.ld.cloud.sdk.drive.viewmodel

import androidx.lifecycle.ViewModel
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

class TransmissionViewModel : ViewModel() {

    var uploadAppList : ArrayList<UploadFileInfo> = ArrayList()
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        get
    var isNeedRefreshUpload = false
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        get
}
