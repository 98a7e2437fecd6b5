package com.ld.phonestore.login.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * One modal loading dialog for the whole app (a spinner and an optional text). It closes itself
 * after a timeout (15 s unless given) except when shown without timeout.
 */
public class LoadingUtils {
    private static final long DEFAULT_TIMEOUT_MS = 15_000L;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable TIMEOUT = LoadingUtils::dismissLoading;
    private static Dialog sDialog;

    public static void showLoading(Context context) {
        show(context, null, DEFAULT_TIMEOUT_MS);
    }

    public static void showLoading(Context context, int timeoutMs) {
        show(context, null, timeoutMs);
    }

    public static void showLoading(Context context, String text) {
        show(context, text, DEFAULT_TIMEOUT_MS);
    }

    public static void showLoadingWithoutTimeOut(Context context) {
        show(context, null, 0);
    }

    public static void showLoadingWithoutTimeOut(Context context, String text) {
        show(context, text, 0);
    }

    public static void stopLoading() {
        dismissLoading();
    }

    public static void dismissLoading() {
        try {
            HANDLER.removeCallbacks(TIMEOUT);
            if (sDialog != null && sDialog.isShowing()) {
                sDialog.dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        } finally {
            sDialog = null;
        }
    }

    private static void show(Context context, String text, long timeoutMs) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
            dismissLoading();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * density);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            if (text != null && !text.isEmpty()) {
                TextView tv = new TextView(context);
                tv.setText(text);
                tv.setTextColor(Color.WHITE);
                tv.setPadding(0, (int) (10 * density), 0, 0);
                box.addView(tv);
            }
            Dialog dialog = new Dialog(context);
            dialog.setContentView(box);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            sDialog = dialog;
            if (timeoutMs > 0) {
                HANDLER.postDelayed(TIMEOUT, timeoutMs);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
