/*
 * Provides one process-wide entry point for building Retrofit API services. getInstance lazily
 * creates the singleton with double-checked locking. getService returns a cached service by class
 * name; on a miss it builds a Retrofit instance from the shared OkHttp client, a per-service base
 * URL from GameHostAdapter, a LiveData call adapter and a Gson converter. The client sits in a
 * static field, so every service shares its timeouts and interceptors.
 */
package com.ld.phonestore.network.retrofit;

import com.ld.commonlib.utils.LogUtils;
import com.ld.phonestore.network.converter.GsonConverterFactory;
import com.ld.phonestore.network.intercept.GameAuthInterceptor;
import com.ld.phonestore.network.intercept.GameNetCurTimeInterceptor;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.network.services.BaseApiService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class GameNetApi {
    /**
     * Keyed by the service interface's fully qualified name, holding one proxy per interface.
     */
    private ConcurrentHashMap<String, BaseApiService> mServicesMap = new ConcurrentHashMap<>();
    private static OkHttpClient sOkHttpClient;
    /**
     * Must be volatile for double-checked locking, so other threads never see a half-built
     * instance.
     */
    private static volatile GameNetApi mInstance;
    /**
     * Logger that forwards each HTTP log line to LogUtils under the httplog tag. If logging
     * throws, the error is reported instead of propagated.
     */
    HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    try {
                        LogUtils.iLong("httplog", message);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });

    public static GameNetApi getInstance() {
        if (mInstance == null) {
            synchronized (GameNetApi.class) {
                if (mInstance == null) {
                    mInstance = new GameNetApi();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        if (sOkHttpClient != null) {
            return sOkHttpClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 15 seconds.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Application interceptors run in the order they are added, so the auth interceptor sees
        // each request before the time interceptor.
        builder.addInterceptor(new GameAuthInterceptor());
        builder.addInterceptor(new GameNetCurTimeInterceptor());
        sOkHttpClient = builder.build();
        return sOkHttpClient;
    }

    public <T extends BaseApiService> T getService(Class<T> service) {
        BaseApiService apiService = mServicesMap.get(service.getName());
        if (apiService != null) {
            return (T) apiService;
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(new GameHostAdapter().getBaseUrl(service))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.Companion.create());
        apiService = builder.build().create(service);
        mServicesMap.put(service.getName(), apiService);
        return (T) apiService;
    }
}
