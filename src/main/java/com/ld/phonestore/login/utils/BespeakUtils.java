/*
 * Keeps at most one BespeakDialog on screen through static fields and dismisses it automatically
 * after a delay. showDialog first closes any current dialog, then shows the new one. It also
 * cancels the previous auto-dismiss Runnable and posts a new one on the main-thread Handler.
 */
package com.ld.phonestore.login.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ld.phonestore.dialog.BespeakDialog;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class BespeakUtils {

    /**
     * Holds the dialog, and through it the Context passed to showDialog, until dismissDialog
     * clears it.
     */
    static BespeakDialog dialog;
    static Handler loadingHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so the next showDialog can cancel it; without that, an older timer would close a newer
     * dialog early.
     */
    static Runnable delayAction;

    public static void dismissDialog() {
        try {
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // dismiss failures are ignored
            } finally {
                // Cleared even if dismiss throws, so the next showDialog starts from a null field.
                dialog = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Example: showDialog(ctx, c, 2000), then another showDialog after 1000 ms, cancels the first
     * timer, so the second dialog stays open a full 2000 ms from the second call.
     */
    public static Dialog showDialog(Context context, int code, int millis) {
        dismissDialog();
        dialog = new BespeakDialog(context, code);
        dialog.show();

        if (delayAction != null) {
            // Only the last Runnable is tracked, so it is the only one this call can cancel.
            loadingHandler.removeCallbacks(delayAction);
        }
        delayAction = new Runnable() {
            @Override
            public void run() {
                try {
                    dismissDialog();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        };
        loadingHandler.postDelayed(delayAction, millis);

        return dialog;
    }


}
