/*
 * Turns a Retrofit Call into LiveData that starts the request when it first gains an active
 * observer and then posts a single result. On success it posts the body, on an error response it
 * posts a BizError read from the error body's "code" and "message", and otherwise it posts an
 * UnknownError. Exceptions raised along the way go to MethodExceptionHandler instead of
 * propagating.
 */
package com.ld.phonestore.network.retrofit

import android.util.JsonReader

import androidx.lifecycle.LiveData

import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class LiveDataCallAdapter<R>(private val responseType: Type, private val isApiResponse: Boolean) : CallAdapter<R, LiveData<R>> {
    /**
     * Retrofit uses this type to choose the body converter.
     */
    override fun responseType() = responseType
    override fun adapt(call: Call<R>): LiveData<R> {
        return MyLiveData(call, isApiResponse)
    }

    private class MyLiveData<R>(private val call: Call<R>, private val isApiResponse: Boolean) : LiveData<R>() {
        private val start = AtomicBoolean(false)
        override fun onActive() {
            try {
                super.onActive()
                // Only the first activation enqueues the call; going inactive and active again
                // never sends a second request.
                if (start.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onFailure(call: Call<R>, exception: Throwable) {
                            try {
                                // A failure after the call was cancelled posts nothing, so
                                // observers see no error.
                                if (this@MyLiveData.call.isCanceled) return
                                // This unchecked cast is correct only when R is an ApiResponse
                                // type.
                                postValue(ApiResponse.UnknownError(exception) as R)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            try {
                                if (response.isSuccessful) {
                                    // A successful response with a null body posts nothing, and
                                    // observers keep waiting.
                                    response.body()?.also {
                                        postValue(it)
                                    }
                                } else {
                                    val errBody = response.errorBody()
                                    // When isApiResponse is false, or there is no error body, the
                                    // HttpException branch below is used.
                                    if (errBody != null && isApiResponse) {
                                        val jsonReader = JsonReader(errBody.charStream())
                                        kotlin.runCatching {
                                            // Fields missing from the JSON keep these defaults.
                                            // For example, {"code":401} yields BizError(401, "").
                                            var code = -1
                                            var message = ""
                                            jsonReader.beginObject()
                                            while (jsonReader.hasNext()) {
                                                when (jsonReader.nextName()) {
                                                    "code" -> code = jsonReader.nextInt()
                                                    "message" -> message = jsonReader.nextString()
                                                    else -> jsonReader.skipValue()
                                                }
                                            }
                                            jsonReader.endObject()
                                            postValue(ApiResponse.BizError(code, message) as R)
                                        }.onFailure {
                                            postValue(ApiResponse.UnknownError(HttpException(response)) as R)
                                        }
                                    } else {
                                        postValue(ApiResponse.UnknownError(HttpException(response)) as R)
                                    }
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                }
            } catch (e: Throwable) {
                // Errors raised while enqueueing are handled here, so onActive never throws.
                MethodExceptionHandler.handleException(e)
            }
        }
    }

}
