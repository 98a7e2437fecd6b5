package com.ld.phonestore.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.lang.reflect.Field;

/**
 * Lets go of what keeps a destroyed activity in memory: the input method manager's view
 * references, drawables' callbacks to its views, and (Android 9) the view-location holder.
 */
public class ActivityLeakFixer {

    /** Clears InputMethodManager's mCurRootView/mServedView/mNextServedView when they belong to activity. */
    public static void fixInputMethodManagerLeak(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // The field does not exist on this Android version.
            }
        }
    }

    /** Detaches every drawable of the activity's views from its view. */
    public static void unbindDrawables(Activity activity) {
        try {
            if (activity == null || activity.getWindow() == null) return;
            unbind(activity.getWindow().peekDecorView());
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void unbind(View view) {
        if (view == null) return;
        Drawable background = view.getBackground();
        if (background != null) background.setCallback(null);
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null) drawable.setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) unbind(group.getChildAt(i));
        }
    }

    /** Android 9 keeps the last ViewGroup of a touch in ViewLocationHolder's pool; clear it. */
    public static void fixViewLocationHolderLeakApi28(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) return;
        try {
            Class<?> holderClass = Class.forName("android.view.ViewGroup$ViewLocationHolder");
            Field poolField = holderClass.getDeclaredField("sPool");
            poolField.setAccessible(true);
            Object pool = poolField.get(null);
            if (pool == null) return;
            synchronized (pool) {
                Field poolArrayField = pool.getClass().getSuperclass().getDeclaredField("mPool");
                poolArrayField.setAccessible(true);
                Object[] holders = (Object[]) poolArrayField.get(pool);
                if (holders == null) return;
                Field rootField = holderClass.getDeclaredField("mRoot");
                rootField.setAccessible(true);
                for (Object holder : holders) {
                    if (holder != null) rootField.set(holder, null);
                }
            }
        } catch (Throwable ignored) {
            // The internals differ on this build.
        }
    }
}
