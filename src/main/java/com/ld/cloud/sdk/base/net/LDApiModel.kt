/*
 * Base for models that hand out one Retrofit service per base URL for the interface named by
 * getApiClass, kept in a ConcurrentHashMap. Services come from LDApiClient, and clear empties the
 * cache so the next request rebuilds them. Two open helpers apply RxFactory's transformers to
 * Flowable and Observable streams.
 */
package com.ld.cloud.sdk.base.net

import com.ld.cloud.sdk.base.base.IModel
import com.ld.cloud.sdk.base.base.RxFactory
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

abstract class LDApiModel<T> : IModel {

    private val defaultMap = ConcurrentHashMap<String, T>()

    /**
     * After clearing, the next getApiService call for each URL builds a new service.
     */
    override fun clear() {
        try {
            defaultMap?.clear()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    protected abstract fun getApiClass(): Class<T>


    fun getApiService(): T {
        return getApiService(LDApi.getInstance().baseUrl)
    }

    // Services are cached per base url; a concurrently stored instance wins
    fun getApiService(url: String): T {
        var t: T? = defaultMap[url]
        return if (t == null) {
            t = LDApiClient.getInstance().getService(url, getApiClass())
            // putIfAbsent returns null when this thread's service was stored, and otherwise
            // returns the earlier one, and this build is dropped.
            val existing = defaultMap.putIfAbsent(url, t)
            if (existing == null) {
                t!!
            } else existing
        } else {
            t!!
        }
    }
    /**
     * Open so subclasses can swap in a different transformer.
     */
    open fun <H> addFlowableCompose(observable: Flowable<H>): Flowable<H> {
        return observable.compose(RxFactory.transFlowable2Main<H>())
    }
    open fun <H> addObservableCompose(observable: Observable<H>): Observable<H> {
        return observable.compose(RxFactory.transObservable2Main<H>())
    }
}
