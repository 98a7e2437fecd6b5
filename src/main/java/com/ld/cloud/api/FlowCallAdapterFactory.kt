package com.ld.cloud.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Lets Retrofit service methods return kotlinx `Flow<T>`: the flow runs the call when collected
 * (each collection a fresh call), emits the body once and fails with HttpException on a non-2xx
 * answer or with the transport error. Cancelling the collector cancels the call.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        require(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class BodyCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Flow<T>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Flow<T> = flow {
            emit(suspendCancellableCoroutine { continuation ->
                val running = call.clone()
                continuation.invokeOnCancellation { running.cancel() }
                running.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        if (response.isSuccessful) {
                            @Suppress("UNCHECKED_CAST")
                            continuation.resume(response.body() as T)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            })
        }
    }

    companion object {
        @JvmStatic
        fun create(): FlowCallAdapterFactory = FlowCallAdapterFactory()
    }
}
