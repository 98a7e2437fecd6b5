/*
 * Shows one custom-layout toast at a time, and callers may be on any thread. Each public show
 * method creates a main-looper Handler on first use, then posts a task that builds the toast on
 * the main thread with the application context. A new toast cancels the one still on screen. The
 * shared static mToast is only touched inside those posted tasks, so all access to it runs on the
 * main thread.
 */
package com.ld.commonlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ld.commonlib.R;

public class ToastUtils {
    private static Handler mHandler;
    private static Toast mToast;

    private static void checkInitToast() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }


    /**
     * Cancels and clears any toast already showing first, so every call builds a fresh Toast; any
     * failure, including a layout inflation error, is swallowed.
     */
    private static void getSingleToast(Context context, final String msg, final boolean longDuration) {
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }

            if (context == null) {
                return;
            }

            View toastView = View.inflate(context, R.layout.toast_layout, null);
            TextView toastTv = toastView.findViewById(R.id.toast_tv);
            if (mToast == null) {
                mToast = new Toast(context);
                int screenH = context.getResources().getDisplayMetrics().heightPixels;
                // The vertical offset is 32% of the screen height (screenH minus 0.68 × screenH);
                // for example, 2000 px gives 640.
                mToast.setGravity(Gravity.NO_GRAVITY, 0, (int) (screenH - (screenH * 6.8) / 10));
            }
            toastTv.setText(msg);
            mToast.setView(toastView);
            mToast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Throwable t) {
        }
    }

    /**
     * The context argument is ignored; the toast always uses the application context from
     * LibApplicationUtils.
     */
    public static void showToastLongGravity(Context context, String data) {
        showToastLongGravity(data);
    }

    public static void showToastShortGravity(Context context, String data) {
        showToastShortGravity(data);
    }

    public static void showToastLongGravity(final String data) {
        checkInitToast();
        if (mHandler != null) {
            // Posting moves the toast work onto the main thread, so background threads can call
            // this method directly.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSingleToast(LibApplicationUtils.getApplication().getApplicationContext(), data, true);
                }
            });
        }
    }

    public static void showToastShortGravity(final String data) {
        checkInitToast();
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSingleToast(LibApplicationUtils.getApplication().getApplicationContext(), data, false);
                }
            });
        }
    }
}
