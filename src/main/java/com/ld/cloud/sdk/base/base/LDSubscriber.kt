/*
 * Adapts an RxJava subscriber to the LDCallback interface: every emitted item is cast to
 * LDResult<T>, split into success or failure, and reported through done(data, error). Stream
 * errors become an LDException. Start runs onFirst after the base class's onStart, and onNext,
 * onError and onComplete each end with onFinish. Every handler wraps its body so exceptions go to
 * MethodExceptionHandler instead of into the stream.
 */
package com.ld.cloud.sdk.base.base

import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.rxjava3.subscribers.ResourceSubscriber

abstract class LDSubscriber<T>(isShow: Boolean = false) :
    ResourceSubscriber<Any>(), LDCallback<T> {
    /**
     * Read at each onNext and onError, so changing it affects later events.
     */
    var isShowToast = isShow

    private fun parseOnError(e: Throwable, isShowToast: Boolean = false) {
        try {
            handleException(e, isShowToast)
            try {
                // Stream errors reach done with a fixed code and the throwable's message, after
                // the optional toast.
                done(null, LDException(-10000, e.message))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e1: Throwable) {
            MethodExceptionHandler.handleException(e1)
        }
    }

    private fun parseOnNext(t: LDResult<T>, isShowToast: Boolean = false) {
        try {
            if (t.isSuccess) {
                try {
                    done(t.data, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val code = t.code
                handleApiErrorCode(code, t.msg, isShowToast)
                val invalidCode = LDApi.getInstance().tokenInvalidCode
                // A token-invalid result is handled entirely by handleApiErrorCode and never
                // reaches done, so callers get no failure callback for it.
                if (code != invalidCode) {
                    try {
                        done(null, LDException(t.code, t.msg))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun internalStart() {
        try {
            super<LDCallback>.internalStart()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onComplete() {
        try {
            onFinish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onError(t: Throwable) {
        try {
            parseOnError(t, isShowToast)
            onFinish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onFinish() {
        try {
            super<LDCallback>.onFinish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onFirst() {
        try {
            super<LDCallback>.onFirst()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(o: Any) {
        try {
            onNext(o as LDResult<T>)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onStart() {
        try {
            // super.onStart() keeps ResourceSubscriber's default request for items, which this
            // override would otherwise drop; onFirst runs after it.
            super.onStart()
            onFirst()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open fun onNext(t: LDResult<T>) {
        try {
            parseOnNext(t, isShowToast)
            onFinish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
