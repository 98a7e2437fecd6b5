// Stand-in for MobTech MobSDK (com.mob, not served): keeps the privacy-policy grant and the app context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static Boolean policyGranted;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The app context (the running application when init was not called). */
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) context = (Context) app;
            } catch (Throwable ignored) {
            }
        }
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        synchronized (MobSDK.class) {
            policyGranted = granted;
        }
        if (callback != null) callback.onComplete(null);
    }

    /** null until the user answered the privacy policy. */
    public static synchronized Boolean isPolicyGranted() {
        return policyGranted;
    }
}
