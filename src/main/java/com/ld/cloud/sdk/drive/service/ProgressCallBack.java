/*
 * Base class for progress callbacks that makes onProgress run on the main thread, posting through
 * a main-looper Handler when called from another thread. Subclasses override onProgress and done,
 * which do nothing by default.
 */
package com.ld.cloud.sdk.drive.service;

import android.os.Handler;
import android.os.Looper;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public abstract class ProgressCallBack<T> {

    public void internalProgress(final String status, final int percentDone) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = new Handler(Looper.getMainLooper());
                // The posted call runs later, outside this try, so notifyProgress carries its own
                // exception guard.
                handler.post(() -> notifyProgress(status, percentDone));
            } else {
                onProgress(status, percentDone);
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    public void onProgress(String status, int percentDone) {
    }

    private void notifyProgress(String status, int percentDone) {
        try {
            onProgress(status, percentDone);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }

    public void done(T t, Throwable throwable) {
    }


}
