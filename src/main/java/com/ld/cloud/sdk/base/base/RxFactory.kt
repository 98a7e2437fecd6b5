/*
 * Keeps the disposables of running subscriptions so an owner can cancel them together. Also
 * supplies transformers that run upstream work and disposal on the io scheduler and deliver
 * results on the Android main thread.
 */
package com.ld.cloud.sdk.base.base

import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RxFactory {
    /**
     * Cleared rather than disposed in clear(), so the same container keeps accepting new
     * disposables afterwards.
     */
    private var mCompositeDisposable = CompositeDisposable()

    /**
     * Null is silently skipped; failures while adding go to MethodExceptionHandler.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            try {
                mCompositeDisposable.add(disposable)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    fun clear() {
        try {
            mCompositeDisposable.clear()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * desc: 切换线程
         */
        @JvmStatic
        fun <T> transFlowable2Main(): FlowableTransformer<T, T> =
            FlowableTransformer { flowable ->
                flowable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

        /**
         * Same thread switching as transFlowable2Main, for Observable streams, which have no
         * backpressure.
         */
        @JvmStatic
        fun <T> transObservable2Main(): ObservableTransformer<T, T> =
            ObservableTransformer { observable ->
                observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

}
