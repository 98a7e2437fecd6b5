package com.ld.sdk.charge.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class LoadingDialogUtils {
    /** Shows a waiting dialog with a message; null when the activity is going away. */
    public static Dialog showLoadingDialog(Activity activity, String msg, boolean cancelable) {
        if (activity == null || activity.isFinishing()) return null;
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
