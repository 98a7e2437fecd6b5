package com.ld.network.observer

/**
 * The state a StateLiveData carries: a success with its data (possibly empty), or a failure with
 * the server's code and message (or the error that stopped the request).
 */
class StateData<T> private constructor(
    val isSuccess: Boolean,
    val data: T?,
    val errorCode: Int?,
    val errorMsg: String?
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): StateData<T> = StateData(true, data, null, null)

        @JvmStatic
        fun <T> failed(errorCode: Int?, errorMsg: String?): StateData<T> = StateData(false, null, errorCode, errorMsg)

        @JvmStatic
        fun <T> error(e: Throwable): StateData<T> = StateData(false, null, -1, e.message)
    }
}
