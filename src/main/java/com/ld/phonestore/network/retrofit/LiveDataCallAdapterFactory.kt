package com.ld.phonestore.network.retrofit

import androidx.lifecycle.LiveData
import com.ld.phonestore.network.entry.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit services return `LiveData<X>`: the call is adapted by [LiveDataCallAdapter], and
 * when X is an ApiResponse, error bodies are turned into ApiResponse errors too.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        if (returnType !is ParameterizedType) {
            throw IllegalArgumentException("LiveData return type must be parameterized as LiveData<Foo>")
        }
        val observableType = getParameterUpperBound(0, returnType)
        val isApiResponse = ApiResponse::class.java.isAssignableFrom(getRawType(observableType))
        return LiveDataCallAdapter<Any>(observableType, isApiResponse)
    }
}
