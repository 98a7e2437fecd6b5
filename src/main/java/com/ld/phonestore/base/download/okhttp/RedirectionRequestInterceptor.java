package com.ld.phonestore.base.download.okhttp;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Network interceptor of the download client: logs each hop through HttpLoggingInterceptor (at the
 * level set). When run as an application interceptor it turns a redirect answer into a request for
 * its Location (same headers), so downloads follow CDN redirects, http to https included; as a
 * network interceptor it returns the redirect answer for the client to follow.
 */
public class RedirectionRequestInterceptor implements Interceptor {
    private static final int MAX_REDIRECTS = 10;
    private final HttpLoggingInterceptor mLogging;

    public RedirectionRequestInterceptor(HttpLoggingInterceptor.Logger logger) {
        mLogging = new HttpLoggingInterceptor(logger);
    }

    public void setLevel(HttpLoggingInterceptor.Level level) {
        mLogging.setLevel(level);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = mLogging.intercept(chain);
        int redirects = 0;
        while (chain.connection() == null && response.isRedirect() && redirects++ < MAX_REDIRECTS) {
            String location = response.header("Location");
            if (location == null) break;
            okhttp3.HttpUrl target = request.url().resolve(location);
            if (target == null) break;
            response.close();
            request = request.newBuilder().url(target).build();
            response = chain.proceed(request);
        }
        return response;
    }
}
