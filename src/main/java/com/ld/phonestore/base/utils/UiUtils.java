/*
 * Runs delayed tasks through one lazily created Handler that every call shares.
 */
package com.ld.phonestore.base.utils;

import android.os.Handler;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class UiUtils {

    private static Handler sHandler;

    public static void postDelay(Runnable runnable, long delay) {
        try {
            if (sHandler == null) {
                // The no-argument Handler binds to the calling thread's Looper, so the first
                // caller's thread runs all later posts. If that thread has no Looper, the
                // constructor throws, sHandler stays null and the next call tries again.
                sHandler = new Handler();
            }
            sHandler.postDelayed(runnable, delay);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
