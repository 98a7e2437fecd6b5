package com.ld.phonestore.login.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts of the account pages. */
public class LoginToastUtils {
    public static void toastMessage(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
