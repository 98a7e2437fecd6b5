package com.ld.architecture.domain.dispatcher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * MVI request dispatcher. A page sends intents with [input]; the subclass handles each in
 * [onHandle] (on the main thread, suspending for its work) and answers with [sendResult]; the
 * pages that called [output] receive the results while they are at least STARTED.
 */
open class MviDispatcher<I> : ViewModel() {

    /** Lives as long as this dispatcher; cancelled in onCleared. */
    private val dispatcherScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Results sent while no page was collecting; handed to the next page that starts collecting. */
    private val pending = ArrayList<I>()

    private val results = MutableSharedFlow<I>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Delivers every result to [observer] while [owner] is STARTED: collecting starts at ON_START,
     * stops at ON_STOP, and the observer is dropped at ON_DESTROY.
     */
    fun output(owner: LifecycleOwner, observer: (I) -> Unit) {
        var job: Job? = null
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> if (job == null) {
                        job = dispatcherScope.launch {
                            // results sent before any page collected (e.g. asked for in onCreate) come first
                            results.onSubscription {
                                synchronized(pending) { pending.toList().also { pending.clear() } }.forEach { emit(it) }
                            }.collect { observer(it) }
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        job?.cancel()
                        job = null
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        job?.cancel()
                        job = null
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })
    }

    /** Hands [intent] to onHandle. */
    fun input(intent: I) {
        dispatcherScope.launch { onHandle(intent) }
    }

    protected suspend fun sendResult(result: I) {
        val kept = synchronized(pending) {
            (results.subscriptionCount.value == 0).also { if (it && pending.size < 64) pending.add(result) }
        }
        if (!kept) results.emit(result)
    }

    protected open suspend fun onHandle(event: I) {}

    override fun onCleared() {
        dispatcherScope.cancel()
        super.onCleared()
    }
}
