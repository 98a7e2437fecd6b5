/*
 * Fetches limited-activity information and publishes it through limitedActivityLiveData for
 * observers. Nothing is requested on an emulator. When the OAID is not yet known, a one-time
 * observer on OaidSdkTask.oaidLiveData delays the request until the OAID arrives. A response with
 * showWindow true preloads the web view and then posts the bean, while any other response posts
 * null.
 */
package com.ld.phonestore.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ld.commonlib.utils.DeviceUtils
import com.ld.phonestore.dialog.limitedActivity.LimitedActivityWebViewPreload
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.LimitedActivityBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.startup.mainthread.OaidSdkTask
import com.ld.phonestore.utils.Utils

object LimitedActivityManager {
    /**
     * Holds the latest result; null means no window should be shown.
     */
    val limitedActivityLiveData = MutableLiveData<LimitedActivityBean?>()

    /**
     * 模拟器上不请求；OAID 尚未获取时，等 OAID 到达后再请求
     */
    fun getLimitedActivityInfo(state: Int) {
        try {
            if (Utils.isEmulator()) {
                return
            }
            val oaid = DeviceUtils.getOAID()
            if (oaid.isNullOrEmpty()) {
                // observeForever delivers right away if the LiveData already holds a value, and
                // the observer removes itself after its first delivery, so request runs only once
                // whatever the value is.
                OaidSdkTask.oaidLiveData.observeForever(object : Observer<String?> {
                    override fun onChanged(t: String?) {
                        try {
                            request()
                            OaidSdkTask.oaidLiveData.removeObserver(this)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }

                    }
                })
            } else {
                request()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun request() {
        try {
            ApiManager.getInstance().getLimitedActivity(false){
                try {
                    if (it?.showWindow == true) {
                        // The preload starts before the bean is posted, so observers that react to
                        // the new value find the web view loading already.
                        LimitedActivityWebViewPreload.preload()
                        limitedActivityLiveData.postValue(it)
                    }else{
                        // Posting null clears any earlier bean, so a window from a previous answer
                        // is not shown again.
                        limitedActivityLiveData.postValue(null)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
}
