package com.ld.sdk.charge.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Finds the SDK's resources by name (they may come from the app or from a loaded plugin). */
public class ResourceUtils {

    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Inflates layout {@code name}; null when there is no such layout. */
    public static View inflateLayout(Context context, String name) {
        int id = getId(context, "layout", name);
        return id == 0 ? null : LayoutInflater.from(context).inflate(id, null);
    }

    /** The view with id {@code name} inside {@code parent}; null when there is none. */
    public static View findViewByName(Context context, String name, View parent) {
        int id = getId(context, "id", name);
        return id == 0 || parent == null ? null : parent.findViewById(id);
    }
}
