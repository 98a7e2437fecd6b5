/*
 * Builds Retrofit proxies for service interfaces. create picks a base URL for the class and
 * attaches a newly built OkHttp client that runs the auth, user and sign interceptors. It also
 * adds Flow call adaptation and Gson conversion. Each call builds a new client and Retrofit, so
 * callers keep the result.
 */
package com.ld.phonestore.network.hosts

import com.ld.cloud.api.FlowCallAdapterFactory
import com.ld.cloud.net.SignInterceptor
import com.ld.phonestore.network.services.IOpenService
import com.ld.phonestore.network.services.LdqService
import com.ld.phonestore.network.services.NewDefaultApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object LdqNetApi {

    private fun <T> getBaseUrl(service: Class<T>): String {
        // This compares Class objects directly, and only three services are known here.
        return if (service == LdqService::class.java) {
            HostConfig.getLdqServiceHost()
        } else if (service == NewDefaultApiService::class.java) {
            HostConfig.getDefaultNewServiceHost()
        } else if (service == IOpenService::class.java) {
            HostConfig.getSavedOpenHost()
        } else {
            HostConfig.getDefaultServiceHost()
        }
    }

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor())
            .addInterceptor(UserInterceptor())
            .addInterceptor(SignInterceptor())
            .retryOnConnectionFailure(true)
            .build()
    }

    fun <T> create(clazz: Class<T>): T {
        // Retrofit's baseUrl throws IllegalArgumentException unless the host string ends with a
        // slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl(clazz))
            .client(getOkHttpClient())
            .addCallAdapterFactory(FlowCallAdapterFactory.create())// 添加 FlowCallAdapterFactory，支持Flow返回值
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(clazz)
    }

}
