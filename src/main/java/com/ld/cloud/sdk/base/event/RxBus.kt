package com.ld.cloud.sdk.base.event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Event bus of the cloud-disk SDK, keyed by strings ("event_refresh_upload", ...).
 * `RxBus.getInstance().send(key, value)` posts; `RxBus.with(key).onNext { }.start()` subscribes on
 * the main thread and returns the Disposable to release.
 */
class RxBus private constructor() {

    private class Event(val key: String, val value: Any?)

    private val subject: Subject<Event> = PublishSubject.create<Event>().toSerialized()

    /** Posts [value] to every subscriber of [key]; a null value is delivered as "". */
    fun send(key: String, value: Any?) {
        subject.onNext(Event(key, value))
    }

    class Builder internal constructor(private val bus: RxBus, private val key: String) {
        private var next: ((Any) -> Unit)? = null
        private var error: ((Throwable) -> Unit)? = null

        fun onNext(action: (Any) -> Unit): Builder {
            next = action
            return this
        }

        fun onError(action: (Throwable) -> Unit): Builder {
            error = action
            return this
        }

        /** Starts receiving; dispose the result to stop. */
        fun start(): Disposable = bus.subject
            .filter { it.key == key }
            .map { it.value ?: "" }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value -> next?.invoke(value) }, { e -> error?.invoke(e) ?: e.printStackTrace() })
    }

    companion object {
        private val INSTANCE by lazy { RxBus() }

        @JvmStatic
        fun getInstance(): RxBus = INSTANCE

        @JvmStatic
        fun with(key: String): Builder = Builder(INSTANCE, key)
    }
}
