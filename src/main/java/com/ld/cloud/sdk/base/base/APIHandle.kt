/*
 * Turns failed network calls into user feedback. handleApiErrorCode reacts to a server result code
 * and message, and handleException maps a thrown error to one of four localized messages. Two Gson
 * helpers convert objects to and from JSON. Neither error function throws back to its caller.
 */
package com.ld.cloud.sdk.base.base

import android.net.ParseException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.toast
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONException
import retrofit2.HttpException

/**
 * The token-invalid branch ignores isShowToast: it always shows errorMsg, posts
 * "event_upload_token_invalid" on RxBus and calls the configured tokenInvalid callback. The
 * returned Unit? is null when that callback is absent or, in the other branch, when errorMsg is
 * null.
 */
fun handleApiErrorCode(code: Int?, errorMsg: String?, isShowToast: Boolean = false): Unit? {
    val unauthorised = LDApi.getInstance().tokenInvalidCode
    return if (code != null && code == unauthorised) {
        errorMsg.toast()
        RxBus.getInstance().send("event_upload_token_invalid", "")
        LDApi.config?.ldCloudSdkCallback?.tokenInvalid()
    } else {
        errorMsg?.let {
            if (isShowToast) {
                it.toast()
            }
        }
    }
}

/**
 * Toasts only when isShowToast is true; otherwise the throwable is classified and dropped. Any
 * failure while building the message goes to MethodExceptionHandler.
 */
fun handleException(e: Throwable, isShowToast: Boolean = false) {
    try {
        if (e is HttpException) {
            if (isShowToast) {
                LDSdk.getApplicationContext().getString(R.string.net_server_error).toast()
            }
        } else if (e is SocketTimeoutException
            || e is UnknownHostException
            || e is CancellationException
            || e is ConnectException
        ) {
            if (isShowToast) {
                LDSdk.getApplicationContext().getString(R.string.net_netword_error).toast()
            }
        } else if (e is JsonParseException
            || e is ParseException
            || e is JSONException
        ) {
            if (isShowToast) {
                LDSdk.getApplicationContext().getString(R.string.net_server_data_error).toast()
            }
        } else {
            // Anything not matched above, including plain runtime errors, gets the generic
            // prefixed server message.
            if (isShowToast) {
                (LDSdk.getApplicationContext().getString(R.string.net_server_error_with_pre)
                    ?: "Server Error...").toast()
            }
        }
    } catch (e1: Throwable) {
        MethodExceptionHandler.handleException(e1)
    }
}

fun Any.toJson(): String {
    return Gson().toJson(this)
}

/**
 * The element type is built from clazz at run time, so T is not tied to clazz and a mismatch only
 * shows when elements are used.
 */
fun <T> String.toBeanList(clazz: Class<*>): List<T> {
    val typeOf = ParameterizedTypeImpl(clazz)
    return Gson().fromJson(this, typeOf)
}
