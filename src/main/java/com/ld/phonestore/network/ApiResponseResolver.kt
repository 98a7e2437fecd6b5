/*
 * Provides nullable-receiver helpers for reading an ApiResponse and for reacting to it by its
 * case. They only resolve where this object's members are in scope. A null response counts as not
 * successful, yields no data and runs no callback. getOrElse is built on getOrNull. Each callback
 * helper dispatches on the sealed subclass and hands any throwable, including one thrown by the
 * caller's block, to MethodExceptionHandler.handleException instead of letting it leave the call.
 */
package com.ld.phonestore.network

import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.ApiResponse.BizError
import com.ld.phonestore.network.entry.ApiResponse.Success
import com.ld.phonestore.network.entry.ApiResponse.UnknownError
import com.ld.phonestore.network.entry.checkTokenErrorText as checkBizTokenErrorText
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.io.IOException

object ApiResponseResolver {
    /**
     * The work goes to the top-level extension, imported under an alias so that the call clearly
     * targets it and not this same-named member.
     */
    fun ApiResponse.BizError?.checkTokenErrorText() {
        try {
            this?.let {
                it.checkBizTokenErrorText()
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Being inline, default runs only for null or non-Success input and may return from the
     * caller; for example, a BizError here yields default().
     */
    inline fun <T : Any> ApiResponse<out T>?.getOrElse(default: () -> T): T {
        return this?.getOrNull() ?: default()
    }

    fun <T : Any> ApiResponse<out T>?.getOrNull(): T? {
        return (this as? Success<T>)?.data
    }

    fun <T : Any> ApiResponse<out T>?.isSuccess(): Boolean {
        return this != null && this is Success
    }

    /**
     * Only a BizError reaches block; a Success, an UnknownError or a null response returns without
     * calling it.
     */
    fun <T : Any> ApiResponse<T>?.whenBizFailure(block: (BizError) -> Unit) {
        try {
            this?.let {
                (this as? BizError)?.let(block)
            }

        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    fun <T : Any> ApiResponse<out T>?.whenFailure(block: (Int, String?) -> Unit) {
        try {
            this?.let {
                when (this) {
                    is BizError -> {
                        block(this.errorCode, this.errorMessage)
                    }
                    is UnknownError -> {
                        // An UnknownError always reports CODE_ERROR (1). The message is fixed
                        // network-error text when an IOException occurs with no network; otherwise
                        // it is the throwable's message, then its cause's message, then fixed
                        // unknown-error text. For example, an IOException with message "timeout"
                        // while online gives block(1, "timeout").
                        block(
                            ApiResponse.CODE_ERROR, if (this.throwable is IOException) {
                                // If sApplication is null, the !! throws before block runs, and
                                // the catch below receives it.
                                if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                                    "网络连接异常"
                                } else {
                                    this.throwable.message ?: (this.throwable.cause?.message ?: "未知错误")
                                }
                            } else {
                                this.throwable.message ?: (this.throwable.cause?.message ?: "未知错误")
                            }
                        )
                    }
                    else -> {}
                }
            }

        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    fun <T : Any> ApiResponse<out T>?.whenSuccess(block: (Success<@JvmSuppressWildcards T>) -> Unit) {
        try {
            this?.let {
            (this as? Success<T>)?.let(block)
        }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }
}
