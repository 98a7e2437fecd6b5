/*
 * Acts as a pass-through. Once its data is initialised it finishes itself and opens
 * TransmissionActivity with no new files, so that screen shows the worker's existing queue.
 */
package com.ld.cloud.sdk.drive.activity

import com.ld.cloud.R
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

class TransmissionNotificationActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.drive_transmission_notification
    }

    override fun initData() {
        try {
            finish()
            TransmissionActivity.startTransmissionActivity(this, null)
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
