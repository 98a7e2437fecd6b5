/*
 * Disables a view against repeated taps and re-enables it after a delay, using a callback posted
 * to the view itself; any failure goes to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.utils

import android.view.View
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * @desc : 控件不可点
 */
fun ViewNoEnable(view: View) {
    try{
        // With the fixed 800 ms, a tap at t=0 leaves the view disabled until about t=800.
        val userDelay = 800L
        ViewNoEnableUntilSometime(view, userDelay)
    } catch (e : Throwable){MethodExceptionHandler.handleException(e)}
}
/**
 * @desc : 控件不可点直到 time 毫秒后恢复
 */
fun ViewNoEnableUntilSometime(view: View, time : Long) {
    try{
        view.isEnabled = false
        view.postDelayed({
            try{
                view.isEnabled = true
            } catch(e: Throwable){MethodExceptionHandler.handleException(e)}
        }, time)
    } catch (e : Throwable){MethodExceptionHandler.handleException(e)}
}
