/*
 * Shows toasts through the Toaster library from any thread by posting each request to a Handler
 * bound to the main looper. Each method wraps the post in one try and the work inside the Runnable
 * in another, because the Runnable runs later on the main thread, outside the caller's try. Both
 * levels report failures to MethodExceptionHandler. The toast therefore appears asynchronously,
 * after the call has returned.
 */
package com.ld.cloud.sdk.base.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.LocationToastStyle;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ToastHelper {
    /**
     * Created once with the main looper, so posted work always runs on the UI thread whichever
     * thread calls these methods.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        try {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toaster.showShort(msg);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void showShort(@StringRes int msgRes) {
        try {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The string resource is resolved when the Runnable runs on the main
                        // thread, not at the time of the call.
                        Toaster.showShort(StringUtils.getString(msgRes));
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void showLong(String msg) {
        try {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toaster.showLong(msg);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void showRightBottom(final String msg, final int xOffset, final int yOffset) {
        try {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ToastParams param = new ToastParams();
                        // Wraps the current global style with bottom-end gravity and the given
                        // offsets, and applies it only to this toast through its own params.
                        param.style = new LocationToastStyle(Toaster.getStyle(), Gravity.BOTTOM | Gravity.END, xOffset, yOffset, 0.0f, 0.0f);
                        param.text = msg;
                        Toaster.show(param);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
