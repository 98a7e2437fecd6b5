/*
 * Closes the given YunPhoneActivity when the timeout tips dialog reports that its time has
 * finished.
 */
package com.ld.cloud.activity

import com.ld.cloud.dialog.TimeOutTipsDialog
import com.ld.phonestore.network.method.MethodExceptionHandler

internal class TimeFinishListener(private val activity: YunPhoneActivity) : TimeOutTipsDialog.ITimeFinishListener {

    override fun timeFinish() {
        try {


        // 当前页面退出
        activity.finish()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
}
