/*
 * Uses reflection to read the process's ActivityThread instance and its main-thread Handler mH,
 * then installs an ActivityThreadCallback as that Handler's mCallback. Messages that mH dispatches
 * then run inside the callback's try block. The volatile hooked flag makes later calls return at
 * once after a successful install. A failed step leaves the flag false and returns quietly, so a
 * later call tries again.
 */
package com.ld.phonestore.base;

import android.os.Handler;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.lang.reflect.Field;

public class ActivityThreadHooker {
    private static volatile boolean hooked;

    /**
     * 获取 mH 即 ActivityThread.mH
     */
    private static Handler getHandler(Object currentActivityThread) throws Throwable {
        Field field = currentActivityThread.getClass().getDeclaredField("mH");
        field.setAccessible(true);
        return ((Handler) field.get(currentActivityThread));
    }

    public static void hook() {
        try {
            if (hooked) {
                return;
            }
            // currentActivityThread 即 ActivityThread.sCurrentActivityThread
            Object currentActivityThread = null;
            try {
                Class clazz_ActivityThread = Class.forName("android.app.ActivityThread");
                Field field_sCurrentActivityThread = clazz_ActivityThread.getDeclaredField("sCurrentActivityThread");
                field_sCurrentActivityThread.setAccessible(true);
                // Passing null to get reads a static field, so no instance is needed; any
                // reflection failure leaves the value null and ends the method at the check below.
                currentActivityThread = field_sCurrentActivityThread.get(null);

            } catch (Throwable ignored) {
            }
            if (currentActivityThread == null)
                return;
            // 获取 mH 即 ActivityThread.mH
            try {
                Handler Handler = getHandler(currentActivityThread);
                if (Handler == null)
                    return;
                Class clazz_Handler = Class.forName("android.os.Handler");
                Field field_mCallback = clazz_Handler.getDeclaredField("mCallback");
                field_mCallback.setAccessible(true);

                // 将 ActivityThreadCallback 设为 mH 的 mCallback，由其转发消息给 mH
                field_mCallback.set(Handler, new ActivityThreadCallback(Handler));

                // Set only after the field write succeeds, so a failed attempt can be retried.
                hooked = true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
