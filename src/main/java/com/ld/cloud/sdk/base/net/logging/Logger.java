/*
 * Declares a single log callback taking a priority, tag and message. DEFAULT ignores the tag,
 * passes the message and priority to OkHttp's Platform logger with no throwable, and sends
 * failures to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.net.logging;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import okhttp3.internal.platform.Platform;

/**
 * A simple wrapper around log calls.
 */
public interface Logger {
    void log(int priority, String tag, String message);

    Logger DEFAULT = new Logger() {
        @Override public void log(int priority, String tag, String message) {
            try {
                Platform.get().log(message, priority, null);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };
}
