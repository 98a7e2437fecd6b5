package com.ld.network.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * LiveData of request states. observeState hands each state to a StateListener: onSuccess (or
 * onEmpty when the data is null or an empty collection), onFailed, then onComplete. A null value
 * counts as an empty success.
 */
open class StateLiveData<T> : MutableLiveData<StateData<T>>() {

    fun observeState(owner: LifecycleOwner, listener: StateLiveData2.StateListener<T>) {
        observe(owner) { state ->
            dispatch(state, listener)
        }
    }

    protected fun dispatch(state: StateData<T>?, listener: StateLiveData2.StateListener<T>) {
        if (state == null || state.isSuccess) {
            val data = state?.data
            if (data == null || (data is Collection<*> && data.isEmpty())) {
                listener.onEmpty()
            } else {
                listener.onSuccess(data)
            }
        } else {
            listener.onFailed(state.errorCode, state.errorMsg)
        }
        listener.onComplete()
    }
}
