/*
 * Builds the Retrofit services the app calls. The shared NetApi instance from getInstance hands
 * out one service per interface class through getService. Every service runs on the single
 * OkHttpClient from getOkHttpClient, which passes each request through the auth, current-time,
 * sign and user interceptors in that order. A service's base URL comes from HostAdapter when the
 * service is first created and stays with the cached instance afterwards.
 */
package com.ld.phonestore.network.hosts;

import androidx.annotation.NonNull;

import com.ld.cloud.net.SignInterceptor;
import com.ld.commonlib.utils.LogUtils;
import com.ld.phonestore.network.converter.GsonConverterFactory;
import com.ld.phonestore.network.intercept.GameAuthInterceptor;
import com.ld.phonestore.network.intercept.GameNetCurTimeInterceptor;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.network.retrofit.LiveDataCallAdapterFactory;
import com.ld.phonestore.network.services.BaseApiService;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NetApi {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile NetApi mInstance;
    /**
     * Static, so the client built once by getOkHttpClient is shared by every service this class
     * creates.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Service instances cached by class name.
     */
    private ConcurrentHashMap<String, BaseApiService> mServicesMap = new ConcurrentHashMap<>();

    /**
     * Sends each log line to LogUtils under the "httplog" tag. A throwable raised while logging
     * goes to MethodExceptionHandler instead of back into OkHttp.
     */
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            try {
                LogUtils.iLong("httplog", message);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    });


    public static NetApi getInstance() {
        if (mInstance == null) {
            synchronized (NetApi.class) {
                // The second null check, made inside the lock, stops two threads that both saw
                // null from creating two instances.
                if (mInstance == null) {
                    mInstance = new NetApi();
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
        // Sets 15 seconds each for connect, read and write. retryOnConnectionFailure lets OkHttp
        // retry a request after a connection-level failure.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Application interceptors run in the order they are added. Each request therefore passes
        // auth, then current time, then sign, then user before it reaches the network. Reordering
        // these lines changes what each interceptor sees of the request.
        builder.addInterceptor(new GameAuthInterceptor());
        builder.addInterceptor(new GameNetCurTimeInterceptor());
        builder.addInterceptor(new SignInterceptor());
        builder.addInterceptor(new UserInterceptor());

        sOkHttpClient = builder.build();
        return sOkHttpClient;
    }

    public <T extends BaseApiService> T getService(Class<T> baseApiService) {
        // Unchecked cast. The map holds BaseApiService values, and each entry was created for the
        // class whose name is its key.
        T service = (T) mServicesMap.get(baseApiService.getName());
        if (service == null) {
            // The base URL is read only here. Whatever HostAdapter returns later has no effect on
            // a service already in the cache.
            service = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(new HostAdapter().getBaseUrl(baseApiService))
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.Companion.create())
                    .build()
                    .create(baseApiService);

            // If two threads miss the cache at the same moment, each builds a service. The later
            // put replaces the earlier one, and both callers still hold a working instance.
            mServicesMap.put(baseApiService.getName(), service);
        }
        return service;
    }

    private final static class LoggingInterceptor implements Interceptor {

        @Override
        @NonNull
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            // The elapsed time spans chain.proceed, so it covers the rest of the chain and the
            // network call. For example, a start of 1000 and an end of 1250 gives 250 ms.
            long start = System.currentTimeMillis();

            String url = request.url().toString();
            Response response = chain.proceed(request);

            long end = System.currentTimeMillis();
            String log = "url=" + url + " 请求耗时为:" + (end - start) + "毫秒";

            return response;
        }
    }
}
