/*
 * Creates Retrofit service proxies that share LDApi's OkHttpClient, an RxJava2 call adapter and a
 * Gson converter. One Retrofit.Builder is kept and reused, and each getService call sets its base
 * URL and builds a fresh Retrofit. Building this singleton triggers LDApi's lazy OkHttpClient, so
 * LDApi's config has to be set before first use.
 */
package com.ld.cloud.sdk.base.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ld.cloud.sdk.base.internal.LDValidate
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class LDApiClient private constructor() {
    private var mRetrofit: Retrofit? = null
    private var mBuilder: Retrofit.Builder

    init {
        val okHttpClient = LDApi.getInstance().okHttpClient
        mBuilder = Retrofit.Builder().client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(getGson()))
    }

    private fun getGson(): Gson {
        // Dates are written as "yyyy-MM-dd HH:mm:ss", null fields are serialized explicitly, and
        // characters such as < stay unescaped.
        return GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().serializeNulls().create()
    }

    fun <T> getService(serviceClass: Class<T>): T {
        return getService(LDApi.getInstance().baseUrl, serviceClass)
    }

    /**
     * Synchronized because the shared builder is mutated, so one call's base URL cannot end up in
     * another call's build.
     */
    @Synchronized
    fun <T> getService(url: String, serviceClass: Class<T>): T {
        LDValidate.notEmpty(url, "url")
        // mRetrofit is replaced on every call and keeps only the last build.
        mRetrofit = mBuilder.baseUrl(url)
            .build()
        return mRetrofit!!.create(serviceClass)
    }

    companion object {
        @Volatile
        private var INSTANCE: LDApiClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LDApiClient = INSTANCE ?: LDApiClient().also { INSTANCE = it }
    }
}
