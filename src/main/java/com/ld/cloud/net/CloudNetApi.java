/*
 * Builds Retrofit service proxies for the cloud service behind a lazily created singleton.
 * create() resolves the base URL through the host app's CloudListener, then assembles a fresh
 * OkHttpClient with 30-second timeouts and four interceptors, LiveData and Flow call adapters, and
 * a Gson converter. Each call builds a new client, Gson and Retrofit. Types other than
 * CLOUD_SERVICE yield null.
 */
package com.ld.cloud.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.cloud.api.FlowCallAdapterFactory;
import com.ld.cloud.listener.CloudListener;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.phonestore.network.hosts.UserInterceptor;
import com.ld.phonestore.network.retrofit.LiveDataCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CloudNetApi {
    /**
     * The only type key that create and getBaseUrl recognise.
     */
    public static final String CLOUD_SERVICE = "cloud_service";//云游
    private static final String RELEASE_URL = "https://cloud-api.example/";//正式域名
    private static final String DEBUG_URL = "http://192.168.1.127:12050/";//测试域名


    private static CloudNetApi mInstance;

    private CloudNetApi() {
    }

    private String getBaseUrl(String type) {
        String url;
        switch (type) {
            case CLOUD_SERVICE://云游
                // The host app's setting (CloudListener.getDefaultServiceHost); the fixed URL only without one.
                CloudListener listener = LdCloudManager.INSTANCE.getListener();
                url = listener != null ? listener.getDefaultServiceHost() : RELEASE_URL;
                break;
            default:
                url = "";
                break;
        }
        return url;
    }

    /**
     * Dates are written as "yyyy-MM-dd HH:mm:ss", characters such as < and & stay unescaped, and
     * null fields are written as JSON null instead of being dropped.
     */
    private Gson getGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .disableHtmlEscaping()
                .serializeNulls()
                .create();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static CloudNetApi getInstance() {
        if (mInstance == null) {
            synchronized (CloudNetApi.class) {
                if (mInstance == null) {
                    mInstance = new CloudNetApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * The same timeout in seconds applies to connect, read and write. Interceptors run in the
     * order added, so SignInterceptor sees the request after the other three have handled it.
     */
    private OkHttpClient getOkHttpClient(int timeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new NetCurTimeInterceptor())
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(new UserInterceptor())
                .addInterceptor(new SignInterceptor())
                .build();
    }

    /**
     * For an unknown type baseUrl stays "" and the second switch returns null, so callers must
     * check the result.
     */
    public <T> T create(String type, Class<T> tClass) {
        String baseUrl = "";
        switch (type) {
            case CLOUD_SERVICE://云游
                baseUrl = getBaseUrl(type);
                break;
            default:
                break;
        }
        switch (type) {
            case CLOUD_SERVICE://云游
                // Retrofit tries call adapter factories in the order added, so the LiveData
                // factory gets the first chance at each service method's return type, then the
                // Flow factory.
                return new Retrofit.Builder()
                        .client(getOkHttpClient(30))
                        .baseUrl(baseUrl)
                        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                        .addCallAdapterFactory(FlowCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(getGson()))
                        .build()
                        .create(tClass);
            default:
                return null;
        }
    }
}
