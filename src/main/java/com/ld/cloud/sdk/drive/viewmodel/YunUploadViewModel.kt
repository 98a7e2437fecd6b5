/*
 * Holds a permission result as LiveData and two plain flags that outlive configuration changes.
 */
package com.ld.cloud.sdk.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class YunUploadViewModel: ViewModel() {
    val permissionLiveData = MutableLiveData<Boolean>()
    var isLoaded = false
    var isGoToSetting = false
}
