/*
 * Top-level helpers that run a block on the main thread, serialize a map to a JSON request body
 * with Gson, and show toasts through the SDK callback, dropping repeats within 100 ms as tracked
 * in toastTimes.
 */
package com.ld.cloud.sdk.base.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.google.gson.Gson
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.phonestore.network.method.MethodExceptionHandler

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 在主线程执行
 * @param block 要执行的代码块
 */
fun runMain(block: () -> Unit) {
    try {
        // On the main thread the block runs at once. Otherwise it is posted and runs later, so
        // callers can't rely on its effects when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke()
        } else {
            Handler(Looper.getMainLooper()).post {
                try {
                    block.invoke()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }
}

/**
 * Map 转化为body
 */
fun Map<*, *>.toRequestBody(): RequestBody {
    val jsonObject = Gson().toJson(this)
    return jsonObject.toRequestBody("application/json;charset=utf-8".toMediaType())
}

/**
 * 上次弹出toast的时间
 */
var toastTimes: Long = 0
    set(value) {
        try {
            field = value
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

/**
 * 控制toast
 */
fun toast(msg: String?) {
    try {
        // A call within 100 ms of the last recorded toast is dropped. For example, a call at 5050
        // after one at 5000 shows nothing.
        if (SystemClock.elapsedRealtime() - toastTimes < 100) {
            return
        }
        runCatching {
            msg?.let {
                // The time is recorded only for a non-null message, so a null msg never blocks the
                // next toast.
                toastTimes = SystemClock.elapsedRealtime()
                //进行SDk回调转化
                val callBack = LDApi.getInstance().ldCloudSdkCallBack
                // With no callback registered nothing is shown, but the time is still recorded.
                callBack?.showToast(it)
            }
        }
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }
}
