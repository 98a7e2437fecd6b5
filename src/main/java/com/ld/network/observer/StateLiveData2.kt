package com.ld.network.observer

/**
 * The StateLiveData the cloud view models use; also holds the listener type.
 */
class StateLiveData2<T> : StateLiveData<T>() {

    interface StateListener<T> {
        fun onSuccess(data: T?) {}

        fun onFailed(errorCode: Int?, errorMsg: String?) {}

        fun onEmpty() {}

        fun onComplete() {}
    }
}
