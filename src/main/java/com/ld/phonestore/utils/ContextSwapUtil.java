package com.ld.phonestore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the Activity behind a (wrapped) Context. */
public class ContextSwapUtil {
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
