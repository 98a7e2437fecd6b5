/*
 * Provides non-null-receiver extension helpers for ApiResponse. Because of the JvmName, they
 * compile into class ApiResponseKt, so Java calls them as static methods that take the response as
 * their first argument. They match the nullable versions in ApiResponseResolver, which delegates
 * token checking to this file.
 */
@file:JvmName("ApiResponseKt")

package com.ld.phonestore.network.entry

import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.io.IOException

/**
 *   是否 Token 过期
 */
fun ApiResponse.BizError.checkTokenErrorText() {
    try {
        // Only code 401 is rewritten. Because errorMessage is a var, the new login-expired text is
        // visible to every holder of this same instance.
        if (this.errorCode == ApiResponse.CODE_TOKEN_EXPIRE) {
            this.errorMessage = "登录已过期，请重新登录"
        }
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    }
}

/**
 * The default is evaluated only when the response is not a Success.
 */
inline fun <T : Any> ApiResponse<out T>.getOrElse(default: () -> T): T {
    return (this as? ApiResponse.Success<T>)?.data ?: default()
}

fun <T : Any> ApiResponse<out T>.getOrNull(): T? {
    return (this as? ApiResponse.Success<T>)?.data
}

fun ApiResponse<*>.isSuccess() = this is ApiResponse.Success<*>

fun <T : Any> ApiResponse<T>.whenBizFailure(block: (ApiResponse.BizError) -> Unit) {
    try {
        (this as? ApiResponse.BizError)?.let(block)
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    }
}

fun <T : Any> ApiResponse<out T>.whenFailure(block: (Int, String?) -> Unit) {
    try {
        // A Success falls through to the empty else branch, so block is never called for it.
        when (this) {
            is ApiResponse.BizError -> {
                block(this.errorCode, this.errorMessage)
            }
            is ApiResponse.UnknownError -> {
                block(ApiResponse.CODE_ERROR,  if(this.throwable is java.io.IOException){
                    // Network availability is checked only for IOException failures; other
                    // throwables go straight to their message chain.
                    if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                        "网络连接异常"
                    } else {
                        this.throwable.message ?: (this.throwable.cause?.message ?: "未知错误")
                    }
                } else{
                    this.throwable.message ?: (this.throwable.cause?.message ?: "未知错误")
                })
            }
            else -> {}
        }
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    }
}

fun <T : Any> ApiResponse<out T>.whenSuccess(block: (ApiResponse.Success<T>) -> Unit) {
    try {
        (this as? ApiResponse.Success<T>)?.let(block)
    } catch (throwable: Throwable) {
        MethodExceptionHandler.handleException(throwable)
    }
}
